package naveen.LovelyRose.activities.tools;

import static naveen.LovelyRose.activities.tools.Tools1Run.BLUE;
import static naveen.LovelyRose.activities.tools.Tools1Run.GREEN;
import static naveen.LovelyRose.activities.tools.Tools1Run.RED;
import static naveen.LovelyRose.activities.tools.Tools1Run.YELLOW;
import static naveen.LovelyRose.activities.tools.Tools1Run.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.IOException;

import naveen.LovelyRose.Photify;
import naveen.LovelyRose.activities.screens.ShareImageActivity;
import naveen.LovelyRose.editor.PathDrawView;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The erase / cut-out screen: from Home (saved PNG, share screen) and from the editor and the tools (result handed back). */
@RunWith(RobolectricTestRunner.class)
public class EraseToolTest {
    private static final int DONE = 2131362276;
    private final Tools1Run run = new Tools1Run();
    private EraseToolActivity tool;
    private PathDrawView view;

    /** Starts the screen as its callers do and waits for its one-second setup. */
    private void open(Intent intent) {
        tool = run.start(intent);
        // Setup is complete once the layout holds two children and the progress bar is gone.
        run.host.await(() -> tool.binding.relativeLayout.getChildCount() == 2 && tool.binding.progressBar.getVisibility() == View.GONE);
        view = tool.eraseView;
        // PathDrawView paints in onDraw, so one frame is drawn before its bitmap is read.
        run.frame();
    }

    private void openWith(Bitmap picture, String open) {
        EraseToolActivity.Companion.setSourceBitmap(picture);
        open(new Intent(RuntimeEnvironment.getApplication(), EraseToolActivity.class).putExtra("open", open));
    }

    /** Where a point of the picture (fractions of its size) lies in the erase view: the picture is padded and fitted. */
    private float[] point(float fx, float fy) {
        // The picture is padded by 42 dp on each side before it is fitted to the view's bitmap.
        float pad = 42 * tool.getResources().getDisplayMetrics().density;
        int w = EraseToolActivity.Companion.getImageWidth(), h = EraseToolActivity.Companion.getImageHeight();
        // For example, at density 1 with w = 120, scale = width / 204, so fx = 0.5 maps to (42 +
        // 60) * width / 204, the middle.
        float scale = view.getFinalBitmap().getWidth() / (w + 2 * pad);
        // the finger is `offset` dp below the point it works on
        float above = view.getOffset() * tool.getResources().getDisplayMetrics().density;
        return new float[] {(pad + fx * w) * scale, (pad + fy * h) * scale + above};
    }

    private void tap(float fx, float fy) {
        float[] p = point(fx, fy);
        run.stroke(view, p[0], p[1], p[0], p[1]);
    }

    /** The picture in the view at a point (fractions of the picture). */
    private int shown(float fx, float fy) {
        float[] p = point(fx, fy);
        float above = view.getOffset() * tool.getResources().getDisplayMetrics().density;
        // The finger offset is taken off again, so this reads the picture point itself, not the
        // point under the finger.
        return view.getFinalBitmap().getPixel((int) p[0], (int) (p[1] - above));
    }

    @Test
    public void cutoutFromTheEditorErasesAStrokeAndHandsTheCutOutBack() {
        Bitmap in = Tools1Run.picture(120, 80);
        // the editor's CUTOUT sets the picture under this name, then opens the screen with open = "Cutout"
        EraseToolActivity.Companion.setInputBitmap(in);
        open(new Intent(RuntimeEnvironment.getApplication(), EraseToolActivity.class).putExtra("open", "Cutout"));
        float[] from = point(0.1f, 0.25f), to = point(0.9f, 0.25f);
        // The stroke crosses the red and green quarters along the quarter-height row.
        run.line(view, from[0], to[0], from[1]);
        run.done(DONE);
        Bitmap out = run.result();
        assertEquals(120, out.getWidth());
        assertEquals(80, out.getHeight());
        // Only the stroked row loses its alpha; the untouched quarters keep their exact colours.
        assertEquals(0, Color.alpha(at(out, 0.5f, 0.25f)));
        assertEquals(RED, at(out, 0.25f, 0.05f));
        assertEquals(BLUE, at(out, 0.25f, 0.75f));
        assertEquals(YELLOW, at(out, 0.75f, 0.75f));
    }

    @Test
    public void fromHomeTheCutOutIsSavedAsPngAndTheShareScreenOpens() throws IOException {
        File photo = AppHost.save(Tools1Run.picture(120, 80), "photo.png");
        open(new Intent(RuntimeEnvironment.getApplication(), EraseToolActivity.class)
                .putExtra("image_path", photo.getPath()).putExtra("open", "Home"));
        // auto: one tap clears the red quarter (colours within the threshold)
        run.tapCell(tool.binding.recyclerView, 1);
        tap(0.25f, 0.25f);
        // History index 0 means the first edit has been recorded.
        run.host.await(() -> view.getHistoryIndex() == 0);
        shadowOf(tool).clickMenuItem(DONE);
        run.host.await(() -> run.host.top() instanceof ShareImageActivity);
        Bitmap saved = BitmapFactory.decodeFile(run.host.top().getIntent().getStringExtra("path"));
        assertNotNull(saved);
        assertEquals(0, Color.alpha(at(saved, 0.25f, 0.25f)));
        assertEquals(GREEN, at(saved, 0.75f, 0.25f));
        assertEquals(BLUE, at(saved, 0.25f, 0.75f));
    }

