package naveen.example.samplestickerapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import app.rating.ActionClickListener;
import app.recycler.ItemAdapter;
import app.stickers.BaseListActivity;
import app.stickers.StickerPack;
import app.stickers.StickerContentProvider;
import app.stickers.WhatsAppStickers;
import app.wallpaper.LayoutListener;
import naveen.LovelyRose.R;

/**
 * One sticker pack (extra "sticker_pack"): tray, name, publisher, size, its stickers in a grid whose columns follow the
 * screen width, the add-to-WhatsApp button (or "already added"), and an info item that opens StickerPackInfoActivity.
 */
public class StickerPackDetailsActivity extends BaseListActivity {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public int numColumns;
    public ItemAdapter stickerPreviewAdapter;
    public StickerPack stickerPack;
    public View addButton;
    public View alreadyAddedText;

    public StickerPackDetailsActivity() {
        super(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        boolean showUpButton = getIntent().getBooleanExtra("show_up_button", false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpButton);
            getSupportActionBar().setTitle(showUpButton ? R.string.wall_pack_details : R.string.wall_sticker_pack);
        }

        TextView name = findViewById(R.id.sticker_pack_details_text_view_3);
        TextView publisher = findViewById(R.id.sticker_pack_details_text_view_2);
        TextView size = findViewById(R.id.sticker_pack_details_text_view_4);
        ImageView tray = findViewById(R.id.sticker_pack_details_image_view);
        name.setText(stickerPack.name);
        publisher.setText(stickerPack.publisher);
        size.setText(Formatter.formatShortFileSize(this, stickerPack.totalSize));
        try (InputStream input = getAssets().open(stickerPack.identifier + "/" + stickerPack.trayImageFile)) {
            tray.setImageBitmap(BitmapFactory.decodeStream(input));
        } catch (IOException e) {
            tray.setImageResource(R.drawable.wall_sticker_add);
        }
        findViewById(R.id.image_view_8).setVisibility(stickerPack.animatedStickerPack ? View.VISIBLE : View.GONE);

        addButton = findViewById(R.id.frame_layout);
        alreadyAddedText = findViewById(R.id.sticker_pack_details_text_view);
        addButton.setOnClickListener(new ActionClickListener(this, 2));

        recyclerView = findViewById(R.id.sticker_pack_details_bottom_fading_recycler_view);
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        SimpleDraweeView expanded = findViewById(R.id.sticker_pack_details_simple_drawee_view);
        expanded.setVisibility(View.GONE);
        stickerPreviewAdapter = new ItemAdapter(getLayoutInflater(),
                getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), stickerPack, expanded);
        recyclerView.setAdapter(stickerPreviewAdapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
        showAddedState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WhatsApp may have got the pack meanwhile
        new Thread(() -> {
            boolean added = WhatsAppStickers.isWhitelisted(this, stickerPack.identifier);
            runOnUiThread(() -> {
                stickerPack.isWhitelisted = added;
                if (!isFinishing()) {
                    showAddedState();
                }
            });
        }).start();
    }

    void showAddedState() {
        addButton.setVisibility(stickerPack.isWhitelisted ? View.GONE : View.VISIBLE);
        alreadyAddedText.setVisibility(stickerPack.isWhitelisted ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wall_sticker_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_pack_info) {
            Intent intent = new Intent(this, StickerPackInfoActivity.class);
            intent.putExtra("sticker_pack_tray_icon",
                    StickerContentProvider.assetUri(this, stickerPack.identifier, stickerPack.trayImageFile).toString());
            intent.putExtra("sticker_pack_website", stickerPack.publisherWebsite);
            intent.putExtra("sticker_pack_email", stickerPack.publisherEmail);
            intent.putExtra("sticker_pack_privacy_policy", stickerPack.privacyPolicyWebsite);
            intent.putExtra("sticker_pack_license_agreement", stickerPack.licenseAgreementWebsite);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
