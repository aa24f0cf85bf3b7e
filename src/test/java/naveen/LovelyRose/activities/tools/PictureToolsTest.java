/*
 * Runs each editor picture tool under Robolectric from Tools1Run.openFromEditor, which puts a test
 * picture into the shared Photify bitmap. Each test then works the tool's controls and presses the
 * toolbar Done, and run.result() hands back the new shared bitmap. The quarters picture lets
 * colour changes, turns and flips show up in quadrant colours, and the two-pixel stripes let the
 * contrast helper below measure blur. Checks use the changed, distance and near tolerances.
 */
package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.activities.tools.Tools1Run.BLUE;
import static naveen.LovelyRose.activities.tools.Tools1Run.GREEN;
import static naveen.LovelyRose.activities.tools.Tools1Run.RED;
import static naveen.LovelyRose.activities.tools.Tools1Run.YELLOW;
import static naveen.LovelyRose.activities.tools.Tools1Run.at;
import static naveen.LovelyRose.activities.tools.Tools1Run.changed;
import static naveen.LovelyRose.activities.tools.Tools1Run.shown;
import static naveen.LovelyRose.host.AppHost.near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import naveen.LovelyRose.R;
import naveen.LovelyRose.host.AppHost;
import naveen.LovelyRose.views.SeekbarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's picture tools (Adjustment, Filter, HSL, Crop, Blur brush, Blur-square) from openTool to their result. */
@RunWith(RobolectricTestRunner.class)
public class PictureToolsTest {
    private final Tools1Run run = new Tools1Run();

