/*
 * Static helpers the editor tests use to act as a user: they build one-colour pictures, start
 * EditorImageActivity with the extras Home passes, tap list rows and make finger gestures.
 * Gestures are built by touch into MotionEvents and dispatched straight to the view, in 20 ms
 * steps from the current uptime. Drag, tap and pinch differ only in the pointers and actions they
 * send. Open and tapRow hand time to the AppHost afterwards so the app can react.
 */
package naveen.LovelyRose.activities.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import naveen.LovelyRose.host.AppHost;

import org.robolectric.RuntimeEnvironment;

/** What the editor tests do as the user: pictures, the editor started as Home starts it, taps, drags and pinches. */
final class EditorRun {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private EditorRun() {
    }

    /** A picture of one colour. */
    static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    /** The editor opened on a picture file, with the extras Home's camera and gallery results give it. */
    static EditorImageActivity open(AppHost host, File file) {
        Context app = RuntimeEnvironment.getApplication();
        // The extras name the picture path and ask for the Editor screen; the 500 ms run lets the
        // activity load the picture before the test reads it.
        EditorImageActivity editor = (EditorImageActivity) host.start(new Intent(app, EditorImageActivity.class)
                .putExtra("image_path", file.getAbsolutePath()).putExtra("open", "Editor"));
        host.run(Duration.ofMillis(500));
        return editor;
    }

    /** Scrolls the list to the row and taps it (the row's clickable view), then lets the app react. */
    static void tapRow(AppHost host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A scroll alone is not laid out until a frame passes, so the list is measured and laid
        // out at its current size here. Only then does findViewHolderForAdapterPosition find the
        // row's holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        clickable(row.itemView).performClick();
        host.idle();
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * view with a click listener, or null if the subtree has none.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One finger down at (x0, y0), moved to (x1, y1), lifted. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        // Sends three events 20 ms apart: down, a single move straight to the end point, and up
        // there, with pointer 0 the only finger.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, new float[][] {{x0, y0}}));
        view.dispatchTouchEvent(touch(t + 20, MotionEvent.ACTION_MOVE, new float[][] {{x1, y1}}));
        view.dispatchTouchEvent(touch(t + 40, MotionEvent.ACTION_UP, new float[][] {{x1, y1}}));
    }

    static void tap(View view, float x, float y) {
        // Using the same point for start and end makes a tap with no movement.
        drag(view, x, y, x, y);
    }

    /** Two fingers about (cx, cy), spread from span `from` to span `to` (pixels) in ten moves. */
    static void pinch(View view, float cx, float cy, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // The first finger goes down on the left; the second joins on the right as pointer index
        // 1, encoded in the action's pointer-index bits.
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, new float[][] {{cx - from / 2, cy}}));
        view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][] {{cx - from / 2, cy}, {cx + from / 2, cy}}));
        float span = from;
        for (int i = 1; i <= 10; i++) {
            // The span grows linearly: from 100 to 300, move 1 is at 120 and move 10 at 300, each
            // 20 ms after the last.
            span = from + (to - from) * i / 10f;
            view.dispatchTouchEvent(touch(t + 20 * i, MotionEvent.ACTION_MOVE,
                    new float[][] {{cx - span / 2, cy}, {cx + span / 2, cy}}));
        }
        // Pointer 1 lifts at t + 240, then pointer 0 alone at t + 260, both at the final span.
        view.dispatchTouchEvent(touch(t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][] {{cx - span / 2, cy}, {cx + span / 2, cy}}));
        view.dispatchTouchEvent(touch(t + 260, MotionEvent.ACTION_UP, new float[][] {{cx - span / 2, cy}}));
    }

    private static MotionEvent touch(long time, int action, float[][] points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer's id equals its index, and each is a finger with pressure and size 1.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both the given time, with precision 1, no meta or button
        // state, and the touchscreen as source.
        return MotionEvent.obtain(time, time, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** How many pixels differ from the colour. */
    static int countOther(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Whole ARGB ints are compared, so a pixel that differs only in alpha also counts.
                if (bitmap.getPixel(x, y) != color) {
                    count++;
                }
            }
        }
        return count;
    }
}
