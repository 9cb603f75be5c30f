package com.fenlerix.firstaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.bean.LoginBean;
import com.fenlerix.firstaid.service.TCPService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Base of the screen tests: the backend and TCP relay stand-in runs in-process on free ports (StubServer.shared() sets
 * firstaid.host / firstaid.tcp.host / firstaid.tcp.port before the app's Api is first used) and is reset before each
 * test; RxJava io work is counted so that settle() can wait for it; login() saves a session as LoginActivity does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /** The password of every seeded account. */
    protected static final String PASSWORD = "abc123";
    private static final AtomicInteger ioBusy = new AtomicInteger();
    private static final ExecutorService ioPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });
    protected static StubServer stub;

    @BeforeClass
    public static void startStandIns() throws Exception {
        stub = StubServer.shared();
    }

    @Before
    public void resetStandInsAndIo() {
        stub.reset();
        trackIo();
    }

    /** Runs RxJava's io work on counted threads, so that settle() can wait for it. */
    public static void trackIo() {
        Scheduler io = Schedulers.from(r -> {
            ioBusy.incrementAndGet();
            ioPool.execute(() -> {
                try {
                    r.run();
                } finally {
                    ioBusy.decrementAndGet();
                }
            });
        });
        RxJavaHooks.setOnIOScheduler(s -> io);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until no RxJava io work is left and nothing is due on it (at most 10 s). */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (ioBusy.get() == 0 && main.isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("io work still running after 10 s");
    }

    /** Saves what LoginActivity saves after logging in to a seeded account (login number or phone), consent given. */
    protected static LoginBean.DataBean login(String loginNo) {
        LoginBean.DataBean d = Api.getDefault(1).getLogin(loginNo, Utils.digest(PASSWORD), 1).toBlocking().first().getData();
        EasySP.init(app()).putBoolean("isLogin", true).putString("id", d.getId()).putString("token", d.getToken())
                .putString("phone", d.getPhone()).putString("roleNo", d.getRoleNo()).putString("loginNo", d.getLoginNo());
        return d;
    }

    /** The next activity the app started, created and shown as the system would, then settled; null when none. */
    protected static Activity startNext() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The host's part for TCPService, which Robolectric doesn't run: creates it and hands its binder to the app's
     * bindService (so call this before the app binds); startTcpService runs the starts the app asks for.
     */
    public static ServiceController<TCPService> hostTcpService() {
        ServiceController<TCPService> service = Robolectric.buildService(TCPService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), TCPService.class),
                service.get().onBind(null));
        return service;
    }

    /** Runs onStartCommand with the next start intent the app sent, if it names TCPService; returns it, or null. */
    public static Intent startTcpService(ServiceController<TCPService> service) {
        Intent start = shadowOf(app()).getNextStartedService();
        if (start != null && TCPService.class.getName().equals(start.getComponent().getClassName())) {
            service.withIntent(start).startCommand(0, 1);
        }
        return start;
    }

    /** Clicks a view (ButterKnife's click guard is reset by the looper, so settle() runs it), then settles. */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    /** Taps the clickable span of a TextView that covers exactly the given text, then settles. */
    public static void tapSpan(TextView tv, String text) {
        ClickableSpan span = span(tv, text);
        if (span == null) {
            throw new AssertionError("no link \"" + text + "\" in " + tv.getText());
        }
        span.onClick(tv);
        settle();
    }

    /** The clickable span of a TextView that covers exactly the given text, or null. */
    static ClickableSpan span(TextView tv, String text) {
        if (tv.getText() instanceof Spanned) {
            Spanned sp = (Spanned) tv.getText();
            for (ClickableSpan span : sp.getSpans(0, sp.length(), ClickableSpan.class)) {
                if (sp.subSequence(sp.getSpanStart(span), sp.getSpanEnd(span)).toString().equals(text)) {
                    return span;
                }
            }
        }
        return null;
    }
}
