/*
 * Stand-in for the plug-in host app: the program that starts this project's screens. Run by
 * Robolectric from JUnit (see README), it starts the activity named by -Dactivity with the
 * string extras given as -Dextra.NAME=VALUE, lets the main looper run, prints the visible texts
 * of every window on screen (activity and dialogs) and writes a PNG of each under
 * target/screens/. -Dclicks=TEXT|TEXT... taps, one after another, the visible view showing each
 * text (or whose id name is given as id/NAME); TEXT=VALUE types VALUE into that text box;
 * drag-down, drag-up and drag-right drag a finger across the top window. A screen that the shown
 * one starts inside this project is started in turn; an intent for another program (such as the
 * host's own web page screen) is printed, and so is each toast. With -Dnetwork=off the device
 * reports no connected network for the whole run.
 */
package host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginHost {

    private static int screenCount;
    /** The started screens of this project, the shown one last. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int printedToasts;

    @Test
    public void start() throws Exception {
        String activityName = System.getProperty("activity");
        if (activityName == null) {
            throw new IllegalArgumentException("name the screen: -Dactivity=CLASS");
        }
        HostServices.start();
        if ("off".equals(System.getProperty("network"))) {
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), activityName);
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring("extra.".length()), System.getProperty(key));
            }
        }
        startScreen(intent);
        for (String step : System.getProperty("clicks", "").split("\\|")) {
            if (step.isEmpty() || screens.isEmpty()) {
                continue;
            }
            if (!perform(step)) {
                break;
            }
            settle();
            afterStep();
        }
        HostServices.stop();
    }

    /** Taps, types or drags as the step says; false when nothing on screen answers to it. */
    private boolean perform(String step) {
        if (step.startsWith("drag-")) {
            System.out.println("[host] " + step);
            drag(step);
            return true;
        }
        int equals = step.indexOf('=');
        String target = equals > 0 ? step.substring(0, equals) : step;
        View view = findShown(target);
        if (view == null) {
            System.out.println("[host] nothing on screen shows \"" + target + "\"");
            return false;
        }
        if (equals > 0 && view instanceof EditText) {
            System.out.println("[host] type \"" + step.substring(equals + 1) + "\" into " + target);
            ((EditText) view).setText(step.substring(equals + 1));
        } else {
            System.out.println("[host] tap \"" + step + "\"");
            tap(view);
        }
        return true;
    }

    /** Follows what the last step did: a screen that closed or was started. */
    private void afterStep() throws Exception {
        Activity shown = screens.peekLast().get();
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (shown.isFinishing()) {
            System.out.println("[host] " + shown.getClass().getSimpleName() + " closes");
            screens.removeLast().pause().stop().destroy();
            if (!screens.isEmpty()) {
                screens.peekLast().restart().resume();
            }
        }
        if (next != null) {
            startScreen(next);
        } else {
            show();
        }
    }

    /**
     * A finger drag on the top window, each over half its height and starting below a bottom
     * dialog's header: drag-down from the middle to the bottom edge, drag-up from three quarters
     * to one quarter; drag-right from its left edge to two thirds of its width.
     */
    private void drag(String gesture) {
        List<View> windows = windows();
        View window = windows.get(windows.size() - 1);
        float width = window.getWidth();
        float height = window.getHeight();
        float[] from = {width / 2, height / 2};
        float[] to = {width / 2, height - 1};
        if (gesture.equals("drag-up")) {
            from = new float[]{width / 2, height * 3 / 4};
            to = new float[]{width / 2, height / 4};
        } else if (gesture.equals("drag-right")) {
            from = new float[]{2, height / 2};
            to = new float[]{width * 2 / 3, height / 2};
        }
        long start = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE,
                    from[0] + (to[0] - from[0]) * i / 20, from[1] + (to[1] - from[1]) * i / 20, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(start, start + 420, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    /** Starts a screen of this project, or prints the intent when it is for another program. */
    private void startScreen(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("[host] for another screen: " + intent.getAction() + " "
                    + (intent.getData() == null ? "" : intent.getDataString() + " ") + describe(intent.getExtras()));
            show();
            return;
        }
        System.out.println("[host] start " + component.getClassName() + " " + describe(intent.getExtras()));
        if (!screens.isEmpty()) {
            screens.peekLast().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup());
        settle();
        show();
    }

    private static String describe(Bundle extras) {
        if (extras == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String key : extras.keySet()) {
            text.append(key).append('=').append(extras.get(key)).append(' ');
        }
        return text.toString().trim();
    }

    /** Runs the main looper until it is idle, waiting a little for network answers. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The shown screen's window and those of its dialogs. */
    private List<View> windows() {
        List<View> hidden = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen != screens.peekLast()) {
                hidden.add(screen.get().getWindow().getDecorView());
            }
        }
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && !hidden.contains(root)) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** Prints each window's visible texts and writes its picture, and each toast shown since. */
    private void show() throws Exception {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(printedToasts, toasts.size())) {
            System.out.println("[host] toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        printedToasts = toasts.size();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<View> windows = windows();
        for (View root : windows) {
            screenCount++;
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            File png = new File(dir, String.format("screen-%02d.png", screenCount));
            System.out.println("[host] window " + screenCount + " (" + png + "): " + texts);
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The view on screen, in the top window first, whose text or id name is the given one. */
    private View findShown(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view.getId() != View.NO_ID && text.startsWith("id/")) {
            try {
                if (text.equals("id/" + view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (Exception e) {
                // an id without a name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, the nearest parent that takes taps, or the list row that holds it. */
    private static void tap(View view) {
        View candidate = view;
        while (!candidate.isClickable() && candidate.getParent() instanceof View) {
            View parent = (View) candidate.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(candidate);
                list.performItemClick(candidate, position, list.getItemIdAtPosition(position));
                return;
            }
            candidate = parent;
        }
        candidate.performClick();
    }
}
