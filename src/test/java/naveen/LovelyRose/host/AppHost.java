package naveen.LovelyRose.host;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The system's part when the app runs on Robolectric: it starts activities from their intents as the launcher
 * and the activity manager would, runs the main looper through the screens' timers, creates each activity of the
 * app (or of a library) that a screen starts, finishes them and hands their results back to the screen that
 * asked. Intents for other programs (gallery, camera, browser, store, WhatsApp) are recorded in {@link #outside}
 * for the caller to answer. The tests' shared helpers (waiting, toasts, pictures, colours) are here too.
 */
public final class AppHost {
    /** The system's own permission dialog: not another program, so not in {@link #outside} (tests answer it). */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** Activities on the back stack, the top one first. */
    public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Started intents that no activity of this build handles, with their request codes (-1 for none). */
    public final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    /** For each started activity: the one that started it, the request code and the intent. */
    private final Map<ActivityController<? extends Activity>, Object[]> requestCodes = new HashMap<>();
    private final PrintStream log;

    /** A quiet host: its screen log goes nowhere. */
    public AppHost() {
        // The log goes to a stream that discards everything.
        this(new PrintStream(OutputStream.nullOutputStream()));
    }

    /**
     * A device's shared storage is mounted (Robolectric starts with it removed), and FileProvider's static cache of
     * path roots, which outlives a test's temporary storage folders, is emptied.
     */
    public AppHost(PrintStream log) {
        this.log = log;
        // Registering under MediaStore's authority makes the app's media store calls reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            // sCache is a private static field of FileProvider. If it is renamed, every host
            // construction fails with an AssertionError.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the launcher starts: MAIN/LAUNCHER of this package, from the manifest. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // The first matching activity is taken, flagged NEW_TASK as a launcher starts it.
        return main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Creates, starts and resumes the activity of the intent, on top of the stack. */
    public Activity start(Intent intent) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            throw new IllegalArgumentException("no activity of this build for " + intent);
        }
        // The lower activity is paused before the new one is created and stopped only after the
        // new one is resumed, in the system's order.
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The controller is pushed before setup, so stack.peek() already gives the new controller
        // when settle records its request code.
        stack.push(controller);
        controller.setup();
        if (below != null) {
            below.stop();
        }
        log.println("SCREEN " + type.getName() + describe(controller.get()));
        return controller.get();
    }

    /** The top activity. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Runs the main looper for the given time, in steps, following the activities that the screens start and
     * finish, as the system does. Returns the top activity.
     */
    public Activity run(Duration time) {
        // The looper runs in 100 ms steps, at least one. One second gives 10 steps, and anything
        // under 100 ms still runs a full 100 ms.
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            // Settling after each step creates an activity that a timer started before the next
            // timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        return top();
    }

    /**
     * Lets the main looper and the background work (real threads) go on until the condition holds: each round
     * sleeps 20 ms, then runs the looper for 100 ms. Fails after 10 s.
     */
    public void await(BooleanSupplier condition) {
        // The limit is wall-clock time. Each round also advances the looper by 100 ms, so looper
        // time runs well ahead.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + top());
            }
            try {
                // The sleep gives real background threads time to post their results to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            run(Duration.ofMillis(100));
        }
    }

    /** Runs what is due on the main looper now, then follows started and finished activities. */
    public Activity idle() {
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return top();
    }

    private void settle() {
        // The guard caps a chain of starts and finishes at 50 rounds. After that it returns even
        // while things still change.
        for (int guard = 0; guard < 50; guard++) {
            boolean changed = false;
            ActivityController<? extends Activity> topController = stack.peek();
            if (topController == null) {
                return;
            }
            Activity top = topController.get();
            // Taking the next started intent removes it from the shadow, so each intent is handled
            // once.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                changed = true;
                if (activityClass(next.intent) != null) {
                    // The parent is read before start pushes the new activity.
                    ActivityController<? extends Activity> parent = stack.peek();
                    start(next.intent);
                    // Keeping the parent means a result goes back only if that same activity is
                    // directly below when this one finishes.
                    requestCodes.put(stack.peek(), new Object[] {parent, next.requestCode, next.intent});
                } else if (!REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    log.println("OUTSIDE " + next.intent + (next.requestCode >= 0 ? " for result " + next.requestCode : ""));
                    outside.add(next);
                }
            }
            // An activity destroyed in another way is taken off the stack too.
            if (top.isFinishing() || top.isDestroyed()) {
                changed = true;
                finish(topController);
            }
            // Work posted during a start or finish runs before the next round looks at the stack.
            shadowOf(Looper.getMainLooper()).idle();
            if (!changed) {
                return;
            }
        }
    }

    /** Takes a finishing activity off the stack (wherever it stands), and hands its result to the one below. */
    private void finish(ActivityController<? extends Activity> done) {
        // This must be read before the removal below.
        boolean wasTop = stack.peek() == done;
        stack.remove(done);
        Activity finished = done.get();
        // The result is read before destroy tears the activity down.
        int resultCode = shadowOf(finished).getResultCode();
        Intent data = shadowOf(finished).getResultIntent();
        if (!finished.isDestroyed()) {
            done.pause().stop().destroy();
        }
        log.println("FINISHED " + finished.getClass().getName() + " result " + resultCode);
        Object[] origin = requestCodes.remove(done);
        ActivityController<? extends Activity> parent = stack.peek();
        // A finishing activity that was not on top hands no result back and resumes nothing.
        if (parent == null || !wasTop) {
            return;
        }
        // A result is delivered only for a start with a request code (code >= 0) made by this very
        // parent.
        if (origin != null && origin[0] == parent && (int) origin[1] >= 0) {
            shadowOf(parent.get()).callOnActivityResult((int) origin[1], resultCode, data);
        }
        parent.restart().resume();
        log.println("SCREEN " + parent.get().getClass().getName() + describe(parent.get()));
    }

    /** Hands a result for an outside intent (a picked picture, a taken photo) back to the top activity. */
    public void answer(ShadowActivity.IntentForResult request, int resultCode, Intent data) {
        // The result goes to whichever activity is on top now, not necessarily the one that sent
        // the request.
        shadowOf(top()).callOnActivityResult(request.requestCode, resultCode, data);
        idle();
    }

    /** The last intent sent to another program (with its request code); fails when there is none. */
    public ShadowActivity.IntentForResult lastOutside() {
        assertFalse("no intent for another program", outside.isEmpty());
        return outside.get(outside.size() - 1);
    }

    /** Clicks the view with this id on the top activity, then lets the app react. */
    public Activity click(int id) {
        View view = top().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + id + " on " + top());
        }
        view.performClick();
        return idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent without a component is resolved through the package manager, taking the
            // first match.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                return null;
            }
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        try {
            Class<?> type = Class.forName(component.getClassName());
            // A class that is not an Activity gives null, so its intent is treated as one for
            // another program.
            return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A line of what the screen shows: its visible texts. */
    public static String describe(Activity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        return texts.isEmpty() ? "" : " " + texts;
    }

    /** The visible, non-empty texts of the view and the views inside it, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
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

    /** Draws the activity's window into a picture file (PNG for a .png name). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out is measured and laid out at 480x800, since
        // createBitmap refuses a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        return save(draw(root), file);
    }

    /** The view as drawn on screen, at its laid-out size. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the picture to the file, as PNG for a .png name, else as JPEG at quality 95. */
    public static File save(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 95.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Writes the picture to a file of this name in the app's files folder (PNG for a .png name). */
    public static File save(Bitmap bitmap, String name) throws IOException {
        return save(bitmap, new File(RuntimeEnvironment.getApplication().getFilesDir(), name));
    }

    /** A picture shipped in the app's assets. */
    public static Bitmap asset(String path) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** Whether two colours differ by at most the tolerance in each channel, alpha included. */
    public static boolean near(int a, int b, int tolerance) {
        // Shifts 0, 8, 16 and 24 cover blue, green, red and alpha. For example, 0xFF000000 and
        // 0xFE000001 are near at tolerance 1.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs(((a >>> shift) & 0xff) - ((b >>> shift) & 0xff)) > tolerance) {
                return false;
            }
        }
        return true;
    }

    /**
     * The text of the latest toast: the (one) TextView of its view, or its plain text when it has no such view;
     * null when no toast was shown.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // For a toast with its own view, the first TextView found depth first is used.
        TextView text = toast.getView() == null ? null : find(toast.getView(), TextView.class);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** The first view of the type in the view or inside it (depth first), or null. */
    public static <T> T find(View root, Class<T> type) {
        // The root itself counts, so a root of the type is returned before any child.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
