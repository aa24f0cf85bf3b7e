/*
 * Checks the finer behaviour of the second half's tools: list positions, pan limits, undo and redo
 * stacks, blend formulas, background styles and gallery picks. Each test opens a tool through
 * Tools2Run and usually reads back pixels of a drawn view or of the bitmap an image view shows.
 * The pick helper finishes a gallery request the tool started. It takes the most recent outside
 * ACTION_PICK request, answers it with a file URI of a saved bitmap, and idles the host, so a tap
 * that starts a pick must come before the call to pick.
 */
package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.activities.tools.Tools1Run.shown;
import static naveen.LovelyRose.host.AppHost.near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import naveen.LovelyRose.R;
import naveen.LovelyRose.editor.data.ColorCode;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The rules under the second half's tools: list positions, pans, buttons, gallery pictures, blends, backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class Tools2RulesTest {
    private final Tools2Run run = new Tools2Run();
    private final Context app = RuntimeEnvironment.getApplication();

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid ARGB_8888 bitmap of one colour, used as a gallery picture or a test picture.
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The gallery answers the tool's pick with a picture saved as a file. */
    private void pick(Bitmap picture) throws IOException {
        // The nanoTime suffix gives each pick its own file, so a second pick in the same test does
        // not overwrite the first.
        File file = AppHost.save(picture, new File(app.getCacheDir(), "gallery" + System.nanoTime() + ".png"));
        // The last entry in the list of outside requests is the one just started by the tool's
        // tap, and it is removed so it is answered only once.
        ShadowActivity.IntentForResult request = run.host.outside.remove(run.host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        run.host.answer(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        run.host.idle();
    }

    @Test
    public void mirrorListGivesEachPositionItsOwnLayoutAndPanningStopsAtThePicturesEdge() {
        Bitmap quarters = Tools2Run.picture(false);
        // Rows 75 to 149 are repainted, giving four quarters: red and blue on top, green and
        // yellow below.
        for (int y = 75; y < 150; y++) {
            for (int x = 0; x < 200; x++) {
                quarters.setPixel(x, y, x < 100 ? Color.GREEN : Color.YELLOW);
            }
        }
        MirrorToolActivity tool = run.open(MirrorToolActivity.class, "Mirror", quarters);
        Set<String> layouts = new HashSet<>();
        for (int pos = 0; pos < 15; pos++) {
            run.tap(tool.binding.getPrimaryRecycler(), pos);
            Bitmap shot = AppHost.draw(tool.mirror);
            StringBuilder key = new StringBuilder();
            // An 8x8 grid of samples, at 20, 60, … 300 on each axis, serves as the fingerprint of
            // each layout.
            for (int y = 20; y < 320; y += 40) {
                for (int x = 20; x < 320; x += 40) {
                    key.append(Integer.toHexString(shot.getPixel(x, y))).append(',');
                }
            }
            layouts.add(key.toString());
        }
        // All 15 fingerprints differing shows that no two positions draw the same layout.
        assertEquals(15, layouts.size());
        // mode 0 pans across: a long drag stops with the crop at the picture's left edge (no background shows)
        run.tap(tool.binding.getPrimaryRecycler(), 0);
        // A 200 px drag right is longer than the crop can move, so the pan must stop at the
        // picture's left edge.
        run.drag(tool.mirror, 100, 100, 300, 100);
        Bitmap shot = AppHost.draw(tool.mirror);
        // Sixteen samples along row 60 must all be red: the red half fills the view with no
        // background showing.
        for (int x = 2; x < 320; x += 20) {
            assertEquals(x + "", Color.RED, shot.getPixel(x, 60));
        }
    }

    @Test
    public void mosaicStartsOnItsFirstPatternItsButtonsMatchTheirIconsAndTakesAGalleryPattern() throws IOException {
        MosaicToolActivity tool = run.open(MosaicToolActivity.class, "Mosaic", Tools2Run.picture(false));
        // The selected position is 1, not 0, because position 0 is the gallery pick used below.
        assertEquals(1, tool.resourceListAdapter.getSelectedPosition());
        assertEquals(R.drawable.ic_undo_custom, shadowOf(tool.binding.getUndoImage().getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_redo_custom, shadowOf(tool.binding.getRedoImage().getDrawable()).getCreatedFromResId());
        View view = tool.binding.mosaicView;
        run.drag(view, 5, 40, 300, 40);
        run.drag(view, 5, 200, 300, 200);
        // Three undos after only two strokes: the extra undo on an empty history must leave the
        // state as it is.
        tool.binding.getUndoImage().performClick();
        tool.binding.getUndoImage().performClick();
        tool.binding.getUndoImage().performClick();
        assertTrue(tool.binding.mosaicView.strokes.isEmpty());
        tool.binding.getRedoImage().performClick();
        assertEquals(1, tool.binding.mosaicView.strokes.size());
        // After both strokes are undone the redo stack holds two; one redo moves one stroke back
        // and leaves one on the stack.
        assertEquals(1, tool.binding.mosaicView.redoStack.size());

        // position 0: a picture from the gallery becomes the pattern (the view shows the 4:3 picture from y 23, x1.6)
        run.tap(tool.binding.getToolRecycler(), 0);
        pick(solid(400, 100, Color.GREEN));
        // View row 143 maps to picture row (143 - 23) / 1.6 = 75, the row checked below.
        run.drag(view, 5, 143, 315, 143);
        // mosaic(null, picture) renders the strokes onto the given picture, so the gallery pattern
        // must show at picture (100,75).
        assertEquals(Color.GREEN, tool.binding.mosaicView.mosaic(null, Tools2Run.picture(false)).getPixel(100, 75));
        // a picture too thin to scale is refused with a message
        run.tap(tool.binding.getToolRecycler(), 0);
        // A 1000x4 picture is too thin to scale, and the tool is expected to refuse it with a
        // toast.
        pick(solid(1000, 4, Color.MAGENTA));
        run.host.await(() -> AppHost.toast() != null);
        assertEquals(app.getString(R.string.select_image_first), AppHost.toast());
    }

    @Test
    public void overlayCropsTheOverlayToThePictureAndEachTabBlendsItsOwnWay() throws IOException {
        Bitmap grey = solid(200, 150, Color.rgb(100, 150, 200));
        OverlayToolActivity tool = run.open(OverlayToolActivity.class, "Overlay", grey);
        tool.binding.seekBar.setProgress(255);
        Set<Integer> blends = new HashSet<>();
        int ov = AppHost.asset("blend/blend_1.webp").getPixel(0, 0);
        // Tabs 0 to 3 are checked against screen, multiply, lighten (max) and darken (min) per
        // channel; tabs 4 and 5 are only required to differ from the rest.
        for (int tab = 0; tab < 6; tab++) {
            tool.binding.getTabStyle().getTabAt(tab).select();
            run.host.idle();
            int c = shown(tool.binding.getSecondImage()).getPixel(100, 100);
            blends.add(c);
            int[] p = {100, 150, 200};
            int[] o = {Color.red(ov), Color.green(ov), Color.blue(ov)};
            int[] expected = new int[3];
            for (int i = 0; i < 3; i++) {
                // For example, screen on the red channel gives 255 - (155 × (255 - o)) / 255.
                expected[i] = tab == 0 ? 255 - (255 - p[i]) * (255 - o[i]) / 255
                        : tab == 1 ? p[i] * o[i] / 255
                        : tab == 2 ? Math.max(p[i], o[i])
                        : tab == 3 ? Math.min(p[i], o[i]) : Color.red(c);
            }
            if (tab < 4) {
                assertTrue(tab + " " + Tools2Run.hex(c), near(c, Color.rgb(expected[0], expected[1], expected[2]), 3));
            }
        }
        // Six distinct colours at (100,100) show that each tab blends its own way.
        assertEquals(6, blends.size());
        // Tab 0 (screen) is selected again before the gallery overlay, so black in the overlay
        // shows the picture unchanged.
        tool.binding.getTabStyle().getTabAt(0).select();
        // a 2:1 gallery overlay, black on its left quarter, is centre-cropped to the 4:3 picture, not stretched:
        // on the 320x240 picture it is 480 wide from x -80, so only x < 40 is black (screen of black = the picture)
        Bitmap overlay = solid(100, 50, Color.WHITE);
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 25; x++) {
                overlay.setPixel(x, y, Color.BLACK);
            }
        }
        run.tap(tool.binding.recyclerView, 0);
        // The black quarter spans 25 × 4.8 = 120 px of the 480 px scaled overlay; starting at x
        // -80, it ends at x 40.
        pick(overlay);
        Bitmap blended = shown(tool.binding.getSecondImage());
        // x 20 lies in the black part, so screen shows the picture's own colour; x 60 lies in the
        // white part, and screen with white gives white.
        assertTrue(near(blended.getPixel(20, 120), Color.rgb(100, 150, 200), 3));
        assertEquals(Color.WHITE, blended.getPixel(60, 120));
        // opacity: the blend over the picture at 100/255
        tool.binding.seekBar.setProgress(100);
        Bitmap layer = AppHost.draw(tool.binding.getFlLayer());
        // At opacity 100 the layer shows the white blend at alpha 100 over the picture.
        assertTrue(Tools2Run.hex(layer.getPixel(60, 120)), near(layer.getPixel(60, 120), Tools2Run.over(Color.argb(100, 255, 255, 255), Color.rgb(100, 150, 200)), 3));
    }

    @Test
    public void splashSquaresNoneSlotShowsTheWholeSquareAndTheSwapTurnsIt() {
        SplashSquareToolActivity tool = run.open(SplashSquareToolActivity.class, "Square", Tools2Run.picture(false));
        // The source bitmap loads asynchronously; the list is tapped only after it is set.
        run.host.await(() -> tool.getSourceBitmap() != null);
        run.tap(tool.getBinding().recyclerView, 3);
        run.tap(tool.getBinding().recyclerView, 0);
        View save = tool.getBinding().getRlSave();
        Bitmap none = AppHost.draw(save);
        int h = save.getHeight() / 2;
        // With the none slot the whole square is grey: the red half becomes a lighter grey than
        // the blue half.
        assertTrue(near(none.getPixel(10, h), Color.rgb(54, 54, 54), 2));
        assertTrue(near(none.getPixel(save.getWidth() - 10, h), Color.rgb(18, 18, 18), 2));
        tool.getBinding().firstImage.performClick();
        Bitmap swapped = AppHost.draw(save);
        // The swap turns the whole square back to colour.
        assertEquals(Color.RED, swapped.getPixel(10, h));
        assertEquals(Color.BLUE, swapped.getPixel(save.getWidth() - 10, h));
    }

    @Test
    public void motionCopiesFollowTheCountAngleAndOpacity() {
        MotionToolActivity tool = run.open(MotionToolActivity.class, null, Tools2Run.picture(true));
        run.host.await(tool::isReady);
        // two copies, 90 px apart, straight up, opaque: the nearer one covers y -18..78 above the subject (y 72..168)
        tool.binding.getSbOpacity().setProgress(100);
        tool.binding.getSbRotate().setProgress(90);
        // With 2 copies at 90 px steps, the nearer copy covers 72 - 90 = -18 to 168 - 90 = 78.
        tool.binding.getSbCount().setProgress(2);
        Bitmap trail = shown(tool.binding.getThirdToolImage());
        // (160,30) lies in the nearer copy; (160,200) below the subject and (300,120) beside it
        // stay empty.
        assertEquals(Color.RED, trail.getPixel(160, 30));
        assertEquals(0, trail.getPixel(160, 200));
        assertEquals(0, trail.getPixel(300, 120));
        // A count of 0 leaves only the subject, so the former copy area is empty.
        tool.binding.getSbCount().setProgress(0);
        trail = shown(tool.binding.getThirdToolImage());
        assertEquals(0, trail.getPixel(160, 30));
        assertEquals(Color.RED, trail.getPixel(160, 120));
    }

    @Test
    public void neonTabsAndListFollowEachOtherAndNoneClearsTheLayers() {
        NeonToolActivity tool = run.open(NeonToolActivity.class, "Neon", Tools2Run.picture(true));
        androidx.recyclerview.widget.RecyclerView list = tool.binding.getRvStyle();
        androidx.recyclerview.widget.LinearLayoutManager layout = (androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager();
        tool.binding.getTabLayout().getTabAt(3).select();
        run.host.run(java.time.Duration.ofMillis(200));
        // Selecting tab 3 is expected to scroll the list so that position 56 is the first visible
        // item.
        assertEquals(56, layout.findFirstVisibleItemPosition());
        // a user's swipe that ends inside the sixth set (81..89) selects its tab
        list.scrollToPosition(85);
        run.host.run(java.time.Duration.ofMillis(200));
        // A 40 px swipe left that ends inside positions 81 to 89 selects the sixth tab, index 5.
        run.drag(list, 200, 40, 160, 40);
        assertEquals(5, tool.binding.getTabLayout().getSelectedTabPosition());
        run.tap(list, 82);
        assertTrue(tool.binding.getFirstNeonImage().getDrawable() != null);
        // Position 0 is the none style, which clears both the first and third neon images.
        run.tap(list, 0);
        assertNull(tool.binding.getFirstNeonImage().getDrawable());
        assertNull(tool.binding.getThirdNeonImage().getDrawable());
    }

    @Test
    public void ratioPatternsGradientsAndTheBorderColourTheFrame() {
        RatioToolActivity tool = run.open(RatioToolActivity.class, "Ratio", Tools2Run.picture(false));
        View photo = tool.binding.photoView;
        assertEquals(View.VISIBLE, photo.getVisibility());
        // the blur sliders: strength recomputed from the picture, opacity of the blurred copy
        tool.binding.getFirstSeekBar().setProgress(70);
        // x 99 is the last red column beside the blue at x 100, so any blur changes it.
        int blurred = shown(tool.binding.photoView).getPixel(99, 75);
        assertNotEquals(Color.RED, blurred);
        tool.binding.getFirstSeekBar().setProgress(0);
        // Going back to 0 gives exact red, and returning to 70 gives the same value as before: the
        // blur is recomputed from the picture each time, not applied on top of the last result.
        assertEquals(Color.RED, shown(tool.binding.photoView).getPixel(99, 75));
        tool.binding.getFirstSeekBar().setProgress(70);
        assertEquals(blurred, shown(tool.binding.photoView).getPixel(99, 75));
        tool.binding.getSecondSeekBar().setProgress(100);
        // The second seek bar sets the photo view's image alpha directly, here to 100.
        assertEquals(100, tool.binding.photoView.getImageAlpha());

        run.tap(tool.binding.getSecondRecyclerView(), 0);
        run.tap(tool.binding.getFourthRecyclerView(), 1);
        run.tap(tool.binding.getRvDraw(), 2);
        // Choosing a pattern background hides the blurred photo layer.
        assertEquals(View.GONE, photo.getVisibility());
        Bitmap tile = AppHost.asset("mosaic/style_2.webp");
        Bitmap frame = AppHost.draw(tool.binding.getISave());
        assertEquals(tile.getPixel(1, 1), frame.getPixel(1, 1));
        // The tile repeats every 16 px: frame pixel (53,33), which is 3 tiles across and 2 down,
        // equals tile pixel (5,1).
        assertEquals(tile.getPixel(5, 1), frame.getPixel(5 + 16 * 3, 1 + 16 * 2));
        run.tap(tool.binding.getRvDraw(), 0);
        assertEquals(View.VISIBLE, photo.getVisibility());
        run.tap(tool.binding.getFourthRecyclerView(), 2);
        run.tap(tool.binding.getRvDraw(), 3);
        assertEquals(View.GONE, photo.getVisibility());
        // This background style gives the frame a bitmap drawable as its background.
        assertTrue(tool.binding.getISave().getBackground() instanceof BitmapDrawable);

        run.tap(tool.binding.getFourthRecyclerView(), 4);
        run.tap(tool.binding.getRvOptions(), 7);
        int border = Color.parseColor(ColorCode.colorList.get(7));
        ImageView picture = tool.binding.imageView;
        // The border is drawn as 10 px of padding around the picture, so x 3 shows the border
        // colour and x 20 shows red picture.
        assertEquals(10, picture.getPaddingLeft());
        Bitmap framed = AppHost.draw(picture);
        assertEquals(border, framed.getPixel(3, framed.getHeight() / 2));
        assertEquals(Color.RED, framed.getPixel(20, framed.getHeight() / 2));
    }

    @Test
    public void paintsEraserTakesStrokesAwayAndUndoBringsThemBack() {
        PaintToolActivity tool = run.open(PaintToolActivity.class, "Paint", Tools2Run.picture(false));
        // The stroke is drawn only after the paint view is laid out and has its picture.
        run.host.await(() -> tool.binding.paintView.getWidth() > 0 && tool.binding.paintView.getDrawable() != null);
        run.tap(tool.binding.recyclerView, 4);
        tool.binding.getSbOpacity().setProgress(255);
        run.drag(tool.binding.paintView, 200, 60, 300, 60);
        // Position 1 of the second list is the eraser; the vertical stroke at x 250 crosses the
        // row 60 line.
        run.tap(tool.binding.recyclerView2, 1);
        run.drag(tool.binding.paintView, 250, 20, 250, 100);
        Bitmap erased = AppHost.draw(tool.binding.getSaveFrame());
        // Where the eraser crossed, the picture's blue shows again; x 220, which the eraser
        // missed, keeps the black stroke.
        assertEquals(Color.BLUE, erased.getPixel(250, 60));
        assertEquals(Color.BLACK, erased.getPixel(220, 60));
        // Each click on the image view undoes one stroke: first the eraser stroke, so x 250 is
        // black again, and then the paint stroke, so x 220 is blue.
        tool.binding.imageView.performClick();
        Bitmap undone = AppHost.draw(tool.binding.getSaveFrame());
        assertEquals(Color.BLACK, undone.getPixel(250, 60));
        tool.binding.imageView.performClick();
        assertEquals(Color.BLUE, AppHost.draw(tool.binding.getSaveFrame()).getPixel(220, 60));
    }

    @Test
    public void pixAndProfileTakeAGalleryPictureAsTheirLayer() throws IOException {
        PixToolActivity pix = run.open(PixToolActivity.class, "Pix", Tools2Run.picture(false));
        // Position 0 starts a gallery pick, and the picked picture becomes the layer shown in
        // imageView.
        run.tap(pix.binding.recyclerView2, 0);
        pick(solid(30, 30, Color.GREEN));
        assertEquals(Color.GREEN, shown(pix.binding.imageView).getPixel(15, 15));
        ProfileToolActivity profile = run.open(ProfileToolActivity.class, "Profile", Tools2Run.picture(false));
        // Position 0 of the profile list also starts a gallery pick, and the picked picture
        // appears in the avatar image.
        run.tap(profile.binding.recyclerView, 0);
        pick(solid(30, 30, Color.CYAN));
        assertEquals(Color.CYAN, shown(profile.binding.getAvatarImage()).getPixel(15, 15));
    }
}
