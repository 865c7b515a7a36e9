package co.galveren.e2care_stroke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host's part for the app under Robolectric: starts the activities the app asks for as
 * the system does, runs their tasks and timers, taps and types as a user would, and tells what
 * the screen shows. Intents for other apps (browser, share) are only collected in outside.
 */
public class Host {
    public final List<Intent> outside = new ArrayList<>();
    // A login of its own for each test, as the service keeps records between tests.
    public final String user = String.valueOf(10000000 + new Random().nextInt(80000000));
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Intent> startedBy = new HashMap<>();
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private int toasts;

    public Host() {
        // AsyncTasks run one after another, as AsyncTask.execute does, on a thread that is watched.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            worker.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        // The device has its external storage, where the app keeps its material files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every sound the app plays lasts one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(activity, intent).setup();
        stack.add(started);
        settle();
        return started.get();
    }

    /** Starts the app, whose splash copies the database, then opens the portal with a login as LoginScene does. */
    public PortalScene portal(String loginID, String name) {
        launch(MainScene.class, null);
        waitFor(2000);
        Intent login = new Intent(RuntimeEnvironment.getApplication(), PortalScene.class)
                .putExtra("loginID", loginID).putExtra("loginToken", "").putExtra("loginName", name);
        return launch(PortalScene.class, login);
    }

    /** The portal page shown. */
    public Fragment page() {
        return ((FragmentActivity) current()).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Recreates the activity shown, as the system does on a rotation. */
    public void recreate() {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    public void back() {
        current().onBackPressed();
        settle();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and the tasks until the app is quiet. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            looper.idle();
            if (follow()) {
                continue;
            }
            if (running.get() == 0 && looper.isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the app is still busy");
    }

    /** Lets time pass, as for the splash delay or a sound. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    // Starts an activity the app asked for, or ends one that finished; true when it did either.
    private boolean follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            ComponentName target = next.getComponent();
            if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                outside.add(next);
                return true;
            }
            stack.get(stack.size() - 1).pause();
            try {
                Class<? extends Activity> activity = Class.forName(target.getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(activity, next).setup());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            startedBy.put(current(), next);
            return true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> ended = stack.get(i);
            if (!ended.get().isFinishing()) {
                continue;
            }
            stack.remove(i);
            if (i < stack.size()) {
                ended.stop().destroy();
            } else {
                ended.pause().stop().destroy();
                if (i > 0) {
                    Activity below = current();
                    try {
                        shadowOf(below).receiveResult(startedBy.get(ended.get()), shadowOf(ended.get()).getResultCode(),
                                shadowOf(ended.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without asking for a result
                    }
                    stack.get(i - 1).resume();
                }
            }
            return true;
        }
        return false;
    }

    /** The topmost shown view whose id name or text is key. */
    public View find(String key) {
        for (View window : windows()) {
            View found = find(window, key);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing shows " + key + " on\n" + screen());
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(view)) || view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows key. */
    public View row(String key) {
        View view = find(key);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps what shows key: the view itself when it takes taps, else its row or clickable parent. */
    public void tap(String key) {
        View view = find(key);
        while (!view.isClickable()) {
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
        }
        view.performClick();
        settle();
    }

    public void type(String id, String text) {
        ((TextView) find(id)).setText(text);
    }

    /** What the screen shows: each shown text and each image view with an id, toasts and intents. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + current().getClass().getSimpleName() + " ==\n");
        for (View window : windows()) {
            describe(window, out);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Intent intent : outside) {
            out.append("  asked another app: ").append(intent).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (id != null || text.length() > 0) {
                out.append("  ").append(id == null ? "" : id + ": ").append(text).append('\n');
            }
        } else if (view instanceof ImageView && id != null) {
            out.append("  [").append(id).append(": ").append(imageName((ImageView) view)).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // Shown dialogs first, as they lie above the activity.
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(0, dialog.getWindow().getDecorView());
            }
        }
        windows.add(current().getWindow().getDecorView());
        return windows;
    }

    /** The name of the drawable an image view shows, or "" for none. */
    public static String imageName(ImageView view) {
        return imageName(view, view.getDrawable());
    }

    /** The name of the drawable a view shows as image or background, "picture" for a loaded one, or "" for none. */
    public static String imageName(View view, Drawable image) {
        int id = image == null ? 0 : shadowOf(image).getCreatedFromResId();
        return id > 0 ? view.getResources().getResourceEntryName(id) : image == null ? "" : "picture";
    }

    private static String idName(View view) {
        try {
            Resources res = view.getResources();
            int id = view.getId();
            return id > 0 && res.getResourcePackageName(id).equals(view.getContext().getPackageName())
                    ? res.getResourceEntryName(id) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
