/*
 * Shows a sticker pack's details from intent extras: the tray icon is drawn beside one text view,
 * and the website, email, privacy policy and license views each open their value on click or are
 * hidden when the value is empty. The email view uses listener mode 0, and the three other links
 * use mode 1 through bindOptionalLink.
 */
package naveen.example.samplestickerapp;

import activity.ToolbarActivity;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.stickers.LinkClickListener;

import java.io.FileNotFoundException;
import java.io.InputStream;

import naveen.LovelyRose.R;

public class StickerPackInfoActivity extends ToolbarActivity {
    public static final int DEFAULT_FLAGS = 0;

    public StickerPackInfoActivity() {
        super(2);
    }

    /**
     * A null or empty link hides the view; otherwise the view opens the link using listener mode 1.
     */
    public final void bindOptionalLink(int linkView, String link) {
        View textView = findViewById(linkView);

        if (TextUtils.isEmpty(link)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setOnClickListener(new LinkClickListener(this, link, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_info);
        String trayIconUri = getIntent().getStringExtra("sticker_pack_tray_icon");
        String website = getIntent().getStringExtra("sticker_pack_website");
        String email = getIntent().getStringExtra("sticker_pack_email");
        String privacyPolicy = getIntent().getStringExtra("sticker_pack_privacy_policy");
        String licenseAgreement = getIntent().getStringExtra("sticker_pack_license_agreement");

        final TextView textView = findViewById(R.id.sticker_pack_info_text_view_4);
        try {
            // If the URI cannot be opened, the FileNotFoundException is caught below and the text
            // view simply gets no icon.
            InputStream trayIconStream = getContentResolver().openInputStream(Uri.parse(trayIconUri));

            Drawable bitmapDrawable = new BitmapDrawable(getResources(), trayIconStream);
            // This drawable is used only for its intrinsic size, which fixes the icon's display
            // size whatever the tray image's own pixel size.
            Drawable drawable = getDrawable(R.drawable.sticker_info_icon_size);

            // Bounds must be set by hand because setCompoundDrawablesRelative, unlike its
            // WithIntrinsicBounds variant, draws the drawable with the bounds it already has.
            bitmapDrawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            // The icon goes in the start slot: on the left in left-to-right layouts, on the right
            // in right-to-left ones.
            textView.setCompoundDrawablesRelative(bitmapDrawable, null, null, null);
        } catch (FileNotFoundException unused) {
        }

        bindOptionalLink(R.id.sticker_pack_info_text_view_5, website);

        // Email is bound inline rather than through bindOptionalLink because it needs listener
        // mode 0, while bindOptionalLink always passes 1.
        View emailView = findViewById(R.id.sticker_pack_info_text_view_3);

        if (TextUtils.isEmpty(email)) {
            emailView.setVisibility(View.GONE);
        } else {
            emailView.setOnClickListener(new LinkClickListener(this, email, 0));
        }

        bindOptionalLink(R.id.sticker_pack_info_text_view_2, privacyPolicy);
        bindOptionalLink(R.id.sticker_pack_info_text_view, licenseAgreement);
    }
}
