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

public class StickerPackInfoActivity extends ToolbarActivity {
    public static final int DEFAULT_FLAGS = 0;

    public StickerPackInfoActivity() {
        super(2);
    }

    /**
     * A null or empty link hides the view (8 is View.GONE); otherwise the view opens the link
     * using listener mode 1.
     */
    public final void bindOptionalLink(int linkView, String str) {
        View textView = (TextView) findViewById(linkView);

        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(8);
        } else {
            textView.setOnClickListener(new LinkClickListener(this, str, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bnd) {
        super.onCreate(bnd);
        setContentView(2131558462);
        String stringExtra = getIntent().getStringExtra("sticker_pack_tray_icon");
        String stringExtra2 = getIntent().getStringExtra("sticker_pack_website");
        String stringExtra3 = getIntent().getStringExtra("sticker_pack_email");
        String stringExtra4 = getIntent().getStringExtra("sticker_pack_privacy_policy");
        String stringExtra5 = getIntent().getStringExtra("sticker_pack_license_agreement");

        final TextView textView = (TextView) findViewById(2131362675);
        // If the icon cannot be opened, the title keeps no compound drawable and the remaining
        // views still bind.
        try {
            InputStream openInputStream = getContentResolver().openInputStream(Uri.parse(stringExtra));

            Drawable bitmapDrawable = new BitmapDrawable(getResources(), openInputStream);
            Drawable drawable = getDrawable(2131231207);

            // The icon is sized to the reference drawable's intrinsic dimensions, not the bitmap's
            // own pixel size.
            bitmapDrawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            // Relative placement puts the icon on the start side, which flips in right-to-left
            // layouts.
            textView.setCompoundDrawablesRelative(bitmapDrawable, null, null, null);
        } catch (FileNotFoundException unused) {
        }

        bindOptionalLink(2131362738, stringExtra2);

        View textView2 = (TextView) findViewById(2131362539);

        // Email is bound here instead of through bindOptionalLink because it uses listener mode 0,
        // not 1.
        if (TextUtils.isEmpty(stringExtra3)) {
            textView2.setVisibility(8);
        } else {
            textView2.setOnClickListener(new LinkClickListener(this, stringExtra3, 0));
        }

        bindOptionalLink(2131362439, stringExtra4);
        bindOptionalLink(2131362256, stringExtra5);
    }
}
