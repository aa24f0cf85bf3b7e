/*
 * Checks the Resize screen, which is opened with a file path as its image_path extra. A 400x300
 * two-colour picture is saved to the cache, and the tool is opened on it. Width and height strings
 * are typed in and Done is clicked; the test then reads back either the toast shown or the JPEG
 * saved under Pictures and handed to ShareImageActivity. Invalid sizes, a file that stops
 * decoding, and a missing path or file are each checked for their message, and for whether the
 * screen stays open or closes.
 */
package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.host.AppHost.near;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import naveen.LovelyRose.R;
import naveen.LovelyRose.activities.screens.ShareImageActivity;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Resize, opened from Home with the picked picture's path: checked sizes, a JPEG in Pictures, the share screen. */
@RunWith(RobolectricTestRunner.class)
public class Tools2ResizeTest {
    private final Tools2Run run = new Tools2Run();
    private final Context app = RuntimeEnvironment.getApplication();

    private File jpeg() throws IOException {
        // Scaling without filtering keeps a hard edge at x 200 between the red and blue halves.
        return AppHost.save(Bitmap.createScaledBitmap(Tools2Run.picture(false), 400, 300, false), new File(app.getCacheDir(), "picked.jpg"));
    }

    /** HomeResultListener's intent for "Resize": the picked picture's path as image_path. */
    private ResizeToolActivity open(String path) {
        Activity top = run.host.start(new Intent(app, ResizeToolActivity.class).putExtra("image_path", path));
        // Half a second of host time lets the screen load the picture.
        run.host.run(Duration.ofMillis(500));
        return (ResizeToolActivity) top;
    }

    private String done(ResizeToolActivity tool, String width, String height) {
        tool.getBinding().getEtWidth().setText(width);
        tool.getBinding().getEtHeight().setText(height);
        // The toast record is cleared first, so AppHost.toast() returns only what this click
        // produced.
        ShadowToast.reset();
        shadowOf(tool).clickMenuItem(R.id.action_done);
        run.host.run(Duration.ofMillis(500));
        return AppHost.toast();
    }

    @Test
    public void resizeSavesAJpegOfTheSizeToPicturesAndOpensTheShareScreen() throws IOException {
        ResizeToolActivity tool = open(jpeg().getAbsolutePath());
        assertEquals(View.GONE, tool.getBinding().progressBar.getVisibility());
        // A target of 200x100 from a 400x300 picture does not keep the aspect ratio, so the
        // stretch is visible in the saved size.
        String t = done(tool, "200", "100");
        run.host.await(() -> run.host.top() instanceof ShareImageActivity);
        assertTrue(tool.isFinishing());
        String path = run.host.top().getIntent().getStringExtra("path");
        assertTrue(path, path.contains("Pictures"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(path, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // x 50 and x 150 are the middles of the red and blue halves; the tolerance of 16 allows
        // for JPEG loss.
        assertTrue(near(saved.getPixel(50, 50), Color.RED, 16));
        assertTrue(near(saved.getPixel(150, 50), Color.BLUE, 16));
    }

    @Test
    public void oneEmptySideFollowsThePicturesAspect() throws IOException {
        ResizeToolActivity tool = open(jpeg().getAbsolutePath());
        // An empty width follows the aspect of the 400x300 picture: 150 × 400 / 300 = 200.
        done(tool, "", "150");
        run.host.await(() -> run.host.top() instanceof ShareImageActivity);
        Bitmap saved = BitmapFactory.decodeFile(run.host.top().getIntent().getStringExtra("path"));
        assertEquals(200, saved.getWidth());
        assertEquals(150, saved.getHeight());
    }

    @Test
    public void badSizesAreRefusedWithTheirMessages() throws IOException {
        ResizeToolActivity tool = open(jpeg().getAbsolutePath());
        // Each call clears the toast record again, so each message belongs to its own input.
        assertEquals(app.getString(R.string.fill_the_fields), done(tool, "", ""));
        assertEquals(app.getString(R.string.invalid_value), done(tool, "0", "100"));
        // more digits than an int holds
        assertEquals(app.getString(R.string.size_big), done(tool, "99999999999", "100"));
        // A width of 7001 is refused with the same message as an over-long number.
        assertEquals(app.getString(R.string.size_big), done(tool, "7001", "100"));
        // one side empty: the size derived from the other is held to the same limits
        assertEquals(app.getString(R.string.invalid_dimensions), done(tool, "", "0"));
        // None of the refused inputs closes the screen or moves on to sharing.
        assertSame(tool, run.host.top());
        assertFalse(tool.isFinishing());
    }

    @Test
    public void aPictureThatNoLongerDecodesShowsFailedToSaveAndSharesNothing() throws IOException {
        File file = jpeg();
        ResizeToolActivity tool = open(file.getAbsolutePath());
        // The file is overwritten with three bytes after the screen has loaded, so decoding fails
        // only at save time.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        done(tool, "200", "100");
        run.host.await(() -> tool.getBinding().progressBar.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.failed_to_save), AppHost.toast());
        assertSame(tool, run.host.top());
        // opened again on the file that is no picture: the screen loads without its spinner
        ResizeToolActivity again = open(file.getAbsolutePath());
        assertEquals(View.GONE, again.getBinding().progressBar.getVisibility());
    }

    @Test
    public void aMissingPathOrFileShowsTheLoadingErrorAndCloses() {
        // With no image_path extra, the screen shows the loading error and finishes at once.
        ResizeToolActivity noPath = (ResizeToolActivity) run.host.start(new Intent(app, ResizeToolActivity.class));
        assertTrue(noPath.isFinishing());
        assertEquals(app.getString(R.string.error_loading_image), AppHost.toast());
        ShadowToast.reset();
        ResizeToolActivity noFile = open(new File(app.getCacheDir(), "gone.jpg").getAbsolutePath());
        assertTrue(noFile.isFinishing());
        assertEquals(app.getString(R.string.error_loading_image), AppHost.toast());
    }
}
