/*
 * Robolectric tests cover three screens through AppHost, writing picture files straight into
 * folders with AppHost.save. The saved-files grid lists pictures from the external Pictures/Lovely
 * Rose folder. The share screen shows the picture passed as "path" and sends it through choosers.
 * The web page relies on its WebViewClient. Results are checked by decoding what outgoing content
 * uris open to and sampling ScreensRun.field, or by inspecting host.outside, the top activity and
 * isFinishing after an idle.
 */
package naveen.LovelyRose.activities.screens;

import static naveen.LovelyRose.activities.screens.ScreensRun.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import app.adapters.MediaListAdapter;
import app.rating.RatingDialog;
import naveen.LovelyRose.R;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved-files grid, the share screen and the web page. */
@RunWith(RobolectricTestRunner.class)
public class SavedShareWebTest {
    private final AppHost host = new AppHost();
    /**
     * The folder the saved-files screen lists. Files written here appear once the screen starts or
     * resumes.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Lovely Rose");

    private SaveFileActivity saved() {
        return (SaveFileActivity) host.start(new Intent(app(), SaveFileActivity.class));
    }

    /**
     * Reads the grid's span count, which the screen picks from the number of pictures.
     */
    private static int columns(SaveFileActivity screen) {
        return ((GridLayoutManager) screen.binding.recyclerView.getLayoutManager()).getSpanCount();
    }

    @Test
    public void savedFilesListsTheAppPicturesInColumnsByCount() throws Exception {
        SaveFileActivity screen = saved();
        // With no pictures the empty-state layout shows and the grid is hidden.
        assertEquals(View.VISIBLE, screen.binding.relativeLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.recyclerView.getVisibility());
        screen.finish();
        host.idle();

        // The text file is not counted: one picture gives one item in one column.
        AppHost.save(ScreensRun.picture(20, 20, Color.RED), new File(folder, "b.jpg"));
        new File(folder, "notes.txt").createNewFile();
        screen = saved();
        assertEquals(1, columns(screen));
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());

        // a new picture while the screen is covered shows when it comes back
        AppHost.save(ScreensRun.picture(20, 20, Color.GREEN), new File(folder, "a.png"));
        // Pausing and resuming the screen makes it list the folder again, picking up a.png.
        host.stack.peek().pause().resume();
        host.idle();
        RecyclerView grid = screen.binding.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        // and one swapped for another (same count): the deleted one leaves the grid
        new File(folder, "b.jpg").delete();
        AppHost.save(ScreensRun.picture(20, 20, Color.RED), new File(folder, "f.png"));
        host.stack.peek().pause().resume();
        host.idle();
        assertTrue(((MediaListAdapter) grid.getAdapter()).items.contains(new File(folder, "f.png")));
        // Measuring and laying out at 480x800 makes the grid create its cell views so one can be
        // clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(2, grid.getChildCount());
        // The first cell holds a.png, so the view intent must open a green picture through the
        // app's provider with read permission granted.
        grid.getChildAt(0).performClick();
        host.idle();
        Intent view = host.lastOutside().intent;
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://naveen.LovelyRose.provider/"));
        assertTrue(view.getData().toString().endsWith("/a.png"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals(Color.GREEN, ScreensRun.field(ScreensRun.open(view.getData())));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        host.idle();
        assertTrue(screen.isFinishing());

        // With c.webp and d.jpeg the folder holds 4 pictures, giving 2 columns. The upper-case
        // e.JPG makes 5 and 3 columns.
        AppHost.save(ScreensRun.picture(20, 20, Color.BLUE), new File(folder, "c.webp"));
        AppHost.save(ScreensRun.picture(20, 20, Color.BLUE), new File(folder, "d.jpeg"));
        screen = saved();
        assertEquals(2, columns(screen));
        assertEquals(4, screen.binding.recyclerView.getAdapter().getItemCount());
        screen.getOnBackPressedDispatcher().onBackPressed();
        host.idle();
        assertTrue(screen.isFinishing());
        AppHost.save(ScreensRun.picture(20, 20, Color.BLUE), new File(folder, "e.JPG"));
        assertEquals(3, columns(saved()));
    }

    /**
     * The "path" extra is only put when given, so share(null) tests a screen started without one.
     */
    private ShareImageActivity share(String path) {
        Intent intent = new Intent(app(), ShareImageActivity.class);
        if (path != null) {
            intent.putExtra("path", path);
        }
        return (ShareImageActivity) host.start(intent);
    }

    @Test
    public void shareScreenShowsThePictureAndSendsItToEachApp() throws Exception {
        File file = AppHost.save(ScreensRun.picture(40, 30, Color.MAGENTA), new File(app().getExternalFilesDir("Pictures"), "s.png"));
        ShareImageActivity screen = share(file.getPath());
        // Opening the share screen also shows the rating prompt.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        ImageView preview = screen.binding.secondImage;
        // The preview is filled asynchronously, so await polls until a BitmapDrawable is set
        // before sampling its colour.
        host.await(() -> preview.getDrawable() instanceof BitmapDrawable);
        assertEquals(Color.MAGENTA, ScreensRun.field(((BitmapDrawable) preview.getDrawable()).getBitmap()));

        View[] buttons = {screen.binding.firstImage, screen.binding.thirdImage, screen.binding.fourthImage, screen.binding.fifthImage};
        // Parallel to buttons: each button targets the package at the same index, and the null one
        // leaves the target to the chooser.
        String[] apps = {"com.facebook.katana", "com.instagram.android", null, "com.whatsapp"};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            host.idle();
            // Every send is wrapped in a chooser; chosen unwraps it and fails if it is not one.
            Intent send = ScreensRun.chosen(host.lastOutside().intent);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(apps[i], send.getPackage());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(Color.MAGENTA, ScreensRun.field(ScreensRun.open(stream)));
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            // Only the untargeted share goes without text. The others carry share_text followed by
            // the store link.
            if (apps[i] == null) {
                assertEquals(null, text);
            } else {
                assertEquals(app().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=naveen.LovelyRose", text);
            }
        }
        assertEquals(4, host.outside.size());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        host.idle();
        assertTrue(screen.isFinishing());

        // without a path nothing is sent; back closes
        screen = share(null);
        screen.binding.fifthImage.performClick();
        host.idle();
        assertEquals(4, host.outside.size());
        screen.getOnBackPressedDispatcher().onBackPressed();
        host.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webPageLoadsThePolicyKeepsWebLinksAndSendsOthersOut() {
        X_WebActivity page = (X_WebActivity) host.start(new Intent(app(), X_WebActivity.class));
        WebView web = page.webView;
        assertEquals(app().getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUseWideViewPort());
        WebActivityClient client = (WebActivityClient) shadowOf(web).getWebViewClient();
        // http and https links return false, so the WebView loads them itself and nothing leaves
        // the app.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://policy-site.example/terms.html"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://policy-site.example/"));
        assertTrue(host.outside.isEmpty());
        // Other schemes return true and go out as a view intent carrying the same uri.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:someone@example.com"));
        host.idle();
        Intent out = host.lastOutside().intent;
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:someone@example.com", out.getDataString());
        // A load error shows its description as the toast.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://policy-site.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        // a scheme that no installed app answers: the toast, and the page stays
        ScreensRun.install("com.example.browser", Intent.ACTION_VIEW, "https");
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"));
        assertEquals(app().getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
        shadowOf(page).clickMenuItem(android.R.id.home);
        host.idle();
        assertTrue(page.isFinishing());
    }
}