    @Test
    public void motionAndNeonGetTheCutOutUnderTheirOwnNames() {
        for (String open : new String[] {"Motion", "Neon"}) {
            // The shared picture is cleared each round, so one round's result cannot carry into
            // the next.
            Photify.Companion.setCurrentBitmap(null);
            openWith(Tools1Run.picture(120, 80), open);
            run.done(DONE);
            assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
            Bitmap handed = open.equals("Motion") ? MotionToolActivity.sharedBitmap : NeonToolActivity.Companion.getSharedBitmap();
            assertEquals(RED, at(handed, 0.25f, 0.25f));
            assertEquals(120, handed.getWidth());
            // The stack is emptied so the second round starts without the first round's screens.
            run.host.stack.clear();
        }
    }

    @Test
    public void autoUndoRedoLassoRestoreZoomAndSliders() {
        openWith(Tools1Run.picture(120, 80), "Cutout");
        run.tapCell(tool.binding.recyclerView, 1);
        tap(0.25f, 0.25f);
        run.host.await(() -> view.getHistoryIndex() == 0);
        assertEquals(0, Color.alpha(shown(0.25f, 0.25f)));
        assertEquals(GREEN, shown(0.75f, 0.25f));
        // the whole red quarter goes, its last row too
        Bitmap filled = view.getFinalBitmap();
        // This walks every row of the view's bitmap down the red quarter's middle column; no pixel
        // there may still be similar to RED.
        for (int y = 0, x = (int) point(0.25f, 0)[0]; y < filled.getHeight(); y++) {
            assertFalse(y + "", PathDrawView.Companion.isSim(view, filled.getPixel(x, y), RED));
        }
        // secondImage brings the red back (undo) and firstImage clears it again (redo).
        tool.binding.secondImage.performClick();
        assertEquals(RED, shown(0.25f, 0.25f));
        tool.binding.firstImage.performClick();
        assertEquals(0, Color.alpha(shown(0.25f, 0.25f)));

        // lasso: committing without an outline asks for one; a closed outline round the blue quarter's middle erases inside
        run.tapCell(tool.binding.recyclerView, 2);
        tool.binding.firstText.performClick();
        assertEquals("Please Draw a closed path!!!", ShadowToast.getTextOfLatestToast());
        float[] a = point(0.15f, 0.65f), b = point(0.35f, 0.85f);
        // The outline has four corners round the blue quarter's middle, from 0.15 to 0.35 across
        // and 0.65 to 0.85 down.
        run.stroke(view, a[0], a[1], b[0], a[1], b[0], b[1], a[0], b[1]);
        tool.binding.firstText.performClick();
        assertEquals(0, Color.alpha(shown(0.25f, 0.75f)));
        // A point outside the outline keeps its blue.
        assertEquals(BLUE, shown(0.05f, 0.95f));

        // restore brings the erased red back where it paints
        run.tapCell(tool.binding.recyclerView, 3);
        float[] r = point(0.1f, 0.25f), s = point(0.4f, 0.25f);
        run.line(view, r[0], s[0], r[1]);
        assertEquals(RED, shown(0.25f, 0.25f));

        // sliders: erase offset (progress - 150), brush size (progress + 2 dp), auto threshold (progress + 10, on release)
        tool.binding.secondSeekBar.setProgress(100);
        assertEquals(-50, view.getOffset());
        // The offset is set back to 150 so later strokes use the usual finger distance.
        tool.binding.secondSeekBar.setProgress(300);
        tool.binding.fifthSeekBar.setProgress(40);
        // The threshold changes only on release, so a drag is used rather than setProgress alone.
        run.drag(tool.binding.fifthSeekBar, 0.4f);
        assertEquals(tool.binding.fifthSeekBar.getProgress() + 10, view.getThreshold());

        // a bigger brush erases a wider stroke
        tool.binding.fourthSeekBar.setProgress(60);
        run.tapCell(tool.binding.recyclerView, 0);
        float[] c = point(0.6f, 0.7f), d = point(0.9f, 0.7f);
        run.line(view, c[0], d[0], c[1]);
        assertEquals(0, Color.alpha(shown(0.75f, 0.85f)));

        // zoom: the erase view no longer takes the finger
        run.tapCell(tool.binding.recyclerView, 4);
        assertFalse(view.getTouchEnabled());
        int history = view.getHistoryIndex();
        float[] z = point(0.6f, 0.25f), y = point(0.9f, 0.25f);
        run.line(view, z[0], y[0], z[1]);
        // In zoom mode a stroke adds no history and leaves the green quarter as it was.
        assertEquals(history, view.getHistoryIndex());
        assertEquals(GREEN, shown(0.75f, 0.25f));

        // lasso again: an outline kept round the green quarter, then one erased inside it; each acts alone
        run.tapCell(tool.binding.recyclerView, 2);
        float[] e = point(0.55f, 0.05f), f = point(0.95f, 0.45f), g = point(0.65f, 0.15f), h = point(0.85f, 0.35f);
        run.stroke(view, e[0], e[1], f[0], e[1], f[0], f[1], e[0], f[1]);
        // secondText keeps the outer outline without erasing, and firstText then erases only
        // inside the inner one.
        tool.binding.secondText.performClick();
        run.stroke(view, g[0], g[1], h[0], g[1], h[0], h[1], g[0], h[1]);
        tool.binding.firstText.performClick();
        assertEquals(0, Color.alpha(shown(0.75f, 0.25f)));
        // The point at (0.6, 0.1) lies inside the kept outline but outside the erased one, so it
        // stays green.
        assertEquals(GREEN, shown(0.6f, 0.1f));
    }
}
