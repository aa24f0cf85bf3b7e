package naveen.LovelyRose.activities.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import naveen.LovelyRose.Photify;
import naveen.LovelyRose.host.AppHost;

import org.robolectric.RuntimeEnvironment;

/** The first-half tool tests' part of the host: pictures made for a tool, a finger's taps, strokes and drags, the result. */
final class Tools1Run {
    /**
     * The four colours are far apart in every channel, so a moved or recoloured quarter cannot
     * pass for another.
     */
    static final int RED = 0xFFD03020, GREEN = 0xFF20A040, BLUE = 0xFF2040C0, YELLOW = 0xFFE0C020;
    final AppHost host = new AppHost();
    Activity tool;

    /** Four coloured quarters (red, green / blue, yellow), so a crop, turn, flip or colour change shows in the pixels. */
    static Bitmap picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int[] colours = {RED, GREEN, BLUE, YELLOW};
        for (int i = 0; i < 4; i++) {
            p.setColor(colours[i]);
            // Cell i is column i % 2 and row i / 2. For 120 x 80, yellow (i = 3) covers 60..120
            // across and 40..80 down.
            c.drawRect(i % 2 * w / 2f, i / 2 * h / 2f, (i % 2 + 1) * w / 2f, (i / 2 + 1) * h / 2f, p);
        }
        return b;
    }

    /** Black and white stripes two pixels wide: a blur turns them grey. */
    static Bitmap stripes(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Columns 0-1 are black, 2-3 white, and so on.
                b.setPixel(x, y, x / 2 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /**
     * Opens a tool as EditorImageActivity.openTool does: the shared picture set, the "open" extra. The shared Done
     * counter stands at 2, so the next Done goes through the interstitial (no fill) before its action.
     */
    <T extends Activity> T openFromEditor(Class<T> type, String open, Bitmap picture) {
        Photify.Companion.setCurrentBitmap(picture);
        return start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("open", open));
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) {
        // The counter is written synchronously before the start, so the tool reads 2 when it first
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("photo_editor_app", Context.MODE_PRIVATE).edit()
                .putInt("key_click_counter", 2).commit();
        tool = host.start(intent);
        // The run lets the tool finish its start and first layout before the test touches it.
        run(500);
        return (T) tool;
    }

    void run(long millis) {
        host.run(Duration.ofMillis(millis));
    }

    /** Draws the tool's window once, as the display does after each change (views that paint in onDraw need it). */
    Bitmap frame() {
        return AppHost.draw(tool.getWindow().getDecorView());
    }

    static boolean touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    /** A finger stroke through the points (x0, y0, x1, y1, ...), the window drawn after each event as on a device. */
    void stroke(View v, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // The first point is DOWN, the last UP, and the rest MOVE. A single point sends only
            // DOWN, so a tap passes its point twice. The array needs an even length.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(v, action, xy[i], xy[i + 1]);
            frame();
        }
        run(100);
    }

    /** A straight stroke from (x0, y) to (x1, y) in ten steps. */
    void line(View v, float x0, float x1, float y) {
        // There are eleven points (i = 0..10), so 22 values.
        float[] xy = new float[22];
        for (int i = 0; i <= 10; i++) {
            xy[2 * i] = x0 + (x1 - x0) * i / 10f;
            xy[2 * i + 1] = y;
        }
        stroke(v, xy);
    }

    /** Taps a list cell as a finger would (the list's own click and touch listeners see it). */
    void tapCell(RecyclerView list, int position) {
        // The scroll and the run lay the cell out; otherwise findViewByPosition returns null and
        // the assertion fails.
        list.scrollToPosition(position);
        run(200);
        View cell = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("cell " + position, cell);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        run(300);
    }

    /** Drags a slider's thumb (SeekBar or SeekbarView) from its middle to a fraction of its width and lets go. */
    void drag(View slider, float fraction) {
        float y = slider.getHeight() / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y);
        // The thumb moves and is released at the same point, so listeners that act on release see
        // the final value.
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() * fraction, y);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() * fraction, y);
        run(300);
    }

    /** Presses the toolbar item (Done / Save) and lets the app finish the tool. */
    void done(int itemId) {
        shadowOf(tool).clickMenuItem(itemId);
        // The second runs cover the interstitial and the tool's finish.
        run(1000);
    }

    /** The tool finished with RESULT_OK and "done", the editor's sign of a new picture; returns the shared picture. */
    Bitmap result() {
        // Either state passes, since the run may already have destroyed the tool.
        assertEquals(true, tool.isFinishing() || tool.isDestroyed());
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        assertEquals("done", shadowOf(tool).getResultIntent().getStringExtra("done"));
        return Photify.Companion.getCurrentBitmap();
    }

    static Bitmap shown(ImageView v) {
        // The view's drawable must be a BitmapDrawable, or the cast throws.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** The colour at a relative point (0..1) of a picture. */
    static int at(Bitmap b, float fx, float fy) {
        // Fractions must stay below 1; at 1 the pixel index equals the size, which is out of
        // range.
        return b.getPixel((int) (b.getWidth() * fx), (int) (b.getHeight() * fy));
    }

    /** How many pixels of two same-size pictures differ by more than 2 in a channel. */
    static int changed(Bitmap a, Bitmap b) {
        assertEquals(a.getWidth(), b.getWidth());
        assertEquals(a.getHeight(), b.getHeight());
        int n = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                // A pixel counts as changed if some channel differs by more than 2.
                n += AppHost.near(a.getPixel(x, y), b.getPixel(x, y), 2) ? 0 : 1;
            }
        }
        return n;
    }

    /** The summed channel differences of two same-size pictures. */
    static long distance(Bitmap a, Bitmap b) {
        long d = 0;
        // Pixels are read over a's size, so b must be at least as large.
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                d += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        return d;
    }
}
