package com.fenlerix.firstaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerix.firstaid.service.TCPService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Runs the app (not a test: surefire's default includes don't match it; start it with {@code mvn test -Dtest=RunApp}).
 * Starts the launcher activity the manifest names, then plays the host: lets time pass as it passes, creates the
 * activities the app starts, pauses/resumes/destroys them as they come and go, and writes each screen it shows to
 * target/screens/NN-Activity.png. -Dfirstaid.input="tap:positive;type:et_account=13800000001;..." stands in for the
 * user (tap:&lt;view id or text&gt;, type:&lt;view id&gt;=&lt;text&gt;, back, wait:&lt;seconds&gt;). It ends when the app closes
 * or -Dfirstaid.run.seconds (10) after the last input or new screen. Without -Dfirstaid.host the stand-in runs in-process.
 * It also runs TCPService as the host would: created at the start, bound by the app, started when the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void run() throws Exception {
        if (System.getProperty("firstaid.host") == null) {
            StubServer.shared();
        }
        System.out.println("[run] backend " + System.getProperty("firstaid.host") + ", TCP relay "
                + System.getProperty("firstaid.tcp.host") + ":" + System.getProperty("firstaid.tcp.port"));
        AppTestBase.trackIo();
        Application app = RuntimeEnvironment.getApplication();
        Deque<String> input = new ArrayDeque<>();
        for (String step : System.getProperty("firstaid.input", "").split(";")) {
            if (!step.trim().isEmpty()) input.add(step.trim());
        }
        long idleMs = Long.getLong("firstaid.run.seconds", 10) * 1000;
        screens.mkdirs();
        ServiceController<TCPService> tcp = AppTestBase.hostTcpService();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String shown = null;
        long last = System.currentTimeMillis(), end = last + idleMs, waitUntil = 0;
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            AppTestBase.settle();
            AppTestBase.startTcpService(tcp);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            int topIndex = stack.size() - 1;
            for (int i = topIndex; i >= 0; i--) {
                if (!stack.get(i).get().isFinishing()) continue;
                if (i == topIndex) stack.get(i).pause().stop();
                stack.remove(i).destroy();
                if (i == topIndex && !stack.isEmpty() && !top().get().isFinishing()) top().restart().resume();
            }
            if (stack.isEmpty()) break;
            String screen = top().get() + dialogs().toString();
            if (!screen.equals(shown)) {
                shown = screen;
                save(top().get());
                end = Math.max(end, System.currentTimeMillis() + idleMs);
            } else if (!input.isEmpty() && now >= waitUntil) {
                String step = input.poll();
                System.out.println("[run] " + step);
                if (step.startsWith("wait:")) waitUntil = now + (long) (Double.parseDouble(step.substring(5)) * 1000);
                else act(step);
                end = Math.max(end, Math.max(waitUntil, System.currentTimeMillis()) + idleMs);
            } else {
                Thread.sleep(50);
            }
        }
        tcp.destroy();
        System.out.println("[run] " + shots + " screens in " + screens.getAbsolutePath());
    }

    /** Creates and shows a started activity over the current one, which is paused and stopped. */
    private void start(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) top().pause().stop();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private static List<Dialog> dialogs() {
        List<Dialog> l = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) l.add(d);
        }
        return l;
    }

    /** The activity's window, then each dialog over it (dimmed, centred), as a PNG. */
    private void save(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        root.draw(c);
        for (Dialog d : dialogs()) {
            View v = d.getWindow().getDecorView();
            c.drawColor(0x99000000);
            c.save();
            c.translate((bmp.getWidth() - v.getWidth()) / 2f, (bmp.getHeight() - v.getHeight()) / 2f);
            v.draw(c);
            c.restore();
        }
        File f = new File(screens, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
        try (OutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[run] screen " + f);
    }

    /** One user action on the topmost window: tap a view by id name or by its text (or a link's text), type, back. */
    private void act(String step) {
        if (step.equals("back")) {
            List<Dialog> ds = dialogs();
            if (ds.isEmpty()) top().get().onBackPressed();
            else ds.get(ds.size() - 1).onBackPressed();
            return;
        }
        String what = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("type:")) {
            ((TextView) find(what.substring(0, what.indexOf('=')))).setText(what.substring(what.indexOf('=') + 1));
        } else if (step.startsWith("tap:")) {
            View v = find(what);
            ClickableSpan link = v instanceof TextView ? AppTestBase.span((TextView) v, what) : null;
            if (link != null) {
                link.onClick(v);
                return;
            }
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } else {
            throw new IllegalArgumentException("unknown input step: " + step);
        }
    }

    private View find(String idOrText) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(0, d.getWindow().getDecorView());
        roots.add(top().get().getWindow().getDecorView());
        Activity a = top().get();
        int id = a.getResources().getIdentifier(idOrText, "id", a.getPackageName());
        for (View root : roots) {
            View v = id != 0 ? root.findViewById(id) : withText(root, idOrText);
            if (v != null && v.isShown()) return v;
        }
        throw new IllegalArgumentException("no view " + idOrText + " on " + a + " " + Arrays.toString(roots.toArray()));
    }

    /** A shown TextView whose text, or one of whose links, is the given text. */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown()
                && (((TextView) v).getText().toString().equals(text) || AppTestBase.span((TextView) v, text) != null)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
