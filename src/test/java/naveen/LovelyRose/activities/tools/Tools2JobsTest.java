/*
 * Checks each tool in the editor's second half from start to finish. A shared Tools2Run helper
 * opens the tool with a picture and a name, or with no name. Each test then drives the tool
 * through taps, drags, seek bars and clicks. Finally it calls done, which returns the bitmap the
 * tool handed back, and the test checks chosen pixels of that bitmap. Colours are compared with
 * AppHost.near within a per-channel tolerance, because scaling, blending and compositing shift
 * them slightly. The eraser tests follow the step into EraseToolActivity and back again, and check
 * that the bitmap returned is the very object the first screen shows.
 */
package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.host.AppHost.near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import naveen.LovelyRose.Photify;
import naveen.LovelyRose.R;
import naveen.LovelyRose.editor.data.ColorCode;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each tool of the editor's second half as the editor opens it (the shared picture set, the intent of openTool),
 * used through its controls, and Done handing the result back through the interstitial gate (no fill).
 */
@RunWith(RobolectricTestRunner.class)
public class Tools2JobsTest {
    /**
     * JUnit makes a new test-class instance for each test method, so every test gets a fresh
     * Tools2Run and host.
     */
    private final Tools2Run run = new Tools2Run();

    @Test
    public void mirrorMirrorsPansAndLaysThe3dOverlayOver() {
        MirrorToolActivity tool = run.open(MirrorToolActivity.class, "Mirror", Tools2Run.picture(false));
        View view = tool.mirror;
        assertEquals(320, view.getWidth());
        // mode 0: the middle of the picture (x 62..137 of 200) in the left half, mirrored into the right half
        run.drag(view, 100, 160, 140, 160);
        // Renders the mirror view as it looks now, so the pan can be checked before Done.
        Bitmap panned = AppHost.draw(view);
        // dragging right in the left half pans the crop left, into the red half
        assertTrue(near(panned.getPixel(120, 160), Color.RED, 8));
        assertTrue(near(panned.getPixel(200, 160), Color.RED, 8));
        // the 3D list: its first style lays drawable _3d1 (a translucent border) over the mirrored picture
        run.tap(tool.binding.getSecondaryRecycler(), 1);
        // Position 1 of the secondary list is expected to switch the tool into 3D mode.
        assertTrue(tool.getD3Mode());
        // The border's colour is read from the drawable's top-left pixel and used below as the
        // layer composited over red at the edges.
        int border = BitmapFactory.decodeResource(tool.getResources(), R.drawable._3d1).getPixel(0, 0);
        Bitmap result = run.done(tool, R.id.action_done, false);
        assertEquals(320, result.getWidth());
        // x 2 and x 317 are a mirrored pair at the outer edges, where the translucent border
        // covers red picture.
        assertTrue(Tools2Run.hex(result.getPixel(2, 160)), near(result.getPixel(2, 160), Tools2Run.over(border, Color.RED), 3));
        assertTrue(near(result.getPixel(317, 160), Tools2Run.over(border, Color.RED), 3));
        // x 120 and x 200 again form a pair about x 160, so both must agree in the handed-back
        // result.
        assertEquals(Color.BLUE, result.getPixel(120, 160));
        assertEquals(Color.BLUE, result.getPixel(200, 160));
        assertEquals(Color.RED, result.getPixel(60, 160));
    }

