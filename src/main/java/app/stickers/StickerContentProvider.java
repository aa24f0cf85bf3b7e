/*
 * Serves the sticker packs through URIs matched by a UriMatcher that onCreate registers under the
 * app's authority. query answers either the metadata of all packs or one pack, or the sticker list
 * of one pack. openAssetFile hands out the picture files, and getType gives each URI's MIME type.
 * The packs are loaded lazily on first use by packs() and cached for the provider's lifetime. A
 * failed load leaves an empty list, so queries then return empty cursors instead of throwing.
 * insert, delete and update are not supported.
 */
package app.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the app's sticker packs (from the assets) the way WhatsApp reads them when a pack is added: the packs'
 * metadata, each pack's sticker list, and the pictures themselves. Authority: <package>.stickercontentprovider.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Match codes returned by matcher for the four URI shapes registered in onCreate.
     */
    static final int METADATA = 1, METADATA_SINGLE = 2, STICKERS = 3, ASSET = 4;
    UriMatcher matcher;
    List<StickerPack> packs;

    /** content://<authority>/stickers_asset/<identifier>/<file> */
    public static Uri assetUri(Context context, String identifier, String fileName) {
        return new Uri.Builder().scheme("content").authority(WhatsAppStickers.authority(context))
                .appendPath("stickers_asset").appendPath(identifier).appendPath(fileName).build();
    }

    @Override
    public boolean onCreate() {
        String authority = WhatsAppStickers.authority(getContext());
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(authority, "metadata", METADATA);
        matcher.addURI(authority, "metadata/*", METADATA_SINGLE);
        matcher.addURI(authority, "stickers/*", STICKERS);
        matcher.addURI(authority, "stickers_asset/*/*", ASSET);
        return true;
    }

    /**
     * Synchronized because provider calls can arrive on several threads at once. The result is
     * cached after the first call, including the empty list left by a failed load, so loading is
     * not retried.
     */
    synchronized List<StickerPack> packs() {
        if (packs == null) {
            try {
                packs = StickerPackStore.load(getContext());
            } catch (IOException | IllegalStateException e) {
                packs = new ArrayList<>();
            }
        }
        return packs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher.match(uri)) {
            case METADATA:
                return metadata(packs());
            case METADATA_SINGLE: {
                List<StickerPack> one = new ArrayList<>();
                for (StickerPack pack : packs()) {
                    // Compares against the last path segment; a pack whose identifier appears
                    // there is returned, and no match gives an empty cursor.
                    if (pack.identifier.equals(uri.getLastPathSegment())) {
                        one.add(pack);
                    }
                }
                return metadata(one);
            }
            case STICKERS: {
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (StickerPack pack : packs()) {
                    if (pack.identifier.equals(uri.getLastPathSegment())) {
                        for (Sticker sticker : pack.stickers) {
                            // Emojis are joined with commas into one column; a sticker without
                            // emojis gets an empty string.
                            cursor.addRow(new Object[]{sticker.imageFileName, String.join(",", sticker.emojis)});
                        }
                    }
                }
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    static Cursor metadata(List<StickerPack> list) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                "animated_sticker_pack"});
        for (StickerPack pack : list) {
            // Values must stay in the same order as the column names above. The tray image file
            // goes in the icon column, and the two booleans are sent as 1 or 0.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite,
                    pack.privacyPolicyWebsite, pack.licenseAgreementWebsite, pack.imageDataVersion,
                    pack.avoidCache ? 1 : 0, pack.animatedStickerPack ? 1 : 0});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        if (matcher.match(uri) != ASSET) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        // The last two segments are the pack identifier and the file name, which together form the
        // asset path.
        String identifier = segments.get(segments.size() - 2);
        String file = segments.get(segments.size() - 1);
        // Only files inside the folder of a known pack are opened; an identifier not in the packs
        // gives null.
        for (StickerPack pack : packs()) {
            if (pack.identifier.equals(identifier)) {
                try {
                    // openFd only succeeds for assets stored uncompressed in the package.
                    return getContext().getAssets().openFd(identifier + "/" + file);
                } catch (IOException | RuntimeException compressed) {
                    // a compressed asset has no descriptor of its own: hand out a copy of it
                    return copyOf(identifier + "/" + file);
                }
            }
        }
        return null;
    }

    AssetFileDescriptor copyOf(String path) {
        java.io.File copy = new java.io.File(getContext().getCacheDir(), "stickers/" + path);
        try {
            copy.getParentFile().mkdirs();
            try (java.io.InputStream input = getContext().getAssets().open(path);
                 java.io.OutputStream output = new java.io.FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
            }
            // The descriptor covers the whole copied file from offset 0, with no length given.
            return new AssetFileDescriptor(android.os.ParcelFileDescriptor.open(copy,
                    android.os.ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException e) {
            // A failed copy gives null, the same answer as an unknown file.
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + WhatsAppStickers.authority(getContext()) + ".metadata";
            case METADATA_SINGLE:
                return "vnd.android.cursor.item/vnd." + WhatsAppStickers.authority(getContext()) + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + WhatsAppStickers.authority(getContext()) + ".stickers";
            case ASSET:
                String path = uri.getLastPathSegment();
                // Example: "01.png" gives image/png; every other name, and a missing last segment,
                // gives image/webp.
                return path != null && path.endsWith(".png") ? "image/png" : "image/webp";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
