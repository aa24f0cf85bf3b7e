package app.stickers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import activity.ToolbarActivity;
import naveen.LovelyRose.R;

/**
 * Base of the sticker pack screens: adding a pack to WhatsApp (its enable-sticker-pack intent, to WhatsApp or
 * WhatsApp Business, whichever is installed) and telling the user when WhatsApp refuses it.
 */
public abstract class BaseListActivity extends ToolbarActivity {
    /**
     * The request code that onActivityResult matches on.
     */
    public static final int ADD_PACK = 200;
    static final String TAG = "BaseListActivity";

    public BaseListActivity(int screenType) {
        super(screenType);
    }

    /** The add button of a pack in the list. */
    public void onStickerPackClicked(String identifier, String name) {
        addStickerPack(identifier, name);
    }

    /**
     * With both apps installed, no package is set, so the system lets the user choose between
     * them.
     */
    public void addStickerPack(String identifier, String name) {
        Intent intent = WhatsAppStickers.addPackIntent(this, identifier, name);
        boolean consumer = WhatsAppStickers.isInstalled(this, WhatsAppStickers.CONSUMER_PACKAGE);
        boolean business = WhatsAppStickers.isInstalled(this, WhatsAppStickers.BUSINESS_PACKAGE);
        if (consumer && !business) {
            intent.setPackage(WhatsAppStickers.CONSUMER_PACKAGE);
        } else if (business && !consumer) {
            intent.setPackage(WhatsAppStickers.BUSINESS_PACKAGE);
        } else if (!consumer) {
            // neither is installed: WhatsApp's consumer app is asked, and the user told when there is none
            intent.setPackage(WhatsAppStickers.CONSUMER_PACKAGE);
        }
        // The intent only fails here when neither app can take it.
        try {
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.wall_whatsapp_missing));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WhatsApp reports a refused pack as a cancel that carries a validation error. A plain
        // cancel by the user carries none and shows nothing.
        if (requestCode == ADD_PACK && resultCode == Activity.RESULT_CANCELED && data != null) {
            String error = data.getStringExtra(WhatsAppStickers.EXTRA_VALIDATION_ERROR);
            if (error != null) {
                Log.e(TAG, "WhatsApp refused the sticker pack: " + error);
                showMessage(getString(R.string.wall_pack_refused, error));
            }
        }
    }

    /**
     * No dialog is shown on an activity that is already closing.
     */
    void showMessage(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
