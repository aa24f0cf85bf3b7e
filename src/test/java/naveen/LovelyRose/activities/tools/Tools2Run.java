package naveen.LovelyRose.activities.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import naveen.LovelyRose.Photify;
import naveen.LovelyRose.host.AppHost;

import org.robolectric.RuntimeEnvironment;

/** The editor's side of a tools2 run in tests: the shared picture and intent as openTool makes them, taps, drags, Done. */
final class Tools2Run {
    final AppHost host = new AppHost();

    /** 200x150: left half red, right half blue (opaque), or a red 80x60 subject on a transparent ground. */
    static Bitmap picture(boolean subjectOnly) {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 200; x++) {
                // The subject box covers x 60 to 139 and y 45 to 104, an 80x60 rectangle centred
                // on the 200x150 picture at (100, 75).
                boolean subject = x >= 60 && x < 140 && y >= 45 && y < 105;
                // Outside the box a subject-only picture gets 0, a fully transparent pixel; the
                // opaque picture splits at x = 100 instead.
                bitmap.setPixel(x, y, subjectOnly ? (subject ? Color.RED : 0) : (x < 100 ? Color.RED : Color.BLUE));
            }
        }
        return bitmap;
    }

    /** EditorImageActivity.openTool: the shared picture set, then the tool started with its "open" extra. */
    <T extends Activity> T open(Class<T> type, String open, Bitmap picture) {
        Photify.Companion.setCurrentBitmap(picture);
        Context app = RuntimeEnvironment.getApplication();
        Activity top = host.start(new Intent(app, type).putExtra("open", open));
        host.run(Duration.ofSeconds(1));
        return type.cast(top);
    }

    /**
     * Done. Through the interstitial gate (gated): the counter stands at 2, so this Done goes through the ad (no
     * fill). The result is the shared picture the editor takes back.
     */
    Bitmap done(Activity tool, int itemId, boolean gated) {
        tool.getSharedPreferences("photo_editor_app", 0).edit().putInt("key_click_counter", 2).commit();
        shadowOf(tool).clickMenuItem(itemId);
        host.run(Duration.ofSeconds(1));
        assertTrue("finished", tool.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        assertEquals("done", shadowOf(tool).getResultIntent().getStringExtra("done"));
        assertEquals(gated ? 0 : 2, tool.getSharedPreferences("photo_editor_app", 0).getInt("key_click_counter", -1));
        return Photify.Companion.getCurrentBitmap();
    }

    /** A user's tap on list item pos. */
    void tap(RecyclerView list, int pos) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled to it and the looper run first.
        list.scrollToPosition(pos);
        host.run(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        holder.itemView.performClick();
        host.idle();
    }

    /** A finger drag in view coordinates, in a few steps. */
    void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            // The moves land at quarters of the way: a drag from x 0 to 100 passes 25, 50, 75 and
            // 100 at t+10 to t+40, and the up comes at t+50.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        host.idle();
    }

    /** src drawn over an opaque dst. */
    static int over(int src, int dst) {
        // Alpha 128 gives a = 0.502, so red over blue comes out as red 128, blue 127: #FF80007F.
        // The result is always opaque.
        float a = Color.alpha(src) / 255f;
        return Color.rgb(Math.round(Color.red(src) * a + Color.red(dst) * (1 - a)),
                Math.round(Color.green(src) * a + Color.green(dst) * (1 - a)),
                Math.round(Color.blue(src) * a + Color.blue(dst) * (1 - a)));
    }

    static String hex(int color) {
        // Eight digits with alpha first: Color.RED gives #FFFF0000.
        return String.format("#%08X", color);
    }
}