    @Test
    public void mosaicPaintsThePatternWithTheBrushUndoesRedoesAndHandsBackThePicture() {
        MosaicToolActivity tool = run.open(MosaicToolActivity.class, "Mosaic", Tools2Run.picture(false));
        // Position 2 picks the pattern read back below from mosaic/style_2.webp.
        run.tap(tool.binding.getToolRecycler(), 2);
        tool.binding.getMosaicSizeSeekBar().setProgress(30);
        View view = tool.binding.mosaicView;
        // The stroke runs along the view's vertical middle, which maps to picture row 75, half of
        // the 150 px height.
        float middle = view.getHeight() / 2f;
        run.drag(view, 5, middle, view.getWidth() - 5, middle);
        // Undoing the single stroke and then redoing it must leave exactly one stroke for Done to
        // paint.
        tool.binding.getUndoImage().performClick();
        assertTrue(tool.binding.mosaicView.strokes.isEmpty());
        tool.binding.getRedoImage().performClick();
        assertEquals(1, tool.binding.mosaicView.strokes.size());
        Bitmap result = run.done(tool, R.id.action_done, true);
        // The result keeps the picture's own 200x150 size, not the 320 px size of the view.
        assertEquals(200, result.getWidth());
        assertEquals(150, result.getHeight());
        Bitmap pattern = AppHost.asset("mosaic/style_2.webp");
        // A painted sample counts if it matches either of two pattern colours, read at pattern x 0
        // and x 4, within 40.
        int light = pattern.getPixel(0, 0), dark = pattern.getPixel(4, 0);
        int painted = 0;
        // Samples x 10, 15, … 185 give 36 points; more than 30 of them must be painted, which
        // allows a few samples on pattern colours that match neither reference.
        for (int x = 10; x < 190; x += 5) {
            int c = result.getPixel(x, 75);
            if (near(c, light, 40) || near(c, dark, 40)) {
                painted++;
            }
            // brush 45 view px = 28 picture px: 20 px above the stroke is the picture
            assertEquals(x < 100 ? Color.RED : Color.BLUE, result.getPixel(x, 55));
        }
        assertTrue(painted + " of 36", painted > 30);
    }

    @Test
    public void motionTrailsTheCutOutAndTheEraserReplacesIt() {
        // Motion is opened with a null name, unlike the other tools here.
        MotionToolActivity tool = run.open(MotionToolActivity.class, null, Tools2Run.picture(true));
        // The tool prepares its cut-out asynchronously; the sliders are touched only after isReady
        // reports true.
        run.host.await(tool::isReady);
        // One copy, no rotation and opacity 50 should give a single copy straight to the right, at
        // alpha 127.
        tool.binding.getSbCount().setProgress(1);
        tool.binding.getSbRotate().setProgress(0);
        tool.binding.getSbOpacity().setProgress(50);
        // the picture is fitted to 320x240 (x1.6): subject x 96..224, y 72..168; one copy 180 px to the right at alpha 127
        Bitmap trail = ((BitmapDrawable) tool.binding.getThirdToolImage().getDrawable()).getBitmap();
        assertEquals(Color.RED, trail.getPixel(160, 120));
        // x 250 lies in the gap between the subject, which ends at x 224, and the copy, which
        // starts at 96 + 180 = 276.
        assertEquals(0, trail.getPixel(250, 120));
        // The copy spans x 276 to 404, so x 300 is inside it as half-transparent red.
        assertTrue(Tools2Run.hex(trail.getPixel(300, 120)), near(trail.getPixel(300, 120), Color.argb(127, 255, 0, 0), 2));

        // The second tool image opens the eraser; running the host for a second lets the new
        // activity start.
        tool.binding.getSecondToolImage().performClick();
        run.host.run(Duration.ofSeconds(1));
        EraseToolActivity eraser = (EraseToolActivity) run.host.top();
        // The eraser receives the calling tool's name under the open extra.
        assertEquals("Motion", eraser.getIntent().getStringExtra("open"));
        // The eraser's progress bar going away is the sign that its picture has loaded.
        run.host.await(() -> eraser.binding.progressBar.getVisibility() == View.GONE);
        // The eraser is confirmed through its menu, with the same item id that is later passed to
        // done for this tool.
        shadowOf(eraser).clickMenuItem(2131362276);
        run.host.run(Duration.ofSeconds(1));
        assertSame(tool, run.host.top());
        // The erased bitmap comes back by reference: the tool's overlay is the same object as the
        // static sharedBitmap.
        assertSame(MotionToolActivity.sharedBitmap, tool.getOverlayBitmap());

        Bitmap result = run.done(tool, 2131362276, true);
        assertEquals(320, result.getWidth());
        assertEquals(Color.RED, result.getPixel(160, 120));
        // A transparent corner shows that only the cut-out subject is kept, with no background.
        assertEquals(0, result.getPixel(20, 20));
    }

