/*
 * Starts the app from its launcher intent through ScreensRun's host and follows each hub button to
 * where it leads. The host logs every screen it starts into a byte stream, so screens that hand on
 * at once can still be checked. Rating and sharing leave the app as intents: the tests register
 * outside handlers with ScreensRun.install, then read the intents the host records. hub() gives
 * the hub one second of looper time before any click, so its consent and ad requests have run.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import static naveen.LovelyRose.activities.screens.ScreensRun.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.FrameLayout;

import java.time.Duration;

import naveen.LovelyRose.activities.screens.HomeScreenActivity;
import naveen.LovelyRose.activities.screens.ScreensRun;
import naveen.LovelyRose.activities.screens.StartingScreenActivity;
import naveen.LovelyRose.activities.screens.X_WebActivity;
import naveen.LovelyRose.host.AppHost;
import naveen.example.samplestickerapp.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub: consent and its empty ad slot, and where each of its buttons leads. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * The host writes a "SCREEN <class>" line here for each screen it starts.
     */
    private final java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
    private final AppHost host = ScreensRun.host(log);

    private StartActivity2 hub() {
        StartActivity2 hub = (StartActivity2) host.start(AppHost.launcherIntent());
        // One second lets the hub's consent update and ad request finish.
        host.run(Duration.ofSeconds(1));
        return hub;
    }

    @Test
    public void hubOpensTheEditorWallpapersStickersAndTheHowToPage() {
        StartActivity2 hub = hub();
        // the consent update succeeded and the ads were asked for: no fill leaves the slot empty
        assertTrue(hub.consentInformation.canRequestAds());
        // No ad fill leaves the placeholder with no children.
        assertEquals(0, ((FrameLayout) hub.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // the splash goes home when its ad fails to load, and its 8-second timer opens no second home
        host.click(R.id.btnEdit);
        // The splash is found only in the log, because it has already opened home when the click
        // returns.
        assertTrue(log.toString().contains("SCREEN " + StartingScreenActivity.class.getName()));
        assertTrue(host.top() instanceof HomeScreenActivity);
        // Nine seconds pass the splash's 8-second timer; the stack must still hold only the hub
        // and one home screen.
        host.run(Duration.ofSeconds(9));
        assertEquals(2, host.stack.size());
        host.top().finish();
        host.idle();

        Activity top = host.click(R.id.btnMyCreation);
        assertTrue(top.toString(), top instanceof ActivityApply);
        top.finish();
        assertTrue(host.idle() instanceof StartActivity2);
        // the sticker screen opens and passes on to its pack list
        host.click(R.id.btnApp);
        assertTrue(log.toString().contains("SCREEN " + EntryActivity.class.getName()));
        // The sticker flow may stack more than one screen, so screens are closed one at a time
        // until the hub is back on top.
        while (!(host.top() instanceof StartActivity2)) {
            host.top().finish();
            host.idle();
        }
        top = host.click(R.id.btn_how_to);
        assertTrue(top instanceof X_WebActivity);
        // The how-to page loads the privacy_policy_url string into its WebView.
        assertEquals(app().getString(R.string.privacy_policy_url), shadowOf(((X_WebActivity) top).webView).getLastLoadedUrl());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        hub();
        // no store app: the web store page
        ScreensRun.install("com.example.browser", Intent.ACTION_VIEW, "http");
        host.click(R.id.btnRate);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=naveen.LovelyRose"), host.lastOutside().intent.getData());
        // Once a market handler exists, the market URI is used. Both starts go outside the app,
        // which makes two.
        ScreensRun.install("com.android.vending", Intent.ACTION_VIEW, "market");
        host.click(R.id.btnRate);
        assertEquals(Uri.parse("market://details?id=naveen.LovelyRose"), host.lastOutside().intent.getData());
        assertEquals(2, host.outside.size());
    }

    @Test
    public void shareAppSendsTheShareImageWithTheText() throws Exception {
        hub();
        host.click(R.id.btnShare);
        // ScreensRun.chosen unwraps the chooser around the send intent.
        Intent send = ScreensRun.chosen(host.lastOutside().intent);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app().getString(R.string.app_name) + " Photo Editing"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=naveen.LovelyRose"));
        Bitmap icon = BitmapFactory.decodeResource(app().getResources(), R.drawable.ic_share);
        // The shared stream is decoded back into a bitmap. It is compared with ic_share by width
        // and by the middle pixel, within 8 per channel.
        Bitmap sent = ScreensRun.open((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(icon.getWidth(), sent.getWidth());
        assertTrue(AppHost.near(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2), 8));
    }
}
