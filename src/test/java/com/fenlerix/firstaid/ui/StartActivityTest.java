package com.fenlerix.firstaid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.R;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.ui.login.login.LoginActivity;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.fenlerix.firstaid.view.PromptDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends AppTestBase {

    private StartActivity start() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        return a;
    }

    private static PromptDialog consent() {
        PromptDialog d = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void agreeingOpensLoginAndLaterStartsSkipTheDialog() {
        StartActivity a = start();
        click(consent().findViewById(R.id.positive));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(EasySP.init(app()).getBoolean("isLogin"));

        ShadowDialog.reset();
        StartActivity again = start();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void agreeingWithASavedSessionOpensHomeWithItsRole() {
        login("fac01");
        EasySP.init(app()).putBoolean("isLogin", false);
        start();
        click(consent().findViewById(R.id.positive));
        Intent home = next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fac", home.getStringExtra("roleNo"));
    }

    @Test
    public void decliningClosesTheApp() {
        StartActivity a = start();
        click(consent().findViewById(R.id.negtive));
        assertTrue(a.isFinishing());
        assertNull(next());
        assertFalse(EasySP.init(app()).getBoolean("isLogin"));
    }

    @Test
    public void theTwoLinksOpenThePrivacyPolicyAndTheUserAgreement() {
        start();
        TextView text = consent().findViewById(R.id.title);
        tapSpan(text, app().getString(R.string.register_priv));
        Intent privacy = next();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(0, privacy.getIntExtra("source", -1));
        tapSpan(text, app().getString(R.string.register_agreement));
        Intent agreement = next();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("source", -1));

        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, agreement).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://www.aid-service.example/aprotocol.html", shadowOf(web).getLastLoadedUrl());
        page = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        web = page.findViewById(R.id.web_view);
        assertEquals("https://www.aid-service.example/agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