    @Test
    public void neonPutsTheSubjectBetweenItsLayersAndTheBackLayerMoves() {
        NeonToolActivity tool = run.open(NeonToolActivity.class, "Neon", Tools2Run.picture(true));
        // The subject loads asynchronously; the test waits until the person image has a drawable.
        run.host.await(() -> tool.binding.getPersonImage().getDrawable() != null);
        // Selecting tab 2 moves the style list, and idling lets that finish before position 3 is
        // tapped.
        tool.binding.getTabLayout().getTabAt(2).select();
        run.host.idle();
        run.tap(tool.binding.getRvStyle(), 3);
        Bitmap ring = AppHost.asset("neon/neon_3_b.png");
        // The neon colour is sampled near the top of the back ring at layer pixel (32,5).
        int neon = ring.getPixel(32, 5);
        // the 64 px layers are fitted to the 320x240 picture (x3.75, centred at 160,120): the ring's radii are 90..109
        View back = tool.binding.getThirdNeonImage();
        // The drag goes to the back layer's parent, and the back layer should follow by exactly
        // the 40 px dragged.
        run.drag((View) back.getParent(), 160, 25, 200, 25);
        assertEquals(40f, back.getTranslationX(), 0.5f);
        Bitmap result = run.done(tool, 2131362276, true);
        assertEquals(320, result.getWidth());
        // the back (upper) half of the ring, 40 px to the right: at y 60 it spans x 109..133 instead of 69..93
        assertTrue(Tools2Run.hex(result.getPixel(120, 60)), near(result.getPixel(120, 60), neon, 8));
        assertFalse(near(result.getPixel(80, 60), neon, 8));
        // Front-layer pixel (32,58) scales by 3.75 to about (160,217) on the picture, so the front
        // half at the ring's bottom has not moved.
        assertTrue(near(result.getPixel(160, 216), AppHost.asset("neon/neon_3_f.png").getPixel(32, 58), 8));
        // The subject sits between the two layers and stays red at the centre, while x 20, outside
        // the ring, stays transparent.
        assertEquals(Color.RED, result.getPixel(160, 120));
        assertEquals(0, result.getPixel(20, 120));
        // the closed screen's view is let go
        assertNull(NeonToolActivity.Companion.getPreviewView());
    }

    @Test
    public void neonsEraseButtonHandsItsPictureToTheMovableLayer() {
        NeonToolActivity tool = run.open(NeonToolActivity.class, "Neon", Tools2Run.picture(true));
        // The source bitmap loads asynchronously; the erase button is clicked only after it is
        // set.
        run.host.await(() -> tool.getSourceBitmap() != null);
        tool.binding.getSecondNeonImage().performClick();
        run.host.run(Duration.ofSeconds(1));
        EraseToolActivity eraser = (EraseToolActivity) run.host.top();
        assertEquals("Neon", eraser.getIntent().getStringExtra("open"));
        run.host.await(() -> eraser.binding.progressBar.getVisibility() == View.GONE);
        shadowOf(eraser).clickMenuItem(2131362276);
        run.host.run(Duration.ofSeconds(1));
        assertSame(tool, run.host.top());
        // The eraser's result is handed over by reference: the static bitmap is the object drawn
        // by the third neon image.
        assertNotNull(NeonToolActivity.bitmap);
        assertSame(NeonToolActivity.bitmap, ((BitmapDrawable) tool.binding.getThirdNeonImage().getDrawable()).getBitmap());
    }

