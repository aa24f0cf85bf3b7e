/*
 * Drives the compress screen under Robolectric through the shared Tools1Run helper. Each test
 * starts the screen with or without an image_path extra, waits on the host until the background
 * work settles, then checks the files, the on-screen text and the toast. The main test follows the
 * first compression, then a slider drag that recompresses, then the toolbar item that opens the
 * share screen with the saved path. The other tests cover leaving during the work and bad input.
 */
package naveen.LovelyRose.activities.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;

import naveen.LovelyRose.R;
import naveen.LovelyRose.activities.screens.ShareImageActivity;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The compress tool as Home starts it (image_path): first pass, quality slider, Done saves and shares; its error paths. */
@RunWith(RobolectricTestRunner.class)
public class CompressToolTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own helper and host
     * stack.
     */
    private final Tools1Run run = new Tools1Run();

    private CompressToolActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompressToolActivity.class);
        // A null path leaves the intent with no extra at all. start also sets the click-counter
        // preference to 2 and runs 500 ms of the host clock before it returns.
        return run.start(path == null ? intent : intent.putExtra("image_path", path));
    }

    /** A PNG of random opaque colours, which compresses poorly. */
    private static File noisePhoto(int width, int height, long seed, String name) throws IOException {
        // Each pixel gets 24 random colour bits ORed with a full alpha byte. For example, 0x123456
        // becomes 0xFF123456. The fixed seed gives the same noise on every run, so the size
        // comparisons stay reproducible.
        int[] noise = new int[width * height];
        Random random = new Random(seed);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        return AppHost.save(Bitmap.createBitmap(noise, width, height, Bitmap.Config.ARGB_8888), name);
    }

    @Test
    public void firstPassQualitySliderThenDoneSavesTheCompressedFileAndShares() throws IOException {
        File photo = noisePhoto(400, 300, 1, "photo.png");
        CompressToolActivity tool = open(photo.getPath());
        // The first pass runs in the background, so the test polls until a compressed file exists
        // before it reads any sizes.
        run.host.await(() -> tool.getCompressedFile() != null);
        long first = tool.getImageFile().length();
        // Noise compresses poorly as PNG, so a smaller output shows the tool really re-encoded the
        // picture.
        assertTrue(first < photo.length());
        // Checks the aspect ratio, not the size. A 400×300 bitmap gives 400·300/300 = 400, and a
        // 200×150 downscale also passes.
        assertEquals(400, tool.getScaledBitmap().getWidth() * 300 / tool.getScaledBitmap().getHeight());
        assertTrue(tool.binding.infoText.getText().toString().endsWith("KB"));

        // Dragging to a tenth of the slider's width lowers the quality. The recompression ends
        // with the progress bar hidden, which is what the next line waits for.
        run.drag(tool.binding.seekBar, 0.1f);
        run.host.await(() -> tool.binding.progressBar.getVisibility() == View.GONE);
        File quality = tool.getImageFile();
        // The lower quality must at least halve the first-pass size.
        assertTrue(quality.length() < first / 2);
        assertEquals(tool.binding.seekBar.getProgress() + "", tool.binding.valueText.getText().toString());

        shadowOf(tool).clickMenuItem(R.id.tool);
        run.host.await(() -> run.host.top() instanceof ShareImageActivity);
        File saved = new File(run.host.top().getIntent().getStringExtra("path"));
        // The file handed to the share screen must be byte-for-byte the last recompressed file,
        // and it keeps the full width of 400.
        assertArrayEquals(Files.readAllBytes(quality.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(400, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void leavingDuringTheFirstPassShowsNoError() throws IOException {
        // A 2000×1500 picture keeps the first pass busy long enough that back is pressed while it
        // runs.
        File photo = noisePhoto(2000, 1500, 2, "big.png");
        CompressToolActivity tool = (CompressToolActivity) run.host.start(
                new Intent(RuntimeEnvironment.getApplication(), CompressToolActivity.class).putExtra("image_path", photo.getPath()));
        tool.getOnBackPressedDispatcher().onBackPressed();
        run.host.idle();
        // Waiting for the job to finish, not only for the screen to close, gives any late error
        // toast time to appear before the null check.
        run.host.await(() -> tool.getJob().isCompleted());
        assertNull(AppHost.toast());
    }

    @Test
    public void aMissingFileShowsTheErrorAndNoPathShowsFailedAndCloses() {
        // The path points into the app's files directory at a file that was never written, so
        // loading fails on the error path.
        CompressToolActivity tool = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "gone.jpg").getPath());
        run.host.await(() -> tool.binding.progressBar.getVisibility() == View.GONE);
        assertEquals(tool.getString(2131951617), AppHost.toast());
        assertNull(tool.getCompressedFile());

        // With no image_path, the screen finishes during start and shows the failed toast.
        CompressToolActivity without = open(null);
        assertTrue(without.isFinishing());
        assertEquals(without.getString(R.string.failed), AppHost.toast());
    }
}
