/*
 * Checks three editor rules under Robolectric: EditorView's undo/redo history of set pictures, the
 * blank-border crop of a snapshot of the editor, and what the sticker handles do to a sticker's
 * matrix. The crop and sticker tests open EditorImageActivity through EditorRun.open on a saved
 * 200×150 red file and then act on its editorView. The crop test goes through the crop helper,
 * which shows a picture, lets the host run, and blocks on the suspending crop. Sticker checks read
 * pixels through AppHost.draw and read geometry from the sticker's matrix through map and angle.
 */
package naveen.LovelyRose.activities.screens;

import static naveen.LovelyRose.activities.screens.EditorRun.drag;
import static naveen.LovelyRose.activities.screens.EditorRun.open;
import static naveen.LovelyRose.activities.screens.EditorRun.picture;
import static naveen.LovelyRose.activities.screens.EditorRun.tap;
import static naveen.LovelyRose.host.AppHost.draw;
import static naveen.LovelyRose.host.AppHost.save;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;

import java.time.Duration;

import app.stickers.StickerDrawable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import naveen.LovelyRose.editor.editor.EditorView;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sticker.Sticker;
import text.TextSticker;
import text.TextStyle;

/** The rules under the editor's jobs: the picture history, the blank-border crop of a snapshot, the sticker handles. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh host. Open, crop
     * and the sticker test all run or idle the app through it.
     */
    private final AppHost host = new AppHost();

    @Test
    public void historyStepsBackAndForthAndANewPictureAfterUndoDropsTheUndoneOnes() {
        EditorView view = new EditorView(RuntimeEnvironment.getApplication(), null);
        Bitmap red = picture(8, 8, Color.RED);
        view.setImageSource(red);
        // Blackening the bitmap after it was set tests that the history holds its own copy: the
        // later undo back to this entry must still read red.
        red.eraseColor(Color.BLACK);
        view.setImageSource(picture(8, 8, Color.GREEN));
        view.setImageSource(picture(8, 8, Color.BLUE));
        // History is now red, green, blue, with blue current, so one undo lands on green.
        view.undo();
        assertEquals(Color.GREEN, view.getCurrentBitmap().getPixel(0, 0));
        view.undo();
        // The first of these undos reaches red; the second has nothing older, so red stays
        // current.
        view.undo();
        assertEquals("history keeps its own copy", Color.RED, view.getCurrentBitmap().getPixel(0, 0));
        view.redo();
        // After one redo to green, setting yellow drops blue, so the following redo has nothing to
        // redo and yellow stays.
        view.setImageSource(picture(8, 8, Color.YELLOW));
        view.redo();
        assertEquals(Color.YELLOW, view.getCurrentBitmap().getPixel(0, 0));
        view.undo();
        assertEquals(Color.GREEN, view.getCurrentBitmap().getPixel(0, 0));
        // Of two redos from green, the first reaches yellow and the second finds nothing newer.
        view.redo();
        view.redo();
        assertEquals(Color.YELLOW, view.getCurrentBitmap().getPixel(0, 0));
    }

    @Test
    public void borderCropKeepsTheLastRowAndColumnAndAOnePixelPicture() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        // Pictures are made as wide as the view, and the asserts expect their pixels back at the
        // same coordinates.
        int width = editor.binding.editorView.getWidth();

        // A red picture with a blue last column and a green last row (whose last pixel stays
        // blue). The crop must keep both edge lines, so the full width and all 100 rows survive.
        Bitmap framed = picture(width, 100, Color.RED);
        for (int y = 0; y < 100; y++) {
            framed.setPixel(width - 1, y, Color.BLUE);
        }
        for (int x = 0; x < width - 1; x++) {
            framed.setPixel(x, 99, Color.GREEN);
        }
        Bitmap cropped = crop(editor, framed);
        assertEquals(width, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(width - 1, 40));
        assertEquals(Color.GREEN, cropped.getPixel(40, 99));

        // A transparent picture with one magenta pixel at (120, 60) crops to that single pixel,
        // which needs the view to be wider than 120.
        Bitmap dot = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);
        dot.setPixel(120, 60, Color.MAGENTA);
        cropped = crop(editor, dot);
        assertEquals(1, cropped.getWidth());
        assertEquals(1, cropped.getHeight());
        assertEquals(Color.MAGENTA, cropped.getPixel(0, 0));

        // With every pixel transparent there is nothing to crop to, and the result is expected at
        // the whole view's width and height rather than the picture's 100 rows.
        cropped = crop(editor, Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888));
        assertEquals(width, cropped.getWidth());
        assertEquals(editor.binding.editorView.getHeight(), cropped.getHeight());
    }

    /** Shows the picture in the editor and crops a snapshot of it, as the sticker and text Done do. */
    private Bitmap crop(EditorImageActivity editor, Bitmap shown) throws InterruptedException {
        editor.applyBitmap(shown);
        // The 500 ms run lets the shown picture settle before the snapshot is taken.
        host.run(Duration.ofMillis(500));
        // runBlocking drives the suspending cropBlankBorders from Java by passing it the lambda's
        // continuation, and returns its Bitmap once it completes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> CropBlankBordersCoroutineKt.cropBlankBorders(editor, continuation));
    }

    @Test
    public void stickerHandlesFlipAlignAndScaleRotate() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        EditorView layer = editor.binding.editorView;
        // The left half is blue and the right half green, so a horizontal flip shows as a colour
        // change at a fixed screen point.
        Bitmap halves = picture(40, 40, Color.BLUE);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 40; y++) {
                halves.setPixel(x, y, Color.GREEN);
            }
        }
        Sticker picture = new StickerDrawable(new BitmapDrawable(editor.getResources(), halves));
        layer.addSticker(picture);
        host.idle();
        // Point (10, 20) of the sticker's own picture lies in the blue half; map gives where it
        // lands in the view.
        PointF left = map(picture, 10, 20);
        assertEquals(Color.BLUE, draw(layer).getPixel((int) left.x, (int) left.y));
        float[] corners = picture.getMappedCorners();
        // Mapped corners hold x, y pairs for four corners, so this taps the second corner, the
        // flip handle; the same screen point must then show green.
        tap(layer, corners[2], corners[3]);
        // Handling is cleared before drawing so the pixel is read with no sticker selected.
        layer.setHandlingSticker(null);
        assertEquals("flipped", Color.GREEN, draw(layer).getPixel((int) left.x, (int) left.y));

        PointF centre = picture.getMappedCenterPoint();
        // The sticker is rotated 30° about its mapped centre and selected so its handles act.
        // Tapping the third corner, the align handle, must bring the angle back to 0 about the
        // same centre.
        Matrix turned = new Matrix(picture.getMatrix());
        turned.postRotate(30, centre.x, centre.y);
        picture.setMatrix(turned);
        layer.setHandlingSticker(picture);
        corners = picture.getMappedCorners();
        tap(layer, corners[4], corners[5]);
        assertEquals("aligned", 0f, angle(picture), 0.01f);
        assertEquals(centre.x, picture.getMappedCenterPoint().x, 0.01f);
        assertEquals(centre.y, picture.getMappedCenterPoint().y, 0.01f);

        // Clearing the sticker list leaves only the text sticker for the drag.
        layer.getStickers().clear();
        TextStyle style = new TextStyle();
        style.setText("Hi");
        TextSticker text = new TextSticker(editor, style);
        layer.addSticker(text);
        host.idle();
        centre = text.getMappedCenterPoint();
        corners = text.getMappedCorners();
        // the handle dragged a quarter turn round the centre, twice as far out
        float dx = corners[6] - centre.x, dy = corners[7] - centre.y;
        // Take dx = 30 and dy = 10: the target is centre + (-20, 60), the offset turned 90° in
        // screen coordinates and doubled. The sticker must end rotated 90°, with its fourth corner
        // on the target and its centre unmoved.
        drag(layer, corners[6], corners[7], centre.x - 2 * dy, centre.y + 2 * dx);
        assertEquals(90f, angle(text), 0.01f);
        float[] moved = text.getMappedCorners();
        assertEquals(centre.x - 2 * dy, moved[6], 0.5f);
        assertEquals(centre.y + 2 * dx, moved[7], 0.5f);
        assertEquals(centre.x, text.getMappedCenterPoint().x, 0.01f);
        assertEquals(centre.y, text.getMappedCenterPoint().y, 0.01f);
    }

    private static PointF map(Sticker sticker, float x, float y) {
        float[] point = {x, y};
        // mapPoints writes the mapped point back into the same array.
        sticker.getMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    private static float angle(Sticker sticker) {
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        // For rotation θ at uniform scale s > 0, MSCALE_X and MSKEW_Y are s·cos θ and s·sin θ, so
        // atan2 gives θ whatever the scale; at 90° they are 0 and s.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }
}
