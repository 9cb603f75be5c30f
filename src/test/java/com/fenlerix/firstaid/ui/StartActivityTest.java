/*
 * Runs StartActivity's consent dialog through agreeing, agreeing with a saved session, declining
 * and its two text links. Results are read from saved preferences, the next started intent and the
 * WebView's last loaded address. Agreeing stores isLogin, which lets a later start skip the dialog
 * and move on by itself after a delay.
 */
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
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends AppTestBase {

    /**
     * The dialog is the most recent one Robolectric recorded. It must exist and be showing, or the
     * test fails here.
     */
    private static PromptDialog consent() {
        PromptDialog d = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    @Test
    public void agreeingOpensLoginAndLaterStartsSkipTheDialog() {
        StartActivity a = open(StartActivity.class);
        click(consent().findViewById(R.id.positive));
        nextStarted(LoginActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(EasySP.init(app()).getBoolean("isLogin"));

        // Clears the recorded dialogs so the null check below proves the second start showed none.
        ShadowDialog.reset();
        StartActivity again = open(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // The second start moves on only once the main looper is advanced by a second, so it
        // happens on a delay of at most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        nextStarted(LoginActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void agreeingWithASavedSessionOpensHomeWithItsRole() {
        login("fac01");
        // Setting isLogin false makes the dialog show in spite of the saved session, which then
        // decides the role passed to home.
        EasySP.init(app()).putBoolean("isLogin", false);
        open(StartActivity.class);
        click(consent().findViewById(R.id.positive));
        Intent home = nextStarted(MainActivity.class);
        assertEquals("fac", home.getStringExtra("roleNo"));
    }

    @Test
    public void decliningClosesTheApp() {
        StartActivity a = open(StartActivity.class);
        click(consent().findViewById(R.id.negtive));
        // Declining finishes the screen without starting another one or saving consent.
        assertTrue(a.isFinishing());
        assertNull(nextStarted());
        assertFalse(EasySP.init(app()).getBoolean("isLogin"));
    }

    @Test
    public void theTwoLinksOpenThePrivacyPolicyAndTheUserAgreement() {
        open(StartActivity.class);
        TextView text = consent().findViewById(R.id.title);
        tapSpan(text, app().getString(R.string.register_priv));
        Intent privacy = nextStarted(PrivacyActivity.class);
        // Source 0 marks the privacy policy and 1 the user agreement. Each captured intent is then
        // opened to check which page PrivacyActivity loads for it.
        assertEquals(0, privacy.getIntExtra("source", -1));
        tapSpan(text, app().getString(R.string.register_agreement));
        Intent agreement = nextStarted(PrivacyActivity.class);
        assertEquals(1, agreement.getIntExtra("source", -1));

        PrivacyActivity page = open(PrivacyActivity.class, agreement);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://www.aid-service.example/aprotocol.html", shadowOf(web).getLastLoadedUrl());
        page = open(PrivacyActivity.class, privacy);
        web = page.findViewById(R.id.web_view);
        assertEquals("https://www.aid-service.example/agreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
