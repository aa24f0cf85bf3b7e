/*
 * Tells the installed WhatsApp apps about this app's sticker packs. addPackIntent builds the add
 * request, and isWhitelisted asks each installed package's whitelist-check provider whether it
 * already holds a pack. Both carry the same provider authority from authority().
 */
package app.stickers;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * WhatsApp's public sticker-pack contract: the intent that asks WhatsApp to add a pack, and the query that tells
 * whether it already has it. The packs are served to WhatsApp by the app's StickerContentProvider.
 */
public final class WhatsAppStickers {
    public static final String CONSUMER_PACKAGE = "com.whatsapp";
    public static final String BUSINESS_PACKAGE = "com.whatsapp.w4b";
    public static final String ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    public static final String EXTRA_STICKER_PACK_ID = "sticker_pack_id";
    public static final String EXTRA_STICKER_PACK_AUTHORITY = "sticker_pack_authority";
    public static final String EXTRA_STICKER_PACK_NAME = "sticker_pack_name";
    public static final String EXTRA_VALIDATION_ERROR = "validation_error";
    /**
     * Appended to a WhatsApp package name to form the authority of that app's whitelist-check
     * provider.
     */
    static final String WHITELIST_AUTHORITY = ".provider.sticker_whitelist_check";

    private WhatsAppStickers() {
    }

    /** The authority of this app's sticker provider. */
    public static String authority(Context context) {
        return context.getPackageName() + ".stickercontentprovider";
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // A package that is installed but disabled counts as absent, just like a missing one.
            return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent addPackIntent(Context context, String identifier, String name) {
        Intent intent = new Intent(ACTION_ENABLE_STICKER_PACK);
        intent.putExtra(EXTRA_STICKER_PACK_ID, identifier);
        intent.putExtra(EXTRA_STICKER_PACK_AUTHORITY, authority(context));
        intent.putExtra(EXTRA_STICKER_PACK_NAME, name);
        return intent;
    }

    /** True when every installed WhatsApp (consumer and business) already has the pack. */
    public static boolean isWhitelisted(Context context, String identifier) {
        boolean consumer = isInstalled(context, CONSUMER_PACKAGE);
        boolean business = isInstalled(context, BUSINESS_PACKAGE);
        // With neither app installed there is nothing holding the pack, so the answer is false
        // rather than a vacuous true.
        if (!consumer && !business) {
            return false;
        }
        // Short-circuiting skips the query for an app that is not installed. For example, if only
        // the consumer app is installed and it reports the pack, the result is true without asking
        // business.
        return (!consumer || hasPack(context, CONSUMER_PACKAGE, identifier))
                && (!business || hasPack(context, BUSINESS_PACKAGE, identifier));
    }

    static boolean hasPack(Context context, String whatsAppPackage, String identifier) {
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(whatsAppPackage + WHITELIST_AUTHORITY)
                .appendPath("is_whitelisted").appendQueryParameter("authority", authority(context))
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, an empty result or any value other than 1 means absent. A missing
            // result column throws, and the catch below reads that as false.
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
