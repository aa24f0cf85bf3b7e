/*
 * Drives the photo editor under Robolectric the way a user would, through an AppHost and the
 * EditorRun helpers. The tests use AppHost's start, run, await, top and outside members, and
 * EditorRun's open, tapRow, tap and picture. Each test opens a plain coloured picture and acts
 * through the bindings, menu items and Back. It then checks the editor's current bitmap, which
 * panels are visible, which activity is on top, and the last toast. The editor and its tools hand
 * pictures over through Photify.Companion's current bitmap, so several checks compare object
 * identity with it rather than pixels.
 */
package naveen.LovelyRose.activities.screens;

import static naveen.LovelyRose.activities.screens.EditorRun.countOther;
import static naveen.LovelyRose.activities.screens.EditorRun.open;
import static naveen.LovelyRose.activities.screens.EditorRun.picture;
import static naveen.LovelyRose.activities.screens.EditorRun.tap;
import static naveen.LovelyRose.activities.screens.EditorRun.tapRow;
import static naveen.LovelyRose.host.AppHost.draw;
import static naveen.LovelyRose.host.AppHost.save;
import static naveen.LovelyRose.host.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.rating.LinkDialog;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import naveen.LovelyRose.Photify;
import naveen.LovelyRose.R;
import naveen.LovelyRose.activities.tools.AdjustmentToolActivity;
import naveen.LovelyRose.activities.tools.BackgroundToolActivity;
import naveen.LovelyRose.activities.tools.BlurSquareToolActivity;
import naveen.LovelyRose.activities.tools.BlurToolActivity;
import naveen.LovelyRose.activities.tools.CropperToolActivity;
import naveen.LovelyRose.activities.tools.EraseToolActivity;
import naveen.LovelyRose.activities.tools.FilterToolActivity;
import naveen.LovelyRose.activities.tools.FrameProfileToolActivity;
import naveen.LovelyRose.activities.tools.HslToolActivity;
import naveen.LovelyRose.activities.tools.MirrorToolActivity;
import naveen.LovelyRose.activities.tools.MosaicToolActivity;
import naveen.LovelyRose.activities.tools.MotionToolActivity;
import naveen.LovelyRose.activities.tools.NeonToolActivity;
import naveen.LovelyRose.activities.tools.OverlayToolActivity;
import naveen.LovelyRose.activities.tools.PaintToolActivity;
import naveen.LovelyRose.activities.tools.PixToolActivity;
import naveen.LovelyRose.activities.tools.ProfileToolActivity;
import naveen.LovelyRose.activities.tools.RatioToolActivity;
import naveen.LovelyRose.activities.tools.SplashSquareToolActivity;
import naveen.LovelyRose.databinding.ActivityEditorImageBinding;
import naveen.LovelyRose.databinding.FragmentTextToolBinding;
import naveen.LovelyRose.host.AppHost;
import naveen.LovelyRose.model.EditingToolsModel;
import naveen.LovelyRose.views.ZoomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import sticker.Sticker;
import text.TextSticker;
import text.TextStyle;
import texttool.TextFragment;

