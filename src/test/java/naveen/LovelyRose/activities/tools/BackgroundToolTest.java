/*
 * Tests cover the background tool opened from the editor with a picture, on which a style cell
 * chooses the background. The save action writes the result, and the tests sample it at fractions
 * of its size. Tools1Run holds the host and the tool that done and line act on. Pointing run.tool
 * at the erase screen and back lets one test drive both.
 */
package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.activities.tools.Tools1Run.RED;
import static naveen.LovelyRose.activities.tools.Tools1Run.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import java.io.IOException;

import naveen.LovelyRose.R;
import naveen.LovelyRose.editor.PathDrawView;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background tool (openTool 12, "Background"): cut-out subject over a chosen background, refined in the erase screen. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundToolTest {
    private final Tools1Run run = new Tools1Run();

    /** A red subject in the middle of a transparent picture: the segmentation stand-in keeps the opaque pixels. */
    static Bitmap subject() {
        // A 120x80 transparent picture with a red block at x 30 to 89 and y 20 to 59. Fraction 0.5
        // lands at (60,40) in the red block, while 0.05 lands at (6,4) where the background shows
        // through.
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 30; x < 90; x++) {
            for (int y = 20; y < 60; y++) {
                b.setPixel(x, y, RED);
            }
        }
        return b;
    }

    private static int backgroundColour(int n, int x, int y) {
        // The pixel of the bundled background that style cell n uses, to compare against the saved
        // result.
        return AppHost.asset("background/bg_" + n + ".webp").getPixel(x, y);
    }

    @Test
    public void subjectOverAChosenBackgroundThenDone() throws IOException {
        BackgroundToolActivity tool = run.openFromEditor(BackgroundToolActivity.class, "Background", subject());
        run.tapCell(tool.binding.getRvStyle(), 3);
        run.done(R.id.action_save);
        Bitmap out = run.result();
        // The result is rendered at the width of the cover view.
        assertEquals(tool.binding.getIvCover().getWidth(), out.getWidth());
        assertEquals(backgroundColour(3, 0, 0), at(out, 0.05f, 0.05f));
        assertEquals(RED, at(out, 0.5f, 0.5f));
    }

    @Test
    public void upClosesTheScreenOpenedWithoutThePicture() {
        BackgroundToolActivity tool = run.openFromEditor(BackgroundToolActivity.class, "Background", null);
        shadowOf(tool).clickMenuItem(android.R.id.home);
        assertTrue(tool.isFinishing());
    }

    @Test
    public void galleryPickBecomesTheBackgroundNotTheSubject() {
        BackgroundToolActivity tool = run.openFromEditor(BackgroundToolActivity.class, "Background", subject());
        // Cell 0 sends out a gallery pick; the cyan picture answering it becomes the background.
        run.tapCell(tool.binding.getRvStyle(), 0);
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.CYAN);
        try {
            run.host.answer(run.host.outside.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppHost.save(picked, "bg.png"))));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Lets the picked picture load before saving.
        run.run(300);
        run.done(R.id.action_save);
        Bitmap out = run.result();
        assertEquals(Color.CYAN, at(out, 0.05f, 0.05f));
        assertEquals(RED, at(out, 0.5f, 0.5f));
    }

    @Test
    public void eraseRefinesTheCutOutAndHandsItBack() throws IOException {
        BackgroundToolActivity tool = run.openFromEditor(BackgroundToolActivity.class, "Background", subject());
        run.tapCell(tool.binding.getRvStyle(), 5);
        // Opens the erase screen on the current cut-out.
        tool.binding.thirdImageView.performClick();
        run.run(300);
        EraseToolActivity erase = (EraseToolActivity) run.host.top();
        run.tool = erase;
        // Waits until the erase view is added and the progress bar is gone before drawing.
        run.host.await(() -> erase.binding.relativeLayout.getChildCount() == 2 && erase.binding.progressBar.getVisibility() == View.GONE);
        PathDrawView view = erase.eraseView;
        Bitmap canvas = view.getFinalBitmap();
        // the erase point sits `offset` dp above the finger
        float above = view.getOffset() * erase.getResources().getDisplayMetrics().density;
        // A full-width stroke through the middle row, moved down by the offset so the erase point
        // falls on the centre.
        run.line(view, 0, canvas.getWidth(), canvas.getHeight() / 2f + above);
        // Confirms the erase screen, which returns RESULT_OK and leaves the background tool on
        // top.
        run.done(2131362276);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(erase).getResultCode());
        assertTrue(run.host.top() == tool);

        run.tool = tool;
        run.done(R.id.action_save);
        Bitmap out = run.result();
        // The erased centre now shows background 5, while red remains at (42,28), inside the block
        // and away from the stroke.
        assertEquals(backgroundColour(5, 32, 32), at(out, 0.5f, 0.5f));
        assertEquals(RED, at(out, 0.35f, 0.35f));
        assertEquals(backgroundColour(5, 0, 0), at(out, 0.05f, 0.05f));
    }
}
