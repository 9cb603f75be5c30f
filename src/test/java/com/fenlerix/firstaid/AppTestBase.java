package com.fenlerix.firstaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerix.firstaid.adapter.GridImageAdapter;
import com.fenlerix.firstaid.api.Api;
import com.fenlerix.firstaid.api.ApiConstants;
import com.fenlerix.firstaid.base.EasySP;
import com.fenlerix.firstaid.base.Utils;
import com.fenlerix.firstaid.bean.LoginBean;
import com.fenlerix.firstaid.service.TCPService;
import com.fenlerix.firstaid.ui.main.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Base of the screen tests: the backend and TCP relay stand-in runs in-process on free ports (StubServer.shared() sets
 * firstaid.host / firstaid.tcp.host / firstaid.tcp.port before the app's Api is first used) and is reset before each
 * test; RxJava io work is counted so that settle() can wait for it; login() saves a session as LoginActivity does.
 * The permissions the app asks for are granted; the screens a test opens (and TCPService) are destroyed after it.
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
    private static long lastPickerOpen;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<TCPService> service;

    @BeforeClass
    public static void startStandIns() throws Exception {
        stub = StubServer.shared();
    }

    @Before
    public void resetStandInsAndIo() {
        stub.reset();
        trackIo();
    }

    @Before
    public void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
    }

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

    /** Runs the main looper until no RxJava io work is left and nothing is due on it (at most a minute). */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            main.idle();
            if (ioBusy.get() == 0 && main.isIdle()) {
                return;
            }
            sleep(5);
        }
        throw new AssertionError("io work still running after a minute");
    }

    /** Runs the main looper until the condition holds (work from the TCP link and other threads arrives there). */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                settle();
                return;
            }
            sleep(20);
        }
        throw new AssertionError("condition not met within a minute");
    }

    /** Lets real time pass (SystemClock.sleep only moves Robolectric's clock). */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves what LoginActivity saves after logging in to a seeded account (login number or phone), consent given. */
    protected static LoginBean.DataBean login(String loginNo) {
        LoginBean.DataBean d = Api.getDefault(1).getLogin(loginNo, Utils.digest(PASSWORD), 1).toBlocking().first().getData();
        EasySP.init(app()).putBoolean("isLogin", true).putString("id", d.getId()).putString("token", d.getToken())
                .putString("phone", d.getPhone()).putString("roleNo", d.getRoleNo()).putString("loginNo", d.getLoginNo());
        return d;
    }

    // ---- screens ----

    /** Creates and shows a screen as the system would (destroyed after the test), then settles. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        T a = c.setup().get();
        settle();
        return a;
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** The next activity the app started, opened as the system would. */
    protected Activity openNext() {
        Intent next = nextStarted();
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started, which must be of that class, opened as the system would. */
    protected <T extends Activity> T openNext(Class<T> expected) {
        return open(expected, nextStarted(expected));
    }

    /** Pauses and resumes an open screen, as when a screen over it closes, then settles. */
    protected void pauseAndResume(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
        settle();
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

    /** The next activity the app started (taken off the list), or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next activity the app started, which must be of that class. */
    protected static Intent nextStarted(Class<?> expected) {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    // ---- home screen and TCP link ----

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
        int logins = framesSent(d.getId(), 301);
        MainActivity a = home(d.getRoleNo());
        Intent start = startTcpService(service);
        assertEquals(TCPService.class.getName(), start.getComponent().getClassName());
        await(() -> framesSent(d.getId(), 301) > logins);
        return a;
    }

    protected TCPService tcpService() {
        return service.get();
    }

    /** How many frames of that msgType the app of that user has sent to the relay stand-in. */
    protected static int framesSent(String userId, int msgType) {
        return Collections.frequency(stub.received(userId), msgType);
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

    // ---- backend ----

    /** A file or reply of the backend stand-in, asked in the saved session. */
    protected static byte[] download(String pathAndQuery) {
        Request request = new Request.Builder().url("http://" + ApiConstants.HOST + pathAndQuery)
                .header("token", EasySP.init(app()).getString("token")).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().bytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A reply of the backend stand-in in the saved session, for what the app's beans don't carry. */
    protected static JsonObject backend(String pathAndQuery) {
        return JsonParser.parseString(new String(download(pathAndQuery), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- views ----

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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the positive button of the CommonDialog just shown, after checking its message. */
    protected static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, text(d, R.id.tv_message));
        click(d.findViewById(R.id.tv_positive));
        assertFalse(d.isShowing());
    }

    /** Every view of that type under root (root included), in layout order. */
    protected static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first view of that type under root, or null. */
    protected static <V extends View> V find(View root, Class<V> type) {
        List<V> found = findAll(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first TextView under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        for (TextView v : findAll(root, TextView.class)) {
            if (text.contentEquals(v.getText())) {
                return v;
            }
        }
        return null;
    }

    /** A drag across a view in four moves, e.g. a page swipe or a list pull; then settles. */
    protected static void drag(View v, float x0, float y0, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x0 + dx * i / 4, y0 + dy * i / 4, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    /** Pulls a refresh layout by dy px, its list scrolled to that end first: down (dy > 0) refreshes, up loads more. */
    protected static void pull(View refreshLayout, float dy) {
        find(refreshLayout, RecyclerView.class).scrollBy(0, dy < 0 ? 100000 : -100000);
        drag(refreshLayout, 300, 400, 0, dy);
    }

    // ---- lists ----

    protected static int rowCount(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    protected static int rowCount(Activity a, int listId) {
        return rowCount((RecyclerView) a.findViewById(listId));
    }

    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, height);
    }

    /** The bound row of a list at a position (the list laid out at screen size first). */
    protected static View row(RecyclerView list, int position) {
        layOut(list, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every row of a list, bound (the list laid out tall enough for all). */
    protected static List<View> rows(RecyclerView list) {
        layOut(list, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rowCount(list); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The row of a list showing exactly this text. */
    protected static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (findText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row showing \"" + text + "\"");
    }

    // ---- pictures ----

    /** A picture or video as PictureSelector hands it over, a small file made for it. */
    protected static LocalMedia media(String name, String mimeType) throws IOException {
        File f = new File(app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", f);
        return media(f, mimeType);
    }

    /** A picked file as PictureSelector hands it over, a picture also cropped and compressed to it. */
    static LocalMedia media(File f, String mimeType) {
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType(mimeType);
        if (mimeType.startsWith("image")) {
            m.setCutPath(f.getPath());
            m.setCompressPath(f.getPath());
        }
        return m;
    }

    protected static LocalMedia picture(String name) throws IOException {
        return media(name, "image/png");
    }

    /** Taps a view that opens PictureSelector once it takes a new start: it ignores one within 800 ms (real time) of the last. */
    protected static void openPicker(View opener) {
        sleep(Math.max(0, lastPickerOpen + 850 - System.currentTimeMillis()));
        click(opener);
        lastPickerOpen = System.currentTimeMillis();
    }

    /**
     * Taps a picture grid's add cell (the app opens PictureSelector) and answers as the selector does: the whole
     * selection, the media already in the grid followed by the new ones.
     */
    protected static void pick(Activity a, int gridId, LocalMedia... added) {
        RecyclerView grid = a.findViewById(gridId);
        openPicker(row(grid, rowCount(grid) - 1));
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), open.intent.getComponent().getClassName());
        ArrayList<LocalMedia> chosen = new ArrayList<>(((GridImageAdapter) grid.getAdapter()).getData());
        Collections.addAll(chosen, added);
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        settle();
    }
}
