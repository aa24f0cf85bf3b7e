/*
 * Drives the app's sticker screens end to end under Robolectric through an AppHost that starts the
 * launcher intent, advances time, clicks views by id and records intents sent outside the app.
 * Most tests reach their screen through openFromHub, then assert on the list, details and info
 * activities' fields and on outgoing add intents through assertAddIntent. PackAssets, installed as
 * a shadow, lets a test override or remove asset files, and WhatsAppWhitelist answers the
 * whitelist query from a static set of identifiers. tearDown empties both after every test, so no
 * override or added pack reaches the next one.
 */
package naveen.example.samplestickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.stickers.PackAssets;
import app.stickers.StickerContentProvider;
import app.stickers.StickerPackListAdapter;
import naveen.LovelyRose.R;
import naveen.LovelyRose.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The sticker jobs as a user reaches them: hub, stickers button, (no-fill interstitial), the pack screens, WhatsApp. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PackAssets.class)
public class StickerPacksTest {
    /**
     * WhatsAppWhitelist counts a pack as added only when the query's authority parameter equals
     * this string, so a query naming any other authority always gets 0.
     */
    static final String AUTHORITY = "naveen.LovelyRose.stickercontentprovider";
    AppHost host;
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Both collections are static and outlive a test, so without this a missing sticker, a
        // one-pack contents.json or a whitelisted id would change what later tests see.
        PackAssets.overlay.clear();
        WhatsAppWhitelist.added.clear();
    }

    /** Job 1: the stickers button loads the two packs the app ships and opens the list in place of the entry screen. */
    @Test
    public void stickersButtonLoadsTheShippedPacksIntoTheList() {
        StickerPackListActivity list = openFromHub(StickerPackListActivity.class);
        assertEquals(2, host.stack.size()); // the hub and the list: the entry screen has finished
        // The list activity holds the parsed packs; the adapter's packs are checked next for their
        // order and contents.
        assertEquals(2, list.stickerPacks.size());
        assertEquals("Lovely Roses", list.adapter.packs.get(0).name);
        assertEquals("Sweet Hearts", list.adapter.packs.get(1).name);
        assertEquals(4, list.adapter.packs.get(1).stickers.size());
        assertEquals("Sticker packs", list.getSupportActionBar().getTitle().toString());
    }

    /** Job 1, a broken pack (a sticker file missing from the build): the entry screen stays and says why. */
    @Test
    public void brokenPackShowsTheErrorText() {
        // A null for this path makes the third sticker of wa_hearts missing, so loading the packs
        // fails and the entry screen, not the list, is expected on top.
        PackAssets.put("wa_hearts/03.webp", null);
        host.start(AppHost.launcherIntent());
        // The same launch, wait and click as openFromHub, done by hand because no new screen
        // should follow the click.
        host.run(Duration.ofSeconds(1));
        host.click(R.id.btnApp);
        EntryActivity entry = (EntryActivity) host.top();
        TextView error = entry.findViewById(R.id.text_view_2);
        // The error appears once loading ends, so the test waits on the view's visibility rather
        // than on a fixed time.
        host.await(() -> error.getVisibility() == View.VISIBLE);
        // The expected text is the app's error format filled with the loader's message for the
        // missing file.
        assertEquals(app.getString(R.string.wall_sticker_error, "Sticker 03.webp of pack wa_hearts is missing"),
                error.getText().toString());
        assertEquals(View.GONE, entry.progressView.getVisibility());
        assertTrue(host.top() instanceof EntryActivity);
    }

    /** Job 2: one row per pack, as many previews as fit the row at the preview size; a row opens its pack; + adds it. */
    @Test
    public void packListRowsFitTheirPreviewsOpenAndAdd() {
        StickerPackListActivity list = openFromHub(StickerPackListActivity.class);
        // One child per pack: the two shipped packs give two rows.
        assertEquals(2, list.recyclerView.getChildCount());
        int size = app.getResources().getDimensionPixelSize(R.dimen.wall_sticker_list_preview_size);
        for (int row = 0; row < 2; row++) {
            StickerPackListAdapter.Holder holder = holder(list, row);
            int width = holder.images.getWidth();
            int shown = holder.images.getChildCount();
            // The count is the row width divided by the preview size, capped at four; for example
            // a 500 px row with 150 px previews shows 500 / 150 = 3, and a 1000 px row shows
            // min(4, 6) = 4.
            assertEquals(Math.min(4, width / size), shown);
            View last = holder.images.getChildAt(shown - 1);
            // With 1000 px and four 150 px previews, 400 px remain for three gaps of 133.33;
            // whole-pixel gaps of 133 end the last preview at 999, one pixel short, which stays
            // under the preview count.
            assertEquals(size, last.getWidth());
            // spread over the row: the last one ends at its end, but for the rounding of the gaps
            assertTrue(last.getRight() <= width && width - last.getRight() < shown);
        }

        // Row 1 is wa_hearts; host.idle() runs the pending work and its result is cast to the
        // screen expected on top.
        holder(list, 1).itemView.performClick();
        StickerPackDetailsActivity details = (StickerPackDetailsActivity) host.idle();
        assertEquals("wa_hearts", details.stickerPack.identifier);
        // Navigating up from details must bring the list back on top.
        details.onSupportNavigateUp();
        assertTrue(host.idle() instanceof StickerPackListActivity);

        // The row's own add button sends the add intent for wa_roses without opening the details
        // screen.
        holder(list, 0).add.performClick();
        host.idle();
        assertAddIntent(host.lastOutside(), "wa_roses", "Lovely Roses");
    }

    /** Job 3: the details screen shows every sticker in a grid of as many columns as the screen takes; add; info. */
    @Test
    public void packDetailsGridAddAndInfoLink() {
        StickerPackListActivity list = openFromHub(StickerPackListActivity.class);
        holder(list, 0).itemView.performClick();
        StickerPackDetailsActivity details = (StickerPackDetailsActivity) host.idle();
        // The details screen opened by a row click gets the same 300 ms that openFromHub gives its
        // screens before the grid is measured.
        host.run(Duration.ofMillis(300));
        int cell = app.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        // Integer division: a 1080 px grid with 250 px cells gives 4 columns, and the layout
        // manager's span count must equal it exactly.
        int columns = details.recyclerView.getWidth() / cell;
        assertTrue(columns > 1);
        assertEquals(columns, details.layoutManager.getSpanCount());
        assertEquals(4, details.recyclerView.getAdapter().getItemCount());
        // Counts the children sharing the first child's top: with four stickers and three columns
        // the first row holds 3, with six columns it holds all 4.
        assertEquals(Math.min(4, columns), countInRow(details.recyclerView, details.recyclerView.getChildAt(0).getTop()));
        assertEquals(cell, details.recyclerView.getChildAt(0).getWidth());

        // A click on the frame_layout view of the details screen must send the same add intent as
        // the list's add button.
        host.click(R.id.frame_layout);
        assertAddIntent(host.lastOutside(), "wa_roses", "Lovely Roses");

        // the info item stands in the action bar
        StickerPackInfoActivity info = (StickerPackInfoActivity) host.click(R.id.action_pack_info);
        // The info screen receives the tray icon as a string extra holding the provider's asset
        // uri for tray.png of the pack.
        assertEquals(StickerContentProvider.assetUri(app, "wa_roses", "tray.png").toString(),
                info.getIntent().getStringExtra("sticker_pack_tray_icon"));
        // the shipped packs give no links: their rows are hidden
        for (int id : new int[] {R.id.sticker_pack_info_text_view_5, R.id.sticker_pack_info_text_view_3,
                R.id.sticker_pack_info_text_view_2, R.id.sticker_pack_info_text_view}) {
            // The four rows are the website, email, privacy policy and license links, hidden when
            // the pack gives none.
            assertEquals(View.GONE, info.findViewById(id).getVisibility());
        }
    }

    /** Job 4 (with the entry screen's one-pack branch): tray icon from the provider, and each link row opens its link. */
    @Test
    public void packInfoShowsTheTrayAndOpensEachLink() {
        // A single pack with all four links and three stickers; with only one pack the stickers
        // button leads straight to the details screen.
        PackAssets.put("contents.json", "{\"sticker_packs\":[{\"identifier\":\"wa_roses\",\"name\":\"Roses\","
                + "\"publisher\":\"Rose\",\"tray_image_file\":\"tray.png\",\"publisher_email\":\"rose@example.com\","
                + "\"publisher_website\":\"https://example.com\",\"privacy_policy_website\":\"https://example.com/p\","
                + "\"license_agreement_website\":\"https://example.com/l\",\"stickers\":[{\"image_file\":\"01.webp\"},"
                + "{\"image_file\":\"02.webp\"},{\"image_file\":\"03.webp\"}]}]}");
        StickerPackDetailsActivity details = openFromHub(StickerPackDetailsActivity.class);
        assertEquals("Roses", details.stickerPack.name);
        // The extra's fallback is true, so reading false proves the one-pack details screen was
        // started with its up button turned off.
        assertFalse(details.getIntent().getBooleanExtra("show_up_button", true));

        StickerPackInfoActivity info = (StickerPackInfoActivity) host.click(R.id.action_pack_info);
        Drawable tray = ((TextView) info.findViewById(R.id.sticker_pack_info_text_view_4)).getCompoundDrawablesRelative()[0];
        // The decoded tray bitmap keeps its 96 px width, while its drawn bounds are scaled to the
        // intrinsic width of the sticker_info_icon_size drawable.
        assertEquals(96, ((BitmapDrawable) tray).getBitmap().getWidth());
        assertEquals(info.getDrawable(R.drawable.sticker_info_icon_size).getIntrinsicWidth(), tray.getBounds().width());
        // Keeps the previous equality from passing with both widths at 0.
        assertTrue(tray.getBounds().width() > 0);

        // links[i] is the address expected from rows[i], in the order website, email, privacy
        // policy, license.
        String[] links = {"https://example.com", "mailto:rose@example.com", "https://example.com/p", "https://example.com/l"};
        int[] rows = {R.id.sticker_pack_info_text_view_5, R.id.sticker_pack_info_text_view_3,
                R.id.sticker_pack_info_text_view_2, R.id.sticker_pack_info_text_view};
        for (int i = 0; i < rows.length; i++) {
            host.click(rows[i]);
            Intent sent = host.lastOutside().intent;
            // The email row sends a chooser wrapping an ACTION_SENDTO intent; every other row
            // sends ACTION_VIEW.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SENDTO, sent.getAction());
            } else {
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
            }
            // Scheme plus scheme-specific part rebuilds the address, so mailto and https links
            // compare in one form.
            assertEquals(links[i], sent.getData().getScheme() + ":" + sent.getData().getSchemeSpecificPart());
        }
    }

    /** Job 5: the add intent goes to WhatsApp; no WhatsApp, a refusal and an added pack each end as the app says. */
    @Test
    public void addToWhatsAppHandlesMissingRefusedAndAdded() {
        StickerPackListActivity list = openFromHub(StickerPackListActivity.class);
        // With activity checks on, an intent that no installed activity resolves is refused, so
        // with no WhatsApp package nothing is recorded outside and the app shows its missing
        // dialog.
        shadowOf(app).checkActivities(true);
        holder(list, 1).add.performClick();
        host.idle();
        assertTrue(host.outside.isEmpty());
        assertEquals(app.getString(R.string.wall_whatsapp_missing), dialogMessage());

        // Installing the package and an activity with the ENABLE_STICKER_PACK filter in the
        // default category lets the add intent resolve from now on.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        ComponentName addPack = new ComponentName("com.whatsapp", "com.whatsapp.AddStickerPack");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(addPack);
        IntentFilter filter = new IntentFilter("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(addPack, filter);
        holder(list, 1).add.performClick();
        host.idle();
        ShadowActivity.IntentForResult asked = host.lastOutside();
        assertAddIntent(asked, "wa_hearts", "Sweet Hearts");
        assertEquals("com.whatsapp", asked.intent.getPackage());
        // A cancelled result carrying validation_error must appear in the refusal dialog with that
        // text.
        host.answer(asked, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "tray too big"));
        assertEquals(app.getString(R.string.wall_pack_refused, "tray too big"), dialogMessage());

        holder(list, 1).add.performClick();
        host.idle();
        // Registered after the click and before the answer, so the pack is seen as added only when
        // the list looks again after WhatsApp returns.
        Robolectric.setupContentProvider(WhatsAppWhitelist.class, "com.whatsapp.provider.sticker_whitelist_check");
        WhatsAppWhitelist.added.add("wa_hearts");
        // Stopping the top activity and restarting it around the OK answer plays leaving for
        // WhatsApp and coming back; the list is expected to learn the new state on that return.
        host.stack.peek().pause().stop();
        host.answer(host.lastOutside(), Activity.RESULT_OK, null);
        host.stack.peek().restart().resume();
        // Once whitelisted, the row's add button loses its click listener and shows the added
        // description, while row 0, absent from the set, keeps its listener.
        host.await(() -> list.adapter.packs.get(1).isWhitelisted && !holder(list, 1).add.hasOnClickListeners());
        assertEquals(app.getString(R.string.wall_pack_added), holder(list, 1).add.getContentDescription());
        assertTrue(holder(list, 0).add.hasOnClickListeners());
    }

    /** WhatsApp's answer to "has it this pack?" (another program: here it knows the packs the test says it added). */
    public static class WhatsAppWhitelist extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself; the test reaches the set
         * through the class.
         */
        static final Set<String> added = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with one column named result: 1 when the authority matches and the
            // identifier is in added, else 0; a query for wa_roses with the right authority gives
            // 0 because only wa_hearts is added.
            MatrixCursor cursor = new MatrixCursor(new String[] {"result"});
            boolean ours = AUTHORITY.equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[] {ours && added.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        /**
         * Only query is answered; the other operations change nothing and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    <T extends Activity> T openFromHub(Class<T> screen) {
        // Launches the app, waits a second, presses the stickers button, then waits until the top
        // activity is the wanted class and 300 ms more, so the cast at the end cannot fail.
        host.start(AppHost.launcherIntent());
        host.run(Duration.ofSeconds(1));
        host.click(R.id.btnApp);
        host.await(() -> screen.isInstance(host.top()));
        host.run(Duration.ofMillis(300));
        return screen.cast(host.top());
    }

    static StickerPackListAdapter.Holder holder(StickerPackListActivity list, int row) {
        // Returns null for a row that is not laid out; both rows are on screen in these tests.
        return (StickerPackListAdapter.Holder) list.recyclerView.findViewHolderForAdapterPosition(row);
    }

    static int countInRow(androidx.recyclerview.widget.RecyclerView grid, int top) {
        int count = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Children are in the same row exactly when their top edges are equal.
            count += grid.getChildAt(i).getTop() == top ? 1 : 0;
        }
        return count;
    }

    void assertAddIntent(ShadowActivity.IntentForResult sent, String id, String name) {
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.intent.getAction());
        assertEquals(id, sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(name, sent.intent.getStringExtra("sticker_pack_name"));
        String authority = sent.intent.getStringExtra("sticker_pack_authority");
        // The authority extra must resolve through the package manager to the app's
        // StickerContentProvider.
        assertEquals(StickerContentProvider.class.getName(),
                app.getPackageManager().resolveContentProvider(authority, 0).name);
        // A non-negative request code shows the intent was started for a result, which lets
        // WhatsApp's answer come back.
        assertTrue(sent.requestCode >= 0);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissed after reading, so a later dialogMessage call reads a newly shown dialog and
        // its isShowing check means something.
        dialog.dismiss();
        return text;
    }
}
