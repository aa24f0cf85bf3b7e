/*
 * Runs the sticker pack loader and its content provider under Robolectric, with PackAssets
 * shadowing AssetManager so a test can replace contents.json through PackAssets.overlay. The first
 * test reads the app's own assets end to end: StickerPackStore.load, then the provider's metadata,
 * stickers and asset URIs through the ContentResolver. The second feeds contents.json texts built
 * by contents() and requires each faulty one to fail with a message naming its fault. It also
 * requires a missing file to fail as FileNotFoundException and a pack at the upper limits to load.
 * The overlay is one static map shared by all tests, so tearDown has to empty it.
 */
package app.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packs under the screens: the checks a pack must pass, the loader's errors, and the provider WhatsApp reads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PackAssets.class)
public class StickerPackRulesTest {
    /**
     * The application whose assets, with PackAssets' overlay laid over them, both the loader and
     * the provider read.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * PackAssets.overlay is static, so an entry left by one test would change what any later
     * test's load sees; clearing it after each test puts the app's own contents.json back.
     */
    @After
    public void tearDown() {
        PackAssets.overlay.clear();
    }

    /** The shipped packs pass the checks; the provider serves their list, stickers and files under its authority. */
    @Test
    public void shippedPacksPassAndTheProviderServesThem() throws IOException {
        // The shipped assets hold two packs; the recorded size of the second pack's second sticker
        // must equal the byte length of wa_hearts/02.webp read straight from the assets.
        List<StickerPack> packs = StickerPackStore.load(app);
        assertEquals(2, packs.size());
        Sticker sticker = packs.get(1).stickers.get(1);
        byte[] file = bytes(app.getAssets().open("wa_hearts/02.webp"));
        assertEquals(file.length, sticker.size);

        ContentResolver resolver = app.getContentResolver();
        // The provider's base URI comes from the authority WhatsAppStickers.authority gives for
        // this app; "metadata" returns one row per pack, here two.
        Uri base = Uri.parse("content://" + WhatsAppStickers.authority(app));
        try (Cursor metadata = resolver.query(Uri.withAppendedPath(base, "metadata"), null, null, null, null)) {
            assertEquals(2, metadata.getCount());
            // The last metadata row is the wa_hearts pack, and its icon column names tray.png.
            metadata.moveToLast();
            assertEquals("wa_hearts", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("tray.png", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/wa_hearts"), null, null, null, null)) {
            assertEquals(4, stickers.getCount());
            // Row 1 of the wa_hearts sticker list is its second sticker, the same 02.webp compared
            // above, with its one emoji.
            stickers.moveToPosition(1);
            assertEquals("02.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            assertEquals("🌹", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }
        // assetUri names one file of one pack; the resolver must report the webp MIME type for it
        // and serve exactly the bytes read from the assets above.
        Uri asset = StickerContentProvider.assetUri(app, "wa_hearts", "02.webp");
        assertEquals("image/webp", resolver.getType(asset));
        assertArrayEquals(file, bytes(resolver.openInputStream(asset)));
    }

    /** Each fault WhatsApp would refuse stops the load with a message that names it. */
    @Test
    public void faultyPacksAreRefusedWithTheirFault() {
        // Each row pairs a contents.json text with a fragment the exception message must contain.
        // contents() builds the single pack wa_roses, so the first row has 2 stickers (below 3),
        // the second 31 (above 30), the third gives 4 emojis per sticker (above 3), 09.webp and
        // none.png name files the pack doesn't have, and the empty name fails the required fields.
        // The last two rows are an empty pack list and a pack with only a name.
        String[][] cases = {
                {contents("Roses", "tray.png", "01.webp", 2, 1), "must have 3 to 30 stickers, it has 2"},
                {contents("Roses", "tray.png", "01.webp", 31, 1), "it has 31"},
                {contents("Roses", "tray.png", "01.webp", 3, 4), "has more than 3 emojis"},
                {contents("Roses", "tray.png", "09.webp", 3, 1), "Sticker 09.webp of pack wa_roses is missing"},
                {contents("Roses", "none.png", "01.webp", 3, 1), "tray image of sticker pack wa_roses is missing"},
                {contents("", "tray.png", "01.webp", 3, 1), "needs an identifier, a name and a publisher"},
                {"{\"sticker_packs\":[]}", "There are no sticker packs"},
                {"{\"sticker_packs\":[{\"name\":\"Roses\"}]}", "contents.json is not valid"},
        };
        for (String[] fault : cases) {
            PackAssets.put("contents.json", fault[0]);
            try {
                StickerPackStore.load(app);
                fail("accepted " + fault[0]);
            } catch (IllegalStateException | IOException e) {
                // Either exception type is accepted, and only the message text is checked; the
                // message also serves as the assertion's failure text.
                assertTrue(e.getMessage(), e.getMessage().contains(fault[1]));
            }
        }
        // A null overlay entry makes PackAssets.open throw FileNotFoundException, and the
        // exception reaching the test must itself be that type, not another IOException.
        PackAssets.put("contents.json", null);
        try {
            StickerPackStore.load(app);
            fail("loaded without contents.json");
        } catch (IOException e) {
            assertTrue(e instanceof FileNotFoundException);
        }
        // The limits themselves are allowed: 30 stickers with 3 emojis each load, and all 30 are
        // kept.
        PackAssets.put("contents.json", contents("Roses", "tray.png", "01.webp", 30, 3));
        try {
            assertEquals(30, StickerPackStore.load(app).get(0).stickers.size());
        } catch (IOException e) {
            // load throws a checked IOException; it is rethrown as an AssertionError because this
            // test method declares no throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a one-pack contents.json with identifier wa_roses and publisher Rose, where each
     * sticker uses the same image file and the same number of ❤ emojis. For stickers 2 and emojis
     * 1, the list is {"image_file":"01.webp","emojis":["❤"]} twice, joined by a comma.
     */
    static String contents(String name, String tray, String file, int stickers, int emojis) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < stickers; i++) {
            // The comma is skipped for i == 0 so the array gets no empty first element; the inner
            // loop does the same for the emojis.
            list.append(i == 0 ? "" : ",").append("{\"image_file\":\"").append(file).append("\",\"emojis\":[");
            for (int j = 0; j < emojis; j++) {
                list.append(j == 0 ? "" : ",").append("\"❤\"");
            }
            list.append("]}");
        }
        return "{\"sticker_packs\":[{\"identifier\":\"wa_roses\",\"name\":\"" + name + "\",\"publisher\":\"Rose\","
                + "\"tray_image_file\":\"" + tray + "\",\"stickers\":[" + list + "]}]}";
    }

    /**
     * Reads a stream to its end and then closes it; this serves both for asset streams and for
     * streams opened through the ContentResolver.
     */
    static byte[] bytes(InputStream input) throws IOException {
        try (InputStream in = input) {
            return in.readAllBytes();
        }
    }
}
