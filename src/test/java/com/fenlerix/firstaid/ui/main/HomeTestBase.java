package com.fenlerix.firstaid.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenlerix.firstaid.AppTestBase;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.bean.LoginBean;
import com.fenlerix.firstaid.service.TCPService;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Home-screen tests: opens MainActivity for a seeded account, does the host's part for TCPService (creates it, runs the
 * start the app asks for, hands its binder to the app's bind) and closes everything after each test.
 */
public abstract class HomeTestBase extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<TCPService> service;

    @After
    public void closeScreensAndLink() {
        Collections.reverse(opened);
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        if (service != null) {
            service.destroy();
        }
        settle();
    }

    /** The home screen of a seeded account, as LoginActivity opens it. */
    protected MainActivity openHome(String loginNo) {
        return home(login(loginNo).getRoleNo());
    }

    /** The home screen in the saved session, as StartActivity opens it. */
    protected MainActivity home(String roleNo) {
        return open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("roleNo", roleNo));
    }

    /** The home screen with its TCP link up: the app's 301 has reached the relay stand-in. */
    protected MainActivity openLinkedHome(String loginNo) {
        System.setProperty("firstaid.tcp.host", "127.0.0.1");
        System.setProperty("firstaid.tcp.port", String.valueOf(stub.tcpPort()));
        service = hostTcpService();
        LoginBean.DataBean d = login(loginNo);
        int logins = count(d.getId(), 301);
        MainActivity a = home(d.getRoleNo());
        Intent start = startTcpService(service);
        assertEquals(TCPService.class.getName(), start.getComponent().getClassName());
        await(() -> count(d.getId(), 301) > logins);
        return a;
    }

    protected TCPService tcpService() {
        return service.get();
    }

    /** The next activity the app started, opened as the system would. */
    protected Activity openNext() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return open(classOf(next), next);
    }

    /** Destroys the screens that finished, as the system does. */
    protected void destroyFinished() {
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get().isFinishing()) {
                c.destroy();
                opened.remove(c);
            }
        }
        settle();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        T a = c.setup().get();
        settle();
        return a;
    }

    /** How many frames of that msgType the app of that user has sent to the relay stand-in. */
    protected static int count(String userId, int msgType) {
        return Collections.frequency(stub.received(userId), msgType);
    }

    /** Runs the main looper until the condition holds (work from the TCP link and other threads arrives there). */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                settle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** A reply of the backend stand-in in the saved session, for what the app's beans don't carry. */
    protected static JsonObject backend(String pathAndQuery) {
        Request request = new Request.Builder().url("http://" + ApiConstants.HOST + pathAndQuery)
                .header("token", EasySP.init(app()).getString("token")).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
