/*
 * Loads the shipped packs. It reads contents.json as UTF-8 text, parses it with org.json into
 * StickerPack and Sticker objects, sizes every sticker with assetSize, and then verifies each
 * pack. A missing contents file surfaces as an IOException. Bad JSON, an empty pack list and any
 * failed check surface as an IllegalStateException with a readable message. The loader shows that
 * message, and the content provider falls back to an empty list.
 */
package app.stickers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker packs the app ships: assets/contents.json (WhatsApp's sticker-pack format) lists them, and each pack's
 * tray image and stickers are in the asset folder named by its identifier.
 */
public final class StickerPackStore {
    public static final String CONTENTS_FILE = "contents.json";
    /** WhatsApp's limits for a pack. */
    public static final int MIN_STICKERS = 3, MAX_STICKERS = 30, MAX_EMOJIS = 3;

    private StickerPackStore() {
    }

    /** Reads and checks every pack; throws with a readable message when the packs can't be used. */
    public static ArrayList<StickerPack> load(Context context) throws IOException, IllegalStateException {
        String json = read(context, CONTENTS_FILE);
        ArrayList<StickerPack> packs = new ArrayList<>();
        try {
            JSONObject contents = new JSONObject(json);
            // The two store links are read once from the top level and copied onto every pack.
            String playStoreLink = contents.optString("android_play_store_link", "");
            String appStoreLink = contents.optString("ios_app_store_link", "");
            JSONArray list = contents.getJSONArray("sticker_packs");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // identifier, name, publisher and tray_image_file are required: a missing one
                // throws a JSONException, which becomes an IllegalStateException below. Optional
                // fields default to "", "1" or false.
                StickerPack pack = new StickerPack(item.getString("identifier"), item.getString("name"),
                        item.getString("publisher"), item.getString("tray_image_file"),
                        item.optString("publisher_email", ""), item.optString("publisher_website", ""),
                        item.optString("privacy_policy_website", ""), item.optString("license_agreement_website", ""),
                        item.optString("image_data_version", "1"), item.optBoolean("avoid_cache", false),
                        item.optBoolean("animated_sticker_pack", false));
                pack.androidPlayStoreLink = playStoreLink;
                pack.iosAppStoreLink = appStoreLink;
                List<Sticker> stickers = new ArrayList<>();
                JSONArray stickerList = item.getJSONArray("stickers");
                for (int j = 0; j < stickerList.length(); j++) {
                    JSONObject entry = stickerList.getJSONObject(j);
                    List<String> emojis = new ArrayList<>();
                    // A sticker without an emojis array gets an empty list, which verify accepts.
                    JSONArray emojiList = entry.optJSONArray("emojis");
                    if (emojiList != null) {
                        for (int k = 0; k < emojiList.length(); k++) {
                            emojis.add(emojiList.getString(k));
                        }
                    }
                    Sticker sticker = new Sticker(entry.getString("image_file"), emojis);
                    // The size is taken at load time; a missing file gives 0, which verify then
                    // rejects.
                    sticker.size = assetSize(context, pack.identifier + "/" + sticker.imageFileName);
                    stickers.add(sticker);
                }
                pack.setStickers(stickers);
                packs.add(pack);
            }
        } catch (JSONException e) {
            throw new IllegalStateException("contents.json is not valid: " + e.getMessage(), e);
        }
        // An empty pack array is rejected, so callers can rely on at least one pack.
        if (packs.isEmpty()) {
            throw new IllegalStateException("There are no sticker packs in contents.json");
        }
        // Checks run only after every pack is parsed. The first pack that fails throws, and no
        // packs are returned.
        for (StickerPack pack : packs) {
            verify(context, pack);
        }
        return packs;
    }

    /** The checks WhatsApp makes too, so a pack it would refuse is reported here. */
    public static void verify(Context context, StickerPack pack) throws IllegalStateException {
        if (TextUtils.isEmpty(pack.identifier) || TextUtils.isEmpty(pack.name) || TextUtils.isEmpty(pack.publisher)) {
            throw new IllegalStateException("A sticker pack needs an identifier, a name and a publisher");
        }
        // Example: a pack with 2 stickers throws "Sticker pack <id> must have 3 to 30 stickers, it
        // has 2".
        if (pack.stickers.size() < MIN_STICKERS || pack.stickers.size() > MAX_STICKERS) {
            throw new IllegalStateException("Sticker pack " + pack.identifier + " must have " + MIN_STICKERS + " to "
                    + MAX_STICKERS + " stickers, it has " + pack.stickers.size());
        }
        // The tray image's size is not stored on the pack, so it is measured here; an empty file
        // counts as missing.
        if (assetSize(context, pack.identifier + "/" + pack.trayImageFile) <= 0) {
            throw new IllegalStateException("The tray image of sticker pack " + pack.identifier + " is missing");
        }
        for (Sticker sticker : pack.stickers) {
            if (sticker.size <= 0) {
                throw new IllegalStateException("Sticker " + sticker.imageFileName + " of pack " + pack.identifier + " is missing");
            }
            if (sticker.emojis.size() > MAX_EMOJIS) {
                throw new IllegalStateException("Sticker " + sticker.imageFileName + " has more than " + MAX_EMOJIS + " emojis");
            }
        }
    }

    /** The asset's size in bytes; 0 when it is missing. */
    public static long assetSize(Context context, String path) {
        // openFd gives the length without reading the file. The fallback reads the whole stream
        // and counts bytes, so a 20000-byte file takes reads of 8192, 8192 and 3616.
        try (AssetFileDescriptor descriptor = context.getAssets().openFd(path)) {
            return descriptor.getLength();
        } catch (IOException | RuntimeException e) {
            // compressed assets (and some hosts) have no descriptor: count the bytes
            try (InputStream input = context.getAssets().open(path)) {
                long size = 0;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    size += read;
                }
                return size;
            } catch (IOException missing) {
                // A missing asset gives 0 instead of throwing.
                return 0;
            }
        }
    }

    /** The text (UTF-8) of an asset file. */
    public static String read(Context context, String path) throws IOException {
        try (InputStream input = context.getAssets().open(path)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            // The bytes are decoded as UTF-8 only after the whole file is read, so a multi-byte
            // character split across two buffers still decodes correctly.
            return output.toString("UTF-8");
        }
    }
}