    @Test
    public void overlayBlendsTheChosenOverlayInTheChosenModeAndOpacity() {
        OverlayToolActivity tool = run.open(OverlayToolActivity.class, "Overlay", Tools2Run.picture(false));
        run.tap(tool.binding.recyclerView, 5);
        // Full opacity makes the result the pure blend, so the multiply formula below applies
        // without mixing.
        tool.binding.seekBar.setProgress(255);
        tool.binding.getTabStyle().getTabAt(1).select();
        run.host.idle();
        View compare = tool.binding.getFirstImage();
        // Holding the first image down hides the blended second image, to compare with the
        // original; lifting the finger brings it back to full alpha.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(0f, tool.binding.getSecondImage().getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1f, tool.binding.getSecondImage().getAlpha(), 0f);
        // The expected colours use the overlay's top-left pixel.
        int ov = AppHost.asset("blend/blend_5.webp").getPixel(0, 0);
        Bitmap result = run.done(tool, R.id.resultAction, true);
        assertEquals(320, result.getWidth());
        // multiply: red x overlay keeps the overlay's red, blue keeps its blue
        assertTrue(near(result.getPixel(80, 120), Color.rgb(Color.red(ov), 0, 0), 3));
        assertTrue(near(result.getPixel(240, 120), Color.rgb(0, 0, Color.blue(ov)), 3));
    }

    @Test
    public void paintDrawsInTheChosenColourAndHandsBackThePicture() {
        PaintToolActivity tool = run.open(PaintToolActivity.class, "Paint", Tools2Run.picture(false));
        // Position 33 picks the colour checked below from ColorCode.brushColorList.
        run.tap(tool.binding.recyclerView, 33);
        // Full opacity makes the stroke exactly its colour, so it can be compared with
        // assertEquals.
        tool.binding.getSbOpacity().setProgress(255);
        tool.binding.getSbSize().setProgress(10);
        // The stroke runs along row 60 from x 200 to 300, inside the blue half.
        run.drag(tool.binding.paintView, 200, 60, 300, 60);
        Bitmap result = run.done(tool, R.id.action_done, true);
        assertEquals(320, result.getWidth());
        assertEquals(Color.parseColor(ColorCode.brushColorList.get(33)), result.getPixel(250, 60));
        // x 250 at row 80, 20 px below the stroke, is untouched blue; row 60 at x 100 is untouched
        // red.
        assertEquals(Color.BLUE, result.getPixel(250, 80));
        assertEquals(Color.RED, result.getPixel(100, 60));
    }

    @Test
    public void pixLaysTheTintedStyleOverThePicture() {
        PixToolActivity tool = run.open(PixToolActivity.class, "Pix", Tools2Run.picture(false));
        run.tap(tool.binding.recyclerView, 10);
        // Position 10 in this list is the tint colour, taken from brushColorList.
        int tint = Color.parseColor(ColorCode.brushColorList.get(10));
        // the style layer takes the fitted picture's size: 320x240 in the 320 px square
        assertEquals(320, tool.binding.imageView.getWidth());
        assertEquals(240, tool.binding.imageView.getHeight());
        Bitmap result = run.done(tool, R.id.action_done, true);
        // The result is square within 1 px, with the 4:3 picture centred inside it.
        assertEquals(result.getWidth(), result.getHeight(), 1);
        int w = result.getWidth(), h = result.getHeight();
        // the picture fitted in the square (4:3, centred); the style (a ring, style 1) over it in the colour
        assertEquals(Color.RED, result.getPixel(w / 4, h / 2 + 20));
        assertEquals(Color.BLUE, result.getPixel(3 * w / 4, h / 2 + 20));
        boolean tinted = false;
        // The loop stops at the first pixel in the left half of the middle row that matches the
        // tint within 4.
        for (int x = 0; x < w / 2 && !tinted; x++) {
            tinted = near(result.getPixel(x, h / 2), tint, 4);
        }
        assertTrue(tinted);
    }