    @Test
    public void adjustmentEachSliderChangesThePreviewCancelPutsItBackHoldShowsTheOriginalDoneReturnsIt() {
        Bitmap in = Tools1Run.picture(120, 80);
        AdjustmentToolActivity tool = run.openFromEditor(AdjustmentToolActivity.class, null, in);
        ImageView preview = AppHost.find(tool.binding.gpuImageView, ImageView.class);
        // Goes from the last of eight cells down to cell 0, so only cell 0's adjustment stays
        // applied. Every earlier cell is cancelled after its check.
        for (int i = 7; i >= 0; i--) {
            run.tapCell(tool.binding.recyclerView, i);
            // Opening a cell hides the list behind the slider panel until Cancel or Done is
            // pressed.
            assertEquals(View.GONE, tool.binding.recyclerView.getVisibility());
            run.drag(tool.sliderController.binding.sb1, 0.9f);
            long moved = Tools1Run.distance(in, shown(preview));
            assertTrue("adjustment " + i, moved > 0);
            (i > 0 ? tool.sliderController.binding.btnCancel : tool.sliderController.binding.btnDone).performClick();
            run.run(300);
            assertEquals(View.VISIBLE, tool.binding.recyclerView.getVisibility());
            // Cancel puts the slider back to its neutral value (white balance's 5550 K stays a little warm)
            assertTrue("cancel " + i, i > 0 ? Tools1Run.distance(in, shown(preview)) < moved / 4 : changed(in, shown(preview)) > 0);
        }
        // After the loop only cell 0's change remains, so this preview is the expected final
        // picture.
        Bitmap adjusted = shown(preview);
        // exposure +0.54 (each channel times 2^0.54) over the neutral white balance
        assertTrue(Integer.toHexString(adjusted.getPixel(10, 10)), near(adjusted.getPixel(10, 10), Color.rgb(255, 70, 47), 6));

        // Holding a finger on the image shows the untouched input. Lifting it must bring back
        // exactly the adjusted preview.
        Tools1Run.touch(tool.binding.imageView, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(0, changed(in, shown(preview)));
        Tools1Run.touch(tool.binding.imageView, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(0, changed(adjusted, shown(preview)));

        run.done(2131362276);
        // Done must hand back the adjusted preview, with no pixel off by more than 2 in any
        // channel.
        assertEquals(0, changed(adjusted, run.result()));
    }

    @Test
    public void filterLookupIntensityCompareAndNoneThenDone() {
        Bitmap in = Tools1Run.picture(120, 80);
        FilterToolActivity tool = run.openFromEditor(FilterToolActivity.class, "Filter", in);
        ImageView preview = tool.binding.imageView;
        // Cell 3 picks a lookup filter, which first shows at half intensity.
        run.tapCell(tool.binding.recyclerView, 3);
        // filter_3: each channel halfway to 0.75 c + 50 (red +50, green +45, blue +40), shown at intensity 0.5
        int red = shown(preview).getPixel(10, 10);
        assertTrue(Integer.toHexString(red), near(red, Color.rgb(208, 56, 40), 3));
        // A drag to the full width must pin the slider at its top value of 100, which is the
        // full-intensity colour checked next.
        run.drag(tool.binding.seekBar, 1f);
        assertEquals(100, tool.binding.seekBar.getProgress());
        Bitmap full = shown(preview);
        assertTrue(near(full.getPixel(10, 10), Color.rgb(207, 65, 48), 3));

        // Pressing the compare image shows the original, and releasing it returns the
        // full-intensity result.
        Tools1Run.touch(tool.binding.secondImage, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(0, changed(in, shown(preview)));
        Tools1Run.touch(tool.binding.secondImage, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(0, changed(full, shown(preview)));

        // Cell 0 removes the filter. It also hides the compare image and disables the intensity
        // slider, since there is nothing left to weigh.
        run.tapCell(tool.binding.recyclerView, 0);
        assertEquals(0, changed(in, shown(preview)));
        assertEquals(View.GONE, tool.binding.secondImage.getVisibility());
        assertFalse(tool.binding.seekBar.isEnabled());
        // tapCell scrolls cell 21 into view first. Its filter must change more than half of the
        // 120×80 pixels, which means more than 4800.
        run.tapCell(tool.binding.recyclerView, 21);
        assertEquals(View.VISIBLE, tool.binding.secondImage.getVisibility());
        Bitmap filtered = shown(preview);
        assertTrue(changed(in, filtered) > in.getWidth() * in.getHeight() / 2);

        run.done(R.id.menuDone);
        assertEquals(0, changed(filtered, run.result()));
    }

    @Test
    public void hslColourGroupAndItsThreeSlidersThenDone() {
        Bitmap in = Tools1Run.picture(120, 80);
        HslToolActivity tool = run.openFromEditor(HslToolActivity.class, null, in);
        tool.binding.getModeGroup().check(2131362460);
        SeekbarView[] sliders = {tool.binding.hueSeekbar, tool.binding.saturationSeekbar, tool.binding.lightnessSeekbar};
        // Each target lies away from the middle, where every drag starts, so every slider really
        // moves.
        float[] to = {0.9f, 0.1f, 0.7f};
        for (int i = 0; i < 3; i++) {
            // Samples the red quarter before and after each drag. Each of the three sliders must
            // move its colour by more than 2.
            int before = at(shown(tool.binding.imagePreview), 0.25f, 0.3f);
            run.drag(sliders[i], to[i]);
            assertFalse(near(before, at(shown(tool.binding.imagePreview), 0.25f, 0.3f), 2));
        }
        run.done(2131362276);
        // the picture sits fitted in the preview, which Done hands back as it is drawn
        Bitmap out = run.result();
        // The red quarter must end far from red while blue stays within 3, so the chosen colour
        // group leaves the blue quarter alone.
        assertFalse(near(at(out, 0.25f, 0.25f), RED, 20));
        assertTrue(near(at(out, 0.25f, 0.75f), BLUE, 3));
    }

    @Test
    public void cropRatioTurnRightAndFlipAcrossThenDone() {
        Bitmap in = Tools1Run.picture(120, 80);
        CropperToolActivity tool = run.openFromEditor(CropperToolActivity.class, "Crop", in);
        // Cell 2 selects a fixed ratio, checked below as 4:5 width to height within 0.03.
        run.tapCell(tool.binding.recyclerView, 2);
        tool.binding.thirdText.performClick();
        tool.binding.fourthText.performClick();
        // Advances the host clock 300 ms after the turn and flip, before Done reads the crop.
        run.run(300);
        run.done(R.id.tool);
        Bitmap out = run.result();
        assertEquals(4f / 5f, out.getWidth() / (float) out.getHeight(), 0.03f);
        // turned a quarter right and mirrored: the picture is transposed
        assertEquals(RED, at(out, 0.25f, 0.25f));
        // The input has RED top-left, GREEN top-right, BLUE bottom-left and YELLOW bottom-right.
        // Transposing swaps the off-diagonal quarters, so BLUE moves to top-right and GREEN to
        // bottom-left.
        assertEquals(BLUE, at(out, 0.75f, 0.25f));
        assertEquals(GREEN, at(out, 0.25f, 0.75f));
        assertEquals(YELLOW, at(out, 0.75f, 0.75f));
    }

    @Test
    public void cropFreeTurnLeftAndFlipDownIsTheSameTranspose() {
        Bitmap in = Tools1Run.picture(120, 80);
        CropperToolActivity tool = run.openFromEditor(CropperToolActivity.class, "Crop", in);
        // Cell 0 is the free crop, so the turned 120×80 picture ends taller than it is wide.
        run.tapCell(tool.binding.recyclerView, 0);
        tool.binding.secondText.performClick();
        tool.binding.firstText.performClick();
        run.run(300);
        run.done(R.id.tool);
        Bitmap out = run.result();
        assertTrue(out.getHeight() > out.getWidth());
        assertEquals(RED, at(out, 0.25f, 0.25f));
        assertEquals(BLUE, at(out, 0.75f, 0.25f));
        assertEquals(GREEN, at(out, 0.25f, 0.75f));
        assertEquals(YELLOW, at(out, 0.75f, 0.75f));
    }

    /** Mean difference of neighbouring stripes along a row: 255 sharp, less when blurred. */
    static int contrast(Bitmap b, int y, int x0, int x1) {
        // Pixels two apart always fall on opposite stripes, so each term is 255 on a sharp row.
        // From x0 = 20 to x1 = 100 that sums 78 terms. x1 - x0 must exceed 2, or n stays 0 and the
        // integer division throws.
        int sum = 0, n = 0;
        for (int x = x0; x + 2 < x1; x++, n++) {
            sum += Math.abs(Color.red(b.getPixel(x, y)) - Color.red(b.getPixel(x + 2, y)));
        }
        return sum / n;
    }

    @Test
    public void blurBrushRestoresAndBlursWhereItPaintsThenDone() {
        Bitmap in = Tools1Run.stripes(120, 80);
        BlurToolActivity tool = run.openFromEditor(BlurToolActivity.class, "Blur", in);
        naveen.LovelyRose.editor.blur.BlurView view = tool.binding.blurView;
        run.drag(tool.binding.seekbarView, 0.2f);
        // Android Matrix order: m[0] and m[4] are the x and y scale, and m[2] and m[5] the x and y
        // translation. They map picture pixels to view coordinates.
        float[] m = view.getMatrixValues();
        // Cell 1 is the restore brush, stroked along picture row 10 from x 10 to 110.
        run.tapCell(tool.binding.recyclerView, 1);
        // the brush point sits 30 px above the finger
        run.line(view, m[2] + 10 * m[0], m[2] + 110 * m[0], m[5] + 10 * m[4] + 30);
        // Cell 0 paints blur along picture row 75.
        run.tapCell(tool.binding.recyclerView, 0);
        run.line(view, m[2] + 10 * m[0], m[2] + 110 * m[0], m[5] + 75 * m[4] + 30);
        run.done(R.id.tool);
        Bitmap out = run.result();
        // the picture opens lightly blurred; restored rows are sharp again, rows painted with blur are blurrier
        int restored = contrast(out, 10, 20, 100), untouched = contrast(out, 40, 20, 100), blurred = contrast(out, 75, 20, 100);
        assertTrue(restored + " " + untouched + " " + blurred, restored > 240 && untouched < 230 && blurred < untouched - 15);
    }

    @Test
    public void blurSquareStylesSliderSwapThenDone() {
        Bitmap in = Tools1Run.stripes(120, 80);
        BlurSquareToolActivity tool = run.openFromEditor(BlurSquareToolActivity.class, "Square", in);
        ImageView back = tool.getBinding().secondImage;
        int before = contrast(shown(back), 40, 20, 100);
        // Taps cell 0, then cell 2, to pick a style before the slider drag.
        run.tapCell(tool.getBinding().recyclerView, 0);
        run.tapCell(tool.getBinding().recyclerView, 2);
        run.drag(tool.getBinding().seekBar, 1f);
        int after = contrast(shown(back), 40, 20, 100);
        // A click on the relative layout swaps the blur between the square and its surround. The
        // test expects the slider to still read 70 afterwards.
        tool.getBinding().relativeLayout.performClick();
        run.run(300);
        assertEquals(70, tool.getBinding().seekBar.getProgress());
        // The full drag must cut stripe contrast to under a quarter of its starting value.
        assertTrue(before + " " + after, after < before / 4);
        // swapped: the square shows the blur, the picture around it is sharp
        assertEquals(255, contrast(shown(back), 40, 20, 100));
        assertTrue(contrast(shown(tool.getBinding().squareView), 40, 20, 100) < 10);
        run.done(R.id.action_save);
        Bitmap out = run.result();
        int middle = out.getHeight() / 2;
        // In the result, the middle third of the middle row lies in the blurred square, with
        // contrast under 10. The left tenth lies in the sharp surround, with contrast over 50.
        assertTrue(contrast(out, middle, out.getWidth() / 3, out.getWidth() * 2 / 3) < 10);
        assertTrue(contrast(out, middle, 0, out.getWidth() / 10) > 50);
    }
}