/** The editor's jobs as a user does them: open, tools, stickers, text, undo/redo, zoom, save, back. */
@RunWith(RobolectricTestRunner.class)
public class EditorImageActivityTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppHost and no
     * activity stack carries over.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void homeGalleryPickOpensThePictureAndADoneResultOrABadFileToo() throws Exception {
        // Both the newer and the older read permission are granted before the gallery pick reads
        // the picture back.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Inserts a 200x150 blue PNG into MediaStore so that the pick can be answered with a real
        // content URI.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "blue.png");
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = app.getContentResolver().openOutputStream(picked)) {
            picture(200, 150, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeScreenActivity home = (HomeScreenActivity) host.start(new Intent(app, HomeScreenActivity.class));
        // fourthImage starts the gallery pick, whose intent lands in host.outside instead of
        // opening a screen.
        home.binding.fourthImage.performClick();
        host.run(Duration.ofMillis(300));
        assertEquals(Intent.ACTION_PICK, host.outside.get(0).intent.getAction());
        // Answering the pick with RESULT_OK and the picture's URI makes home open the editor; run
        // waits for the editor to load it.
        host.answer(host.outside.get(0), Activity.RESULT_OK, new Intent().setData(picked));
        EditorImageActivity editor = (EditorImageActivity) host.run(Duration.ofMillis(500));
        ActivityEditorImageBinding b = editor.binding;
        // The whole 200 px width was loaded, the spinner is hidden, the editor view is shown, and
        // its drawn centre pixel is blue.
        assertEquals(200, b.editorView.getCurrentBitmap().getWidth());
        assertEquals(View.GONE, b.progressBar.getVisibility());
        assertEquals(View.VISIBLE, b.editorView.getVisibility());
        Bitmap shown = draw(b.editorView);
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // a tool's result opens the editor on the shared picture
        Bitmap shared = picture(80, 60, Color.GREEN);
        // With the "done" extra the editor shows Photify's current bitmap as it is, so the very
        // same object must be shown.
        Photify.Companion.setCurrentBitmap(shared);
        EditorImageActivity fromTool = (EditorImageActivity) host.start(
                new Intent(app, EditorImageActivity.class).putExtra("done", "done"));
        host.run(Duration.ofMillis(500));
        assertSame(shared, fromTool.binding.editorView.getCurrentBitmap());
        assertEquals(View.GONE, fromTool.binding.progressBar.getVisibility());

        // A file whose bytes aren't a picture; opening it must leave the editor with no bitmap and
        // toast feature_not_available.
        File bad = new File(app.getFilesDir(), "bad.jpg");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not a picture".getBytes());
        }
        EditorImageActivity broken = open(host, bad);
        host.await(() -> toast() != null);
        assertEquals(app.getString(R.string.feature_not_available), toast());
        assertNull(broken.binding.editorView.getCurrentBitmap());
    }

    @Test
    public void toolStripOpensEveryToolWithThePictureAndItsDoneComesBack() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        // Each row holds a strip position, the activity it opens, and the "open" extra that
        // activity must get (null where none). Positions 3, 6 and 8 open popup lists instead and
        // are handled next; 5 and 7 are the sticker and text tools tested below.
        Object[][] strip = {
                {0, CropperToolActivity.class, "Crop"}, {1, FilterToolActivity.class, "Filter"},
                {2, AdjustmentToolActivity.class, null}, {4, HslToolActivity.class, null},
                {9, RatioToolActivity.class, "Ratio"}, {10, BackgroundToolActivity.class, "Background"},
                {11, MirrorToolActivity.class, "Mirror"}, {12, FrameProfileToolActivity.class, "Frame"},
                {13, ProfileToolActivity.class, "Profile"}, {14, OverlayToolActivity.class, "Overlay"},
                {15, NeonToolActivity.class, "Neon"}};
        for (Object[] item : strip) {
            tapRow(host, b.recyclerViewTools, (int) item[0]);
            leaveTool(editor, (Class<?>) item[1], (String) item[2]);
        }
        Object[][] popups = {
                {3, FrameProfileToolActivity.class, "Frame"}, {3, ProfileToolActivity.class, "Profile"},
                {3, OverlayToolActivity.class, "Overlay"}, {3, BackgroundToolActivity.class, "Background"},
                {3, NeonToolActivity.class, "Neon"}, {3, MotionToolActivity.class, null},
                {3, EraseToolActivity.class, "Cutout"}, {3, BlurToolActivity.class, "Blur"},
                {3, PixToolActivity.class, "Pix"},
                {6, PaintToolActivity.class, "Paint"}, {6, MosaicToolActivity.class, "Mosaic"},
                {8, BlurSquareToolActivity.class, "Square"}, {8, SplashSquareToolActivity.class, "Square"}};
        // row counts up while the strip position repeats and goes back to 0 when it changes. The
        // nine entries for 3 thus tap popup rows 0 to 8, then 6 starts again at row 0 and 8 at row
        // 0.
        int row = 0;
        for (int i = 0; i < popups.length; i++) {
            row = i > 0 && popups[i][0].equals(popups[i - 1][0]) ? row + 1 : 0;
            // A popup still open from the previous entry is closed with Back first, as the back
            // test shows Back does.
            if (b.rlTools.getVisibility() == View.VISIBLE) {
                editor.getOnBackPressedDispatcher().onBackPressed();
            }
            tapRow(host, b.recyclerViewTools, (int) popups[i][0]);
            // The strip tap must show the popup list rlTools, and its row then opens the tool.
            assertEquals(View.VISIBLE, b.rlTools.getVisibility());
            tapRow(host, b.rlTools, row);
            leaveTool(editor, (Class<?>) popups[i][1], (String) popups[i][2]);
        }

        // the cropper's own Done hands its picture back; a result without "done" shows the toast
        Bitmap before = b.editorView.getCurrentBitmap();
        // The cropper's menu item R.id.tool ends it with its result. The editor then shows
        // Photify's current bitmap, a different object from the one before, since Bitmap equality
        // is identity.
        tapRow(host, b.recyclerViewTools, 0);
        host.run(Duration.ofMillis(300));
        shadowOf(host.top()).clickMenuItem(R.id.tool);
        host.await(() -> host.top() == editor);
        assertSame(editor, host.top());
        assertSame(Photify.Companion.getCurrentBitmap(), b.editorView.getCurrentBitmap());
        assertNotEquals(before, b.editorView.getCurrentBitmap());
        tapRow(host, b.recyclerViewTools, 0);
        // A RESULT_OK without the "done" extra counts as a failure, and the editor toasts
        // action_failed.
        host.top().setResult(Activity.RESULT_OK, new Intent());
        host.top().finish();
        host.idle();
        assertEquals(app.getString(R.string.action_failed), toast());
    }

    /** The tool on top is the expected one with the editor's picture; it is left with Back (no result). */
    private void leaveTool(EditorImageActivity editor, Class<?> tool, String open) {
        // run lets the tool finish starting before its class and its "open" extra are checked.
        host.run(Duration.ofMillis(300));
        Activity top = host.top();
        assertEquals(tool, top.getClass());
        assertEquals(open, top.getIntent().getStringExtra("open"));
        Bitmap picture = editor.binding.editorView.getCurrentBitmap();
        if (tool == EraseToolActivity.class) {
            // the cut-out screen fits the picture it was handed into its own canvas
            Bitmap given = EraseToolActivity.Companion.getInputBitmap();
            // The picture's centre (100, 75) is compared with the centre of the bitmap the tool
            // was given, whatever size that bitmap has.
            assertEquals(picture.getPixel(100, 75), given.getPixel(given.getWidth() / 2, given.getHeight() / 2));
        } else {
            // Any other tool gets the editor's bitmap object itself through Photify; the tool's
            // class name is the failure message.
            assertSame(tool.getSimpleName(), picture, Photify.Companion.getCurrentBitmap());
        }
        // Finishing with no result, as Back does, must bring the editor back on top.
        top.finish();
        host.idle();
        assertSame(editor, host.top());
    }

    @Test
    public void stickerToolAddsEachCategorysStickersFadesDeletesMergesOrDrops() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        Bitmap plain = b.editorView.getCurrentBitmap();
        // Strip position 5 is the sticker tool: it sets the current tool to STICKER and shows the
        // sticker panel.
        tapRow(host, b.recyclerViewTools, 5);
        assertEquals(EditingToolsModel.STICKER, editor.getCurrentTool());
        assertEquals(View.VISIBLE, b.cStickers.getVisibility());
        // rvStickerIcons has 20 category icons, one for each entry of counts below.
        assertEquals(26, b.rvStickers.getAdapter().getItemCount());
        assertEquals(20, b.rvStickerIcons.getAdapter().getItemCount());
        // categories: the 16 sticker folders, the letters, sets "aa" and "3", the letters again
        int[] counts = {50, 51, 51, 36, 31, 30, 42, 35, 17, 42, 22, 37, 65, 29, 4, 25, 26, 22, 25, 26};
        List<Sticker> stickers = b.editorView.getStickers();
        // For each category its last sticker is tapped, so the list must hold exactly
        // counts[category] items. Each tap adds one sticker to the editor's live list, hides
        // wStickers and shows the edit bar; clicking the bar brings wStickers back.
        for (int category = 0; category < counts.length; category++) {
            tapRow(host, b.rvStickerIcons, category);
            assertEquals(counts[category], b.rvStickers.getAdapter().getItemCount());
            tapRow(host, b.rvStickers, counts[category] - 1);
            assertEquals(category + 1, stickers.size());
            assertEquals(View.GONE, b.wStickers.getVisibility());
            assertEquals(View.VISIBLE, b.stickerEditLayout.getVisibility());
            b.stickerEditLayout.performClick();
            assertEquals(View.VISIBLE, b.wStickers.getVisibility());
        }
        // Progress 100 on the seekbar becomes alpha 100 on the current sticker.
        b.stickerSeekBar.setProgress(100);
        assertEquals(100, b.editorView.getCurrentSticker().getAlpha());
        // Corners come as x,y pairs. Tapping the first pair removes the current sticker, leaving
        // 19 of the 20.
        float[] corners = b.editorView.getCurrentSticker().getMappedCorners();
        tap(b.editorView, corners[0], corners[1]);
        assertEquals(19, stickers.size());

        // Done merges the placed stickers into a new bitmap, which doesn't happen at once, so the
        // test waits for the bitmap to change. Afterwards the list is empty, more than 300 pixels
        // differ from red, and the editor is back at NONE with the strip shown.
        b.stickerDoneButton.performClick();
        host.await(() -> b.editorView.getCurrentBitmap() != plain);
        Bitmap merged = b.editorView.getCurrentBitmap();
        assertTrue(stickers.isEmpty());
        assertTrue(countOther(merged, Color.RED) > 300);
        assertEquals(View.VISIBLE, b.recyclerViewTools.getVisibility());
        assertEquals(EditingToolsModel.NONE, editor.getCurrentTool());

        // A sticker placed and then dropped with the toolbar's home item leaves the merged bitmap
        // object in place.
        tapRow(host, b.recyclerViewTools, 5);
        tapRow(host, b.rvStickers, 0);
        assertEquals(1, stickers.size());
        shadowOf(editor).clickMenuItem(android.R.id.home);
        host.run(Duration.ofMillis(500));
        assertTrue(stickers.isEmpty());
        assertSame(merged, b.editorView.getCurrentBitmap());
        assertEquals(View.VISIBLE, b.recyclerViewTools.getVisibility());
        assertEquals(EditingToolsModel.NONE, editor.getCurrentTool());
        // the photo area keeps the editor's width, and the next sticker merges into the picture
        assertEquals(b.editorLayout.getWidth(), b.photoContainer.getWidth());
        Bitmap shown = draw(b.editorView);
        // The pixel two columns in from the left, halfway down, is still the picture's red.
        assertEquals(Color.RED, shown.getPixel(2, shown.getHeight() / 2));
        tapRow(host, b.recyclerViewTools, 5);
        tapRow(host, b.rvStickers, 0);
        b.stickerDoneButton.performClick();
        host.await(() -> b.editorView.getCurrentBitmap() != merged);
        // A second merge adds to the non-red pixels of the picture it started from.
        assertTrue(countOther(b.editorView.getCurrentBitmap(), Color.RED) > countOther(merged, Color.RED));
    }

    @Test
    public void textDialogAddsAStyledTextWhichTheEditHandleReplacesOrCancelRestores() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        tapRow(host, b.recyclerViewTools, 7);
        // Tapping row 2 of recyclerView4 closes the dialog and places the text; the other rows and
        // seekbars each set one part of the style.
        FragmentTextToolBinding dialog = textDialog(editor).binding;
        dialog.editText.setText("Hi");
        tapRow(host, dialog.recyclerView4, 1);
        tapRow(host, dialog.recyclerView2, 3);
        dialog.cbBackground.setChecked(true);
        tapRow(host, dialog.recyclerView1, 5);
        // The asserted alphas are 255 minus the progress: 255 - 55 = 200 for the text and 255 -
        // 105 = 150 for the background.
        dialog.sbTextOpacity.setProgress(55);
        dialog.sbBackgroundOpacity.setProgress(105);
        dialog.sbPaddingHorizontal.setProgress(20);
        dialog.sbPaddingVertical.setProgress(10);
        dialog.sbTextSize.setProgress(40);
        tapRow(host, dialog.recyclerView3, 2);
        // The dialog's style is read before Done so that the placed text can be compared with what
        // the dialog held.
        TextStyle chosen = textDialog(editor).getTextStyle();
        tapRow(host, dialog.recyclerView4, 2);
        host.idle();

        // Done removes the TextFragment and adds one TextSticker that carries the chosen style.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TextFragment"));
        TextSticker text = (TextSticker) b.editorView.getStickers().get(0);
        TextStyle style = text.getTextStyle();
        assertEquals("Hi", style.getText());
        assertEquals(chosen.getTextColor(), style.getTextColor());
        assertNotEquals(Color.WHITE, style.getTextColor());
        assertTrue(style.getHasBackground());
        assertEquals(chosen.getBackgroundColor(), style.getBackgroundColor());
        assertEquals(200, style.getTextAlpha());
        assertEquals(150, style.getBackgroundAlpha());
        assertEquals(20, style.getHorizontalPadding());
        assertEquals(10, style.getVerticalPadding());
        assertEquals(40, style.getTextSize());
        assertEquals(chosen.getFontName(), style.getFontName());
        assertNotEquals("0.otf", style.getFontName());

        // the edit handle (top right on a text) reopens it with its style; Done replaces it
        float[] corners = text.getMappedCorners();
        // Tapping the second corner pair hides the text while the dialog is open again, filled
        // with its text and size.
        tap(b.editorView, corners[2], corners[3]);
        host.idle();
        assertFalse(text.getVisible());
        dialog = textDialog(editor).binding;
        assertEquals("Hi", dialog.editText.getText().toString());
        assertEquals(40, textDialog(editor).getTextStyle().getTextSize());
        dialog.editText.setText("Yo");
        tapRow(host, dialog.recyclerView4, 2);
        host.idle();
        // Done puts a new TextSticker in place of the old one instead of changing it, so the count
        // stays 1 and the colour carries over.
        assertEquals(1, b.editorView.getStickers().size());
        TextSticker replaced = (TextSticker) b.editorView.getStickers().get(0);
        assertNotEquals(text, replaced);
        assertEquals("Yo", replaced.getTextStyle().getText());
        assertEquals(style.getTextColor(), replaced.getTextStyle().getTextColor());

        // edited, then cancelled with Back: the text shows again as it was
        corners = replaced.getMappedCorners();
        tap(b.editorView, corners[2], corners[3]);
        host.idle();
        dialog = textDialog(editor).binding;
        // Changes made in the reopened dialog are dropped by the dialog's own Back: the same
        // sticker shows again with its old colour.
        tapRow(host, dialog.recyclerView4, 1);
        tapRow(host, dialog.recyclerView2, 7);
        textDialog(editor).requireDialog().onBackPressed();
        host.idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TextFragment"));
        assertEquals(1, b.editorView.getStickers().size());
        assertTrue(replaced.getVisible());
        assertEquals(style.getTextColor(), replaced.getTextStyle().getTextColor());
    }

    /**
     * Fails the test at once when the dialog isn't shown, so the callers never use a null
     * fragment.
     */
    private static TextFragment textDialog(EditorImageActivity editor) {
        TextFragment fragment = (TextFragment) editor.getSupportFragmentManager().findFragmentByTag("TextFragment");
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void undoAndRedoWalkThePictureHistory() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        Bitmap original = b.editorView.getCurrentBitmap();
        tapRow(host, b.recyclerViewTools, 7);
        textDialog(editor).binding.editText.setText("Hi");
        tapRow(host, textDialog(editor).binding.recyclerView4, 2);
        // stickerDoneButton also merges a placed text into the picture, and that merge is one
        // history step.
        b.stickerDoneButton.performClick();
        host.await(() -> b.editorView.getCurrentBitmap() != original);
        Bitmap withText = b.editorView.getCurrentBitmap();
        assertTrue(countOther(withText, Color.RED) > 0);

        // btnScrollStart steps back and btnScrollEnd steps forward through the history, and a
        // second press at either end leaves the picture as it is. sameAs compares pixels, so the
        // checks hold whether or not the same object comes back.
        b.btnScrollStart.performClick();
        assertTrue(b.editorView.getCurrentBitmap().sameAs(original));
        b.btnScrollStart.performClick();
        assertTrue(b.editorView.getCurrentBitmap().sameAs(original));
        b.btnScrollEnd.performClick();
        assertTrue(b.editorView.getCurrentBitmap().sameAs(withText));
        b.btnScrollEnd.performClick();
        assertTrue(b.editorView.getCurrentBitmap().sameAs(withText));
    }

    @Test
    public void pinchZoomsThePhotoAndDragPansItWithinItsBounds() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        ZoomLayout zoom = b.zoomLayout;
        View photo = zoom.child();
        tap(b.photoContainer, 100, 100);
        // The pinch must raise the ZoomLayout's scale above 1.1 and copy it onto the child's
        // scaleX and scaleY.
        EditorRun.pinch(zoom, 160, 120, 200, 300);
        float scale = zoom.getScale();
        assertTrue(scale > 1.1f);
        assertEquals(scale, photo.getScaleX(), 0f);
        assertEquals(scale, photo.getScaleY(), 0f);

        // A small drag moves the child by exactly the finger movement, (+5, -2).
        EditorRun.drag(zoom, 100, 100, 105, 98);
        assertEquals(5f, photo.getTranslationX(), 0.01f);
        assertEquals(-2f, photo.getTranslationY(), 0.01f);
        // Panning is clamped. A child scaled by s about its centre overhangs by width * (s - 1) /
        // 2 on each side, for example 200 * (1.5 - 1) / 2 = 50. A huge drag must reach that limit
        // in each direction and not pass it.
        EditorRun.drag(zoom, 100, 100, 900, 900);
        assertEquals(photo.getWidth() * (scale - 1) / 2, photo.getTranslationX(), 0.01f);
        assertEquals(photo.getHeight() * (scale - 1) / 2, photo.getTranslationY(), 0.01f);
        EditorRun.drag(zoom, 900, 900, -900, -900);
        assertEquals(-photo.getWidth() * (scale - 1) / 2, photo.getTranslationX(), 0.01f);

        // The second pinch must leave the scale at exactly 1.
        EditorRun.pinch(zoom, 160, 120, 300, 180);
        assertEquals(1f, zoom.getScale(), 0f);
    }

    @Test
    public void saveWritesAJpegToPicturesAndOpensShareOrShowsTheErrorToast() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        // With external storage reported removed, save toasts sorry_something_went_wrong, stays on
        // the editor and hides the spinner.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(editor).clickMenuItem(R.id.action_save);
        host.await(() -> toast() != null);
        assertEquals(app.getString(R.string.sorry_something_went_wrong), toast());
        assertSame(editor, host.top());
        assertEquals(View.GONE, b.progressBar.getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted again, save opens ShareImageActivity with the file's path and
        // finishes the editor.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        host.await(() -> host.top() != editor);
        Activity share = host.top();
        assertEquals(ShareImageActivity.class, share.getClass());
        assertTrue(editor.isFinishing());
        File saved = new File(share.getIntent().getStringExtra("path"));
        // The file must sit in Pictures/<app_labels> under external storage; both paths are made
        // canonical so that differently written forms compare equal.
        File pictures = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES + "/" + app.getString(R.string.app_labels));
        assertEquals(pictures.getCanonicalFile(), saved.getParentFile().getCanonicalFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file is a JPEG, and it decodes back
        // to the full 200x150.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap back = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, back.getWidth());
        assertEquals(150, back.getHeight());
    }

    @Test
    public void backClosesThePopupLeavesTheToolsOrAsksBeforeLeaving() throws Exception {
        EditorImageActivity editor = open(host, save(picture(200, 150, Color.RED), "red.png"));
        ActivityEditorImageBinding b = editor.binding;
        // Position 3 opens the popup, and Back closes it without showing the exit dialog.
        tapRow(host, b.recyclerViewTools, 3);
        assertEquals(View.VISIBLE, b.rlTools.getVisibility());
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, b.rlTools.getVisibility());
        assertFalse(exitDialogShown());

        // In the sticker tool, Back drops the placed sticker, hides every sticker control and
        // returns to NONE.
        tapRow(host, b.recyclerViewTools, 5);
        tapRow(host, b.rvStickers, 0);
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(b.editorView.getStickers().isEmpty());
        assertEquals(EditingToolsModel.NONE, editor.getCurrentTool());
        assertEquals(View.GONE, b.stickerDoneButton.getVisibility());
        assertEquals(View.GONE, b.cStickers.getVisibility());
        assertEquals(View.GONE, b.stickerEditLayout.getVisibility());

        // text tool: the first Back shows the placed text's bar, the next drops the text and leaves
        tapRow(host, b.recyclerViewTools, 7);
        textDialog(editor).binding.editText.setText("Hi");
        tapRow(host, textDialog(editor).binding.recyclerView4, 2);
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(EditingToolsModel.TEXT, editor.getCurrentTool());
        assertEquals(View.VISIBLE, b.stickerEditLayout.getVisibility());
        assertEquals(1, b.editorView.getStickers().size());
        // The toolbar's home item then leaves TEXT, removes the text and hides stickerCloseButton,
        // still without the exit dialog.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertEquals(EditingToolsModel.NONE, editor.getCurrentTool());
        assertTrue(b.editorView.getStickers().isEmpty());
        assertEquals(View.GONE, b.stickerCloseButton.getVisibility());
        assertFalse(exitDialogShown());
        // a text tool left from its dialog's Back, before any text
        tapRow(host, b.recyclerViewTools, 7);
        // This is the dialog's own Back, not the activity's, and it leaves the text tool too.
        textDialog(editor).requireDialog().onBackPressed();
        host.idle();
        assertEquals(EditingToolsModel.NONE, editor.getCurrentTool());
        assertFalse(exitDialogShown());

        // With no tool or popup open, Back shows the LinkDialog. thirdLinkView dismisses it and
        // keeps the editor, while secondLinkView finishes the editor.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(exitDialogShown());
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.thirdLinkView).performClick();
        assertFalse(exit.isShowing());
        assertFalse(editor.isFinishing());
        editor.getOnBackPressedDispatcher().onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.secondLinkView).performClick();
        assertTrue(editor.isFinishing());
    }

    /**
     * Only the latest dialog is checked, so an exit dialog that was shown earlier and dismissed
     * doesn't count.
     */
    private static boolean exitDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof LinkDialog && dialog.isShowing();
    }
}