    @Test
    public void profileFramesThePictureAndTheSliderSetsTheFramesBrightness() {
        ProfileToolActivity tool = run.open(ProfileToolActivity.class, "Profile", Tools2Run.picture(false));
        run.tap(tool.binding.recyclerView, 4);
        // The frame's own colour is read from its top-left pixel.
        int frame = AppHost.asset("profile/frame_4.webp").getPixel(0, 0);
        tool.binding.seekBar.setProgress(150);
        Bitmap result = run.done(tool, R.id.action_done, true);
        int w = result.getWidth();
        assertEquals(w, result.getHeight());
        // slider 150: 50 brighter than the frame's own colour
        int brighter = Color.rgb(Math.min(255, Color.red(frame) + 50), Math.min(255, Color.green(frame) + 50), Math.min(255, Color.blue(frame) + 50));
        assertTrue(Tools2Run.hex(result.getPixel(2, 2)), near(result.getPixel(2, 2), brighter, 4));
        // The centre of the square result lies on the picture's red/blue boundary, so 20 px either
        // side gives one colour each.
        assertEquals(Color.RED, result.getPixel(w / 2 - 20, w / 2));
        assertEquals(Color.BLUE, result.getPixel(w / 2 + 20, w / 2));
    }

    @Test
    public void ratioFramesThePictureInTheRatioOverTheChosenBackground() {
        RatioToolActivity tool = run.open(RatioToolActivity.class, "Ratio", Tools2Run.picture(false));
        run.tap(tool.binding.getSecondRecyclerView(), 8);
        run.tap(tool.binding.getFourthRecyclerView(), 3);
        run.tap(tool.binding.getRvOptions(), 5);
        // Position 5 of the options list is expected to give colour 5 of ColorCode.colorList as
        // the background.
        int background = Color.parseColor(ColorCode.colorList.get(5));
        Bitmap result = run.done(tool, R.id.action_done, true);
        // 16:9 on a 320 px wide screen: 320x180, the 4:3 picture 240x180 in its middle
        assertEquals(320, result.getWidth());
        assertEquals(180, result.getHeight());
        // The 240 px picture is centred at x 40 to 280, so x 10 and x 310 show background, x 100
        // the red half and x 220 the blue half.
        assertEquals(background, result.getPixel(10, 90));
        assertEquals(background, result.getPixel(310, 90));
        assertEquals(Color.RED, result.getPixel(100, 90));
        assertEquals(Color.BLUE, result.getPixel(220, 90));
    }

    @Test
    public void splashSquareShowsTheStyleInGreyOverColourAndSwaps() {
        SplashSquareToolActivity tool = run.open(SplashSquareToolActivity.class, "Square", Tools2Run.picture(false));
        // Position 1 of the list picks the circle style.
        run.tap(tool.getBinding().recyclerView, 1);
        View square = tool.getBinding().squareView;
        int cx = square.getWidth() / 2, cy = square.getHeight() / 2;
        Bitmap before = AppHost.draw(tool.getBinding().getRlSave());
        // inside the circle: grey; outside it: the colour picture
        int inside = before.getPixel(cx - 20, cy);
        // A grey pixel has equal red, green and blue channels.
        assertTrue(Tools2Run.hex(inside), Color.red(inside) == Color.green(inside) && Color.green(inside) == Color.blue(inside));
        assertEquals(Color.RED, before.getPixel(3, cy));
        // The first image swaps the two areas: afterwards the circle shows colour and the outside
        // shows grey.
        tool.getBinding().firstImage.performClick();
        run.host.idle();
        Bitmap result = run.done(tool, R.id.action_done, true);
        assertEquals(Color.RED, result.getPixel(cx - 20, cy));
        int outside = result.getPixel(3, cy);
        // Red turned grey comes out darker than 100 in each channel.
        assertTrue(Tools2Run.hex(outside), Color.red(outside) == Color.green(outside) && Color.red(outside) < 100);
    }
}
