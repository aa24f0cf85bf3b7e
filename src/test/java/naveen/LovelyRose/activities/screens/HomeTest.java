/*
 * Robolectric tests drive the home screen through an AppHost. Each test starts HomeScreenActivity,
 * clicks views on its binding, and lets the host idle. It then checks the top activity, the
 * intents recorded in host.outside, and the latest toast or dialog. Permission prompts are
 * answered with ScreensRun.permit, and camera or picker results are fed back with host.answer.
 * After a tap, permit or idle must run before lastOutside holds the new request.
 */
package naveen.LovelyRose.activities.screens;

import static naveen.LovelyRose.activities.screens.ScreensRun.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.OutputStream;

import androidx.core.content.FileProvider;

import app.rating.LinkDialog;
import app.rating.RatingDialog;
import naveen.LovelyRose.R;
import naveen.LovelyRose.activities.tools.CompressToolActivity;
import naveen.LovelyRose.activities.tools.EraseToolActivity;
import naveen.LovelyRose.activities.tools.ResizeToolActivity;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash and the photo editor's home: its buttons, permissions, pickers, camera, settings sheet and rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    /**
     * The cast holds because the intent names HomeScreenActivity; tests then reach its views
     * through its binding field.
     */
    private HomeScreenActivity home() {
        return (HomeScreenActivity) host.start(new Intent(app(), HomeScreenActivity.class));
    }

    /**
     * Returns what idle reports after the click, which the tests treat as the activity now on top.
     */
    private Activity tap(View view) {
        view.performClick();
        return host.idle();
    }

    /** A picture in the media store, as the gallery holds it. */
    private Uri gallery(String name, Bitmap bitmap) throws Exception {
        // The display name and DCIM/Camera relative path become the file path the tools receive,
        // which the pick test checks as ending in DCIM/Camera/p0.jpg, p1.jpg and so on.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app().getContentResolver().openOutputStream(uri)) {
            // JPEG may shift colours slightly but keeps the size, and only the width is checked
            // later.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return uri;
    }

    @Test
    public void cameraPictureOpensTheEditorAndACancelledOneShowsTheToast() throws Exception {
        HomeScreenActivity home = home();
        // The first tap opens the permission request, so no camera intent exists until permit
        // grants it.
        tap(home.binding.firstImage);
        // a second tap while the permission request is open: Dexter's error toast
        tap(home.binding.firstImage);
        assertEquals(app().getString(R.string.no_app_found), AppHost.toast());
        ScreensRun.permit(host, true);
        ShadowActivity.IntentForResult camera = host.lastOutside();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A cancelled camera result shows the no_app_found toast and leaves the home screen on
        // top.
        host.answer(camera, Activity.RESULT_CANCELED, null);
        assertEquals(app().getString(R.string.no_app_found), AppHost.toast());
        assertTrue(host.top() instanceof HomeScreenActivity);

        // The permission was granted above, so this tap goes straight to a new camera intent
        // without permit.
        tap(home.binding.firstImage);
        camera = host.lastOutside();
        // The test plays the camera: it writes a 60x40 red picture into the uri the screen passed
        // as EXTRA_OUTPUT.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
            ScreensRun.picture(60, 40, Color.RED).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        host.answer(camera, Activity.RESULT_OK, null);
        Activity editor = host.top();
        assertTrue(editor.toString(), editor instanceof EditorImageActivity);
        assertEquals("Editor", editor.getIntent().getStringExtra("open"));
        String path = editor.getIntent().getStringExtra("image_path");
        // The editor receives the same path the screen kept, under the app's external Pictures
        // folder. A width of 60 proves it is the file written through the uri.
        assertEquals(home.getImagePath(), path);
        assertTrue(path.startsWith(app().getExternalFilesDir("Pictures").getPath()));
        assertEquals(60, android.graphics.BitmapFactory.decodeFile(path).getWidth());
    }

    @Test
    public void galleryPickOpensEachToolWithThePictureAndACancelledPickNothing() throws Exception {
        HomeScreenActivity home = home();
        // The three arrays run in parallel: button i must open tools[i] with the "open" extra
        // opens[i]. A null entry means the extra is absent.
        View[] buttons = {home.binding.fourthImage, home.binding.secondImage, home.binding.sixthImage, home.binding.thirdImage};
        Class<?>[] tools = {EditorImageActivity.class, CompressToolActivity.class, ResizeToolActivity.class, EraseToolActivity.class};
        String[] opens = {"Editor", null, null, "Home"};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            // Only the first button asks for the media permission. Once granted, later taps reach
            // the picker directly, so idle suffices.
            if (i == 0) {
                ScreensRun.permit(host, true);
            } else {
                host.idle();
            }
            ShadowActivity.IntentForResult pick = host.lastOutside();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            // On the second round a cancelled pick keeps the home screen on top. A new tap is
            // needed for a fresh pick request.
            if (i == 1) {
                host.answer(pick, Activity.RESULT_CANCELED, null);
                assertTrue(host.top() instanceof HomeScreenActivity);
                tap(buttons[i]);
                pick = host.lastOutside();
            }
            // Widths of 30, 40, 50 and 60 differ per round, so the width check proves which
            // picture reached the tool.
            Uri uri = gallery("p" + i + ".jpg", ScreensRun.picture(30 + 10 * i, 20, Color.BLUE));
            host.answer(pick, Activity.RESULT_OK, new Intent().setData(uri));
            Activity tool = host.top();
            assertEquals(tools[i], tool.getClass());
            String path = tool.getIntent().getStringExtra("image_path");
            assertTrue(path, path.endsWith("DCIM/Camera/p" + i + ".jpg"));
            assertEquals(30 + 10 * i, android.graphics.BitmapFactory.decodeFile(path).getWidth());
            assertEquals(opens[i], tool.getIntent().getStringExtra("open"));
            // The tool is closed so the home screen is on top again before the next button.
            tool.finish();
            assertTrue(host.idle() instanceof HomeScreenActivity);
        }
        // a picker whose rows have no file path column (a file provider's): the editor still opens
        tap(home.binding.fourthImage);
        File shared = AppHost.save(ScreensRun.picture(30, 20, Color.BLUE), new File(app().getExternalFilesDir("Pictures"), "shared.jpg"));
        // The uri goes through the app's FileProvider authority, pointing at a file in its
        // external Pictures folder.
        host.answer(host.lastOutside(), Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(app(), "naveen.LovelyRose.provider", shared)));
        assertEquals(EditorImageActivity.class, host.top().getClass());
    }

    @Test
    public void theBannerIsDrawnWithRoundCorners() {
        Bitmap banner = AppHost.draw(home().findViewById(R.id.corner_layout));
        // Rounded corners clip the top-left pixel to alpha 0, while the top-middle pixel one row
        // down stays fully opaque.
        assertEquals(0, Color.alpha(banner.getPixel(0, 0)));
        assertEquals(255, Color.alpha(banner.getPixel(banner.getWidth() / 2, 1)));
    }

    @Test
    public void permanentlyDeniedPermissionShowsTheSettingsDialog() {
        HomeScreenActivity home = home();
        // denied once with a rationale still due: no dialog
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES, true);
        // Clears earlier dialogs so getLatestDialog only reports one shown from here on.
        ShadowDialog.reset();
        tap(home.binding.fourthImage);
        ScreensRun.permit(host, false);
        assertNull(ShadowDialog.getLatestDialog());

        // With no rationale due, a denial counts as permanent, and each denied button now brings
        // up a LinkDialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_MEDIA_IMAGES, false);
        // camera (then Cancel), gallery (then Apply)
        for (int apply = 0; apply < 2; apply++) {
            tap(apply == 0 ? home.binding.firstImage : home.binding.fourthImage);
            ScreensRun.permit(host, false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LinkDialog && dialog.isShowing());
            assertTrue(host.top() instanceof HomeScreenActivity);
            dialog.findViewById(apply == 0 ? R.id.buttonCancel : R.id.buttonApply).performClick();
            host.idle();
            assertFalse(dialog.isShowing());
        }
        // The last outside intent comes from Apply: the app's details settings page for its own
        // package, started with request code 101.
        ShadowActivity.IntentForResult settings = host.lastOutside();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:naveen.LovelyRose"), settings.intent.getData());
        assertEquals(101, settings.requestCode);
    }

    @Test
    public void settingsSheetRowsCloseShareRateMailAndOpenLinks() {
        HomeScreenActivity home = home();
        // The row ids do not match what the rows do. telegram only closes the sheet, and each
        // other row adds one outside intent. In order these are: messenger share, gmail store,
        // facebook mail, message developer page, instagram privacy policy.
        int[] rows = {R.id.telegram, R.id.messenger, R.id.gmail, R.id.facebook, R.id.message, R.id.instagram};
        for (int row : rows) {
            tap(home.binding.seventhImage);
            LinkDialog sheet = home.getSettingsDialog();
            assertTrue(sheet.isShowing());
            // Counting before and after the click shows whether this row sent an intent.
            int before = host.outside.size();
            sheet.findViewById(row).performClick();
            host.idle();
            assertFalse(sheet.isShowing());
            assertEquals(row == R.id.telegram ? before : before + 1, host.outside.size());
        }
        Intent share = host.outside.get(0).intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(app().getString(R.string.invite_message) + "\nhttps://play.google.com/store/apps/details?id=naveen.LovelyRose",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("market://details?id=naveen.LovelyRose"), host.outside.get(1).intent.getData());
        Intent mail = host.outside.get(2).intent;
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(app().getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app().getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app().getString(R.string.developer_page_url), host.outside.get(3).intent.getDataString());
        assertEquals(app().getString(R.string.privacy_policy_url), host.outside.get(4).intent.getDataString());

        // without a store app the rate row shows the toast
        ScreensRun.install("com.example.browser", Intent.ACTION_VIEW, "https");
        tap(home.binding.seventhImage);
        home.getSettingsDialog().findViewById(R.id.gmail).performClick();
        host.idle();
        assertEquals(app().getString(R.string.no_app_found), AppHost.toast());
        assertEquals(5, host.outside.size());

        // nor a mail app: the sheet's mail row and the rating's submit show the toast too
        ShadowToast.reset();
        tap(home.binding.seventhImage);
        // The installed program does not answer mailto, so the mail row gets the toast too.
        home.getSettingsDialog().findViewById(R.id.facebook).performClick();
        assertEquals(app().getString(R.string.no_app_found), AppHost.toast());
        ShadowToast.reset();
        // Two stars and submit send feedback mail, as the rating test shows, so with no mail
        // handler this also ends in the toast.
        RatingDialog rating = new RatingDialog(home);
        rating.getBinding().star2.performClick();
        rating.getBinding().submitButton.performClick();
        assertEquals(app().getString(R.string.no_app_found), AppHost.toast());
    }

    @Test
    public void ratingPromptOnThe1st7th13thOpenUntilRated() {
        home();
        int[] shownAt = new int[3];
        int shown = 0;
        RatingDialog last = null;
        // Each pass after the first pauses and resumes the top activity, counting as one more open
        // of the home screen.
        for (int open = 1; open <= 19; open++) {
            if (open > 1) {
                host.stack.peek().pause().resume();
                host.idle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the old dialog, so comparing with last detects only
            // a newly shown prompt.
            if (dialog != last && dialog instanceof RatingDialog) {
                last = (RatingDialog) dialog;
                assertTrue(open + "", shown < 3);
                shownAt[shown++] = open;
                // The first prompt is closed unrated. At open 7 two stars send feedback mail; at
                // open 13 five stars open the store page.
                if (open == 1) {
                    last.getBinding().closeButton.performClick();
                } else {
                    (open == 7 ? last.getBinding().star2 : last.getBinding().star5).performClick();
                    last.getBinding().submitButton.performClick();
                }
                host.idle();
                assertFalse(last.isShowing());
            }
        }
        // Prompts come every sixth open, at 1, 7 and 13. The 19th does not show because the
        // five-star rating at 13 ended them; the shown < 3 check would fail on a fourth.
        assertEquals("1 7 13", shownAt[0] + " " + shownAt[1] + " " + shownAt[2]);
        // Exactly two intents left the app: the mail from the two-star rating, then the https
        // store page from the five-star one.
        Intent mail = host.outside.get(0).intent;
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app().getString(R.string.feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=naveen.LovelyRose"), host.outside.get(1).intent.getData());
        assertEquals(2, host.outside.size());
    }

    @Test
    public void savedFilesButtonAndBack() {
        HomeScreenActivity home = home();
        // Back from the saved files returns home. Back on home finishes it and leaves the host
        // stack empty.
        assertTrue(tap(home.binding.fifthImage) instanceof SaveFileActivity);
        ((androidx.activity.ComponentActivity) host.top()).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(host.idle() instanceof HomeScreenActivity);
        home.getOnBackPressedDispatcher().onBackPressed();
        host.idle();
        assertTrue(home.isFinishing());
        assertTrue(host.stack.isEmpty());
    }
}
