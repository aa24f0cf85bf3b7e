package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.activities.tools.Tools1Run.RED;
import static naveen.LovelyRose.activities.tools.Tools1Run.at;
import static naveen.LovelyRose.host.AppHost.near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.IOException;

import naveen.LovelyRose.R;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The frame tools: profile frame (openTool 13, "Frame") and the PhotoView frame screen, from their start to Done. */
@RunWith(RobolectricTestRunner.class)
public class FrameToolsTest {
    private final Tools1Run run = new Tools1Run();

    /** The colour of a frame overlay's border, from the shipped asset. */
    private static int frameColour(int n) {
        // Pixel (0, 0) of the asset is taken as the border colour.
        return AppHost.asset("frame/style_" + n + ".webp").getPixel(0, 0);
    }

    private static int brighter(int colour, int by) {
        // Each channel is shifted by `by` and floored at 0. The tests pass a negative `by`: a
        // progress of 20 gives -80.
        return Color.rgb(Math.max(0, Color.red(colour) + by), Math.max(0, Color.green(colour) + by), Math.max(0, Color.blue(colour) + by));
    }

    /** Answers the gallery pick with a picture of one colour. */
    private void pick(int colour) throws IOException {
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(colour);
        // The pending gallery request is taken off and answered with a file URI; the run then lets
        // the tool load it.
        run.host.answer(run.host.outside.remove(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppHost.save(picked, "picked.png"))));
        run.run(300);
    }

    @Test
    public void profileFrameOverlayBrightnessAndMovedPhotoThenDone() throws IOException {
        FrameProfileToolActivity tool = run.openFromEditor(FrameProfileToolActivity.class, "Frame", Tools1Run.picture(120, 80));
        run.tapCell(tool.binding.recyclerView, 2);
        run.drag(tool.binding.seekBar, 0.2f);
        int progress = tool.binding.seekBar.getProgress();
        // A progress below 100 darkens the frame, so the border colour test below means something.
        assertTrue(progress < 100);
        // one finger moves the photo 40 px right under the frame (the photo moves with the finger, so the point
        // under the finger stays where it is on the photo)
        float cx = tool.binding.getSecondImage().getWidth() / 2f, cy = tool.binding.getSecondImage().getHeight() / 2f;
        // The repeated end point gives a move and then a lift at the same spot.
        run.stroke(tool.binding.getSecondImage(), cx, cy, cx + 20, cy, cx + 20, cy, cx + 20, cy);
        assertEquals(40f, tool.binding.getSecondImage().getTranslationX(), 0.5f);

        run.done(R.id.menuDone);
        Bitmap out = run.result();
        assertEquals(out.getWidth(), out.getHeight());
        // The border corner at (2, 2) must be within 2 per channel of the asset colour shifted by
        // the slider.
        assertTrue(near(out.getPixel(2, 2), brighter(frameColour(2), progress - 100), 2));
        // right of the middle, where the green quarter would be, the moved photo shows its red quarter
        assertEquals(RED, out.getPixel(out.getWidth() / 2 + 20, out.getWidth() * 2 / 5));
    }

    @Test
    public void profileFrameCustomOverlayFromTheGallery() throws IOException {
        FrameProfileToolActivity tool = run.openFromEditor(FrameProfileToolActivity.class, "Frame", Tools1Run.picture(120, 80));
        run.tapCell(tool.binding.recyclerView, 0);
        // Cell 0 opens the gallery with ACTION_PICK rather than choosing a shipped frame.
        assertEquals(Intent.ACTION_PICK, run.host.outside.get(0).intent.getAction());
        pick(Color.MAGENTA);
        run.done(R.id.menuDone);
        // A one-colour pick fills the middle of the result with that colour.
        assertEquals(Color.MAGENTA, at(run.result(), 0.5f, 0.5f));
    }

    @Test
    public void frameScreenIsSquareWithOverlayAndBrightnessThenDone() throws IOException {
        FrameToolActivity tool = run.openFromEditor(FrameToolActivity.class, "Frame", Tools1Run.picture(120, 80));
        // sized after layout: the square side is the container's height
        assertEquals(tool.binding.squareLayout.getHeight(), tool.binding.squareLayout.getWidth());
        run.tapCell(tool.binding.recyclerView, 3);
        run.drag(tool.binding.seekBar, 0.25f);
        int progress = tool.binding.seekBar.getProgress();
        run.done(R.id.menuDone);
        Bitmap out = run.result();
        assertEquals(out.getWidth(), out.getHeight());
        assertTrue(near(out.getPixel(2, 2), brighter(frameColour(3), progress - 100), 2));
        // Red at (0.3, 0.3) shows that the photo sits under the frame's border.
        assertTrue(near(at(out, 0.3f, 0.3f), RED, 2));
    }

    @Test
    public void frameScreenCustomOverlayFromTheGallery() throws IOException {
        FrameToolActivity tool = run.openFromEditor(FrameToolActivity.class, "Frame", Tools1Run.picture(120, 80));
        run.tapCell(tool.binding.recyclerView, 0);
        pick(Color.CYAN);
        run.done(R.id.menuDone);
        assertEquals(Color.CYAN, at(run.result(), 0.5f, 0.5f));
    }
}
