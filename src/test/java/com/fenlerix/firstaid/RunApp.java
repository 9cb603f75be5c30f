/*
 * Drives the app under Robolectric in a wall-clock loop: each pass advances the main looper by the
 * real time since the last pass, then handles newly started intents, finished activities and
 * changed screens, and only then runs one scripted input step. The activity controllers sit in
 * `stack`, with the shown one last; start pushes onto it, the finish sweep in run pops from it,
 * and top, windows, find, save and act all read its last entry. A screen is keyed by the top
 * activity plus the identity of its visible windows, so opening a dialog counts as a new screen
 * and is saved before any further step runs. Each new activity, new screen or input step pushes
 * the deadline `end` out by the idle time.
 */
package com.fenlerix.firstaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerix.firstaid.service.TCPService;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Runs the app (not a test: surefire's default includes don't match it; start it with {@code mvn test -Dtest=RunApp}).
 * Starts the launcher activity the manifest names, then plays the host: lets time pass as it passes, creates the
 * activities the app starts, pauses/resumes/destroys them as they come and go, grants the permissions the app asks
 * for, prints toasts and the intents meant for other apps, and writes each screen it shows and the screen after each
 * step (with the top activity's dialogs and popups) to target/screens/NN-Activity.png.
 * -Dfirstaid.input="tap:positive;type:et_account=...;..." stands in for the user (steps in the README). It ends when
 * the app closes or -Dfirstaid.run.seconds (10) after the last input or new screen. Without -Dfirstaid.host the
 * stand-in runs in-process.
 * It also runs TCPService as the host would: created at the start, bound by the app, started when the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * Controllers in start order; the last entry is the shown activity, and each one below it was
     * paused and stopped by start when something was pushed over it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File screens = new File("target/screens");
    /**
     * shots numbers the PNG files; toasts counts the toasts already printed, so each pass prints
     * only the toasts added to the application's list since the previous pass.
     */
    private int shots, toasts;
    /** PictureSelector's start, answered by a pick: step (its gallery has nothing here). */
    private Intent picker;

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
        // Steps are split on ';' and trimmed, and empty ones are dropped, so "tap:a;;wait:1;"
        // yields two steps and the empty default yields none.
        for (String step : System.getProperty("firstaid.input", "").split(";")) {
            if (!step.trim().isEmpty()) input.add(step.trim());
        }
        // The idle time is in milliseconds; -Dfirstaid.run.seconds=3 gives 3000.
        long idleMs = Long.getLong("firstaid.run.seconds", 10) * 1000;
        screens.mkdirs();
        ServiceController<TCPService> tcp = AppTestBase.hostTcpService();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String shown = null;
        // last is the wall-clock instant the looper has been advanced to, end is the moving
        // deadline, and waitUntil holds back input steps until a wait: step has elapsed.
        long last = System.currentTimeMillis(), end = last + idleMs, waitUntil = 0;
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            // Advancing the looper by exactly the real time elapsed keeps the app's delayed
            // messages in step with the wall clock; after a 50 ms sleep, about 50 ms of scheduled
            // work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            AppTestBase.settle();
            AppTestBase.startTcpService(tcp);
            // The text is read by reflection from the toast shadow's "text" field.
            for (List<Toast> made = shadowOf(app).getShownToasts(); toasts < made.size(); toasts++) {
                System.out.println("[run] toast: " + ReflectionHelpers.getField(shadowOf(made.get(toasts)), "text"));
            }
            // Only one started intent is handled per pass; the continue lets the looper run the
            // new activity's posted work before the next intent, finish or screen check.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                end = Math.max(end, System.currentTimeMillis() + idleMs);
                continue;
            }
            // The sweep runs from the top down so removing index i does not shift indices still to
            // visit. Only the top is paused and stopped first, because the lower ones are already
            // stopped. After the top goes, the new top is restarted and resumed unless it is
            // finishing too, in which case the next iteration removes it.
            int topIndex = stack.size() - 1;
            for (int i = topIndex; i >= 0; i--) {
                if (!stack.get(i).get().isFinishing()) continue;
                if (i == topIndex) stack.get(i).pause().stop();
                stack.remove(i).destroy();
                if (i == topIndex && !stack.isEmpty() && !top().get().isFinishing()) top().restart().resume();
            }
            // An empty stack means every activity finished, which is how the app closing ends the
            // run.
            if (stack.isEmpty()) break;
            String screen = top().get().toString();
            for (View w : windows()) screen += " " + System.identityHashCode(w);
            // Input is only taken when a pass sees the same screen as the one last saved, so each
            // screen gets one settled pass and a PNG before anything is done to it.
            if (!screen.equals(shown)) {
                shown = screen;
                save(top().get());
                end = Math.max(end, System.currentTimeMillis() + idleMs);
            } else if (!input.isEmpty() && now >= waitUntil) {
                String step = input.poll();
                System.out.println("[run] " + step);
                // "wait:1.5" sets waitUntil to now + 1500 ms; being no action, it leaves shown as
                // it is, so no extra PNG follows.
                if (step.startsWith("wait:")) waitUntil = now + (long) (Double.parseDouble(step.substring(5)) * 1000);
                else {
                    act(step);
                    // Clearing shown forces a PNG of the result on the next pass even when the
                    // window set did not change, as after typing into a field.
                    shown = null;
                }
                // The deadline lands at least idleMs past the end of any wait: with a 10 s idle
                // time, "wait:20" at time t gives an end of at least t + 30 s, so the run outlasts
                // the wait.
                end = Math.max(end, Math.max(waitUntil, System.currentTimeMillis()) + idleMs);
            } else {
                // Nothing to do: the sleep keeps the loop from spinning, and the next pass
                // advances the looper by it.
                Thread.sleep(50);
            }
        }
        tcp.destroy();
        System.out.println("[run] " + shots + " screens in " + screens.getAbsolutePath());
    }

    /**
     * Creates and shows a started activity over the current one, which is paused and stopped. A permission request is
     * granted and answered; PictureSelector waits for a pick: step; an intent for another app is only printed.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        // The answer needs an activity on the stack, since it goes to top(). The results array is
        // new int[n], all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every name
        // reads as granted.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("[run] permissions granted: " + Arrays.toString(names));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            shadowOf(top().get()).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("[run] for another app (none here): " + intent.getAction() + " " + intent.getDataString());
            return;
        }
        // The picker intent is kept rather than started; a later pick: step delivers its result to
        // whichever activity is on top then.
        if (intent.getComponent().getClassName().startsWith("com.luck.picture.lib.")) {
            System.out.println("[run] picture selector open: pick:<file>,<file>... answers it");
            picker = intent;
            return;
        }
        // The current top is paused and stopped before setup() creates, starts and resumes the new
        // activity, so at most one activity is resumed at a time.
        if (!stack.isEmpty()) top().pause().stop();
        // An intent naming a class missing from the classpath throws ClassNotFoundException; one
        // naming a non-Activity class throws ClassCastException from asSubclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** The top activity's windows, the lowest first: its own, then its dialogs and popups. */
    private List<View> windows() {
        // The activity's own decor goes first, so later entries are the windows drawn over it.
        View own = top().get().getWindow().getDecorView();
        List<View> found = new ArrayList<>(Collections.singletonList(own));
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Each added view's context is unwrapped through ContextWrapper base contexts until an
        // Activity or a plain context is reached, so a dialog built on a themed wrapper around the
        // activity still counts; only visible ones of the top activity are kept, in the window
        // manager's order.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            Context c = v.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (v != own && c == top().get() && v.getVisibility() == View.VISIBLE) found.add(v);
        }
        return found;
    }

    /** The activity's window, then each dialog or popup over it where it stands (dimmed behind where it asks), as a PNG. */
    private void save(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // The bitmap takes the size of the activity's decor, and that size is the screen rectangle
        // every window is placed in.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Rect screen = new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), at = new Rect();
        for (View v : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if (v != root && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // A dim amount of 0.6 gives (int) 153 << 24, i.e. 0x99000000, translucent black
                // over everything drawn so far, meaning the activity and any lower windows.
                c.drawColor((int) (lp.dimAmount * 255) << 24);
            }
            // A 300x200 px dialog with CENTER gravity on the 720x1280 px screen (360x640 dp at
            // xhdpi) gets at.left 210 and at.top 540.
            Gravity.apply(lp.gravity, v.getWidth(), v.getHeight(), screen, lp.x, lp.y, at);
            // save and restore undo the translation so each window is placed from the screen
            // origin.
            c.save();
            c.translate(at.left, at.top);
            v.draw(c);
            c.restore();
        }
        // ++shots makes the first file 01-<Activity>.png; %02d pads to two digits.
        File f = new File(screens, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
        try (OutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[run] screen " + f);
    }

    /** One user action on the topmost window (the README lists the steps). */
    private void act(String step) throws Exception {
        // what is everything after the first ':' (all of the step when there is none, as for
        // "back"), and arg is everything after the first '=' in what; "type:et_account=a=b" gives
        // id et_account and text "a=b".
        String what = step.substring(step.indexOf(':') + 1), arg = what.substring(what.indexOf('=') + 1);
        if (step.equals("back")) {
            List<View> ws = windows();
            // The last window is the topmost, so an open dialog gets Back before the activity
            // does.
            View top = ws.get(ws.size() - 1);
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("restart")) {
            // Lower activities are already stopped, so only the top needs pausing and stopping
            // before every controller is destroyed from the top down and the launcher intent
            // starts again.
            top().pause().stop();
            while (!stack.isEmpty()) stack.remove(stack.size() - 1).destroy();
            Application app = RuntimeEnvironment.getApplication();
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (step.startsWith("type:")) {
            ((TextView) find(what.substring(0, what.indexOf('=')))).setText(arg);
        } else if (step.startsWith("key:")) {
            TextView field = (TextView) find(what);
            // Masking imeOptions with IME_MASK_ACTION gives the action the field declares, such as
            // IME_ACTION_DONE, so its editor-action handling sees that action.
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (step.startsWith("pull:")) {
            // "down" passes 300 and any other value passes -300.
            AppTestBase.pull(find(what.substring(0, what.indexOf('='))), arg.equals("down") ? 300 : -300);
        } else if (step.startsWith("drag:")) {
            View v = find(what.substring(0, what.indexOf('=')));
            String[] d = arg.split(",");
            // arg must hold two numbers, "x,y"; fewer throws ArrayIndexOutOfBoundsException.
            AppTestBase.drag(v, v.getWidth() / 2f, v.getHeight() / 2f, Float.parseFloat(d[0]), Float.parseFloat(d[1]));
        } else if (step.startsWith("pick:")) {
            // Media already selected in the shared config are kept and each given path is
            // appended, with the type guessed from the name ("a.jpg" gives image/jpeg). A
            // registered listener gets the list directly and the config is destroyed; otherwise
            // the list goes back as the result of the stored picker intent.
            List<LocalMedia> chosen = new ArrayList<>();
            PictureSelectionConfig config = PictureSelectionConfig.getInstance();
            if (config.selectionMedias != null) chosen.addAll(config.selectionMedias);
            for (String path : what.split(",")) {
                File f = new File(path).getAbsoluteFile();
                chosen.add(AppTestBase.media(f, URLConnection.guessContentTypeFromName(f.getName())));
            }
            if (PictureSelectionConfig.listener != null) {
                PictureSelectionConfig.listener.onResult(chosen);
                PictureSelectionConfig.destroy();
            } else {
                shadowOf(top().get()).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
            }
        } else if (step.startsWith("tap:")) {
            View v = find(what);
            // A matching link inside the text is clicked in preference to the view itself.
            ClickableSpan link = v instanceof TextView ? AppTestBase.span((TextView) v, what) : null;
            if (link != null) {
                link.onClick(v);
                return;
            }
            // The climb stops at the first clickable view; an AdapterView parent gets an item
            // click at the child's position instead. With no clickable ancestor, the outermost
            // view reached is clicked.
            while (!v.isClickable() && v.getParent() instanceof View) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int at = list.getPositionForView(v);
                    list.performItemClick(v, at, list.getItemIdAtPosition(at));
                    return;
                }
                v = (View) v.getParent();
            }
            v.performClick();
        } else {
            throw new IllegalArgumentException("unknown input step: " + step);
        }
    }

    /** A shown view of the topmost window that has it: by id name, by its text or a link's, or by Class; #n: the nth. */
    private View find(String name) {
        List<View> roots = windows();
        // Reversing puts the topmost window first, so a dialog's views win over the activity's.
        Collections.reverse(roots);
        Activity a = top().get();
        String[] kind = name.split("#");
        // "btn_ok#2" looks up the id btn_ok with n 2. With no such id the whole name is first
        // tried as text, then kind[0] as a simple class name such as "Button#3".
        int id = a.getResources().getIdentifier(kind[0], "id", a.getPackageName());
        int n = kind.length > 1 ? Integer.parseInt(kind[1]) : 1;
        for (View root : roots) {
            View v = id != 0 ? null : withText(root, name);
            if (v != null) return v;
            List<View> all = new ArrayList<>();
            for (View each : AppTestBase.findAll(root, View.class)) {
                boolean named = id != 0 ? each.getId() == id : each.getClass().getSimpleName().equals(kind[0]);
                if (named && each.isShown()) all.add(each);
            }
            // n counts matches within one window only; a window with fewer than n matches passes
            // the search to the window below.
            if (all.size() >= n) return all.get(n - 1);
        }
        throw new IllegalArgumentException("no view " + name + " on " + a + " " + Arrays.toString(roots.toArray()));
    }

    /** A shown TextView whose text, or one of whose links, is the given text. */
    private static View withText(View v, String text) {
        // The search is depth-first with the parent checked before its children, so the first
        // match in child order is returned.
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
