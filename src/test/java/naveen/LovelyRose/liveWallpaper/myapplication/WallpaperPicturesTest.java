/*
 * Covers the three ways a picture reaches the wallpaper. The static gallery opens an image viewer
 * that sets an asset picture as the system wallpaper. A missing picture is reported by a toast.
 * The user's own photo goes through the gallery pick and uCrop before it becomes the live
 * wallpaper's background. Work that finishes after a click is waited on with host.await, and
 * toasts are reset first so the wait sees only the new one. The last test also binds the wallpaper
 * service, through WallpaperServiceTest.attach, to show that the saved picture reaches the
 * wallpaper itself.
 */
package naveen.LovelyRose.liveWallpaper.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import app.resources.WallpaperPicture;
import app.scene.BackgroundLayer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import helpers.WallpaperEngine;
import naveen.LovelyRose.host.AppHost;

/** The static gallery, the image viewer that sets a picture as the wallpaper, and the user's own live-wallpaper picture. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPicturesTest {
    /**
     * The Robolectric application, used for intents, assets and preferences.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final AppHost host = new AppHost();

    @Test
    public void theGalleryOpensAPictureThatIsSetAsTheWallpaper() throws Exception {
        // The gallery is started directly, without the hub.
        host.start(new Intent(app, ActivityStaticWallpapers.class));
        RecyclerView grid = host.top().findViewById(R.id.recyclerView);
        // The asset listing's order is the order the grid shows, up to the blank place, so the
        // grid's position 1 is files[1].
        String[] files = app.getAssets().list("wallpapers");
        // every picture, with a blank place in fifth position
        assertEquals(files.length + 1, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // idle() returns the screen now on top, which should be the viewer.
        Activity viewer = host.idle();
        assertTrue(String.valueOf(viewer), viewer instanceof ActivityImageViewer);
        String picture = "wallpapers/" + files[1];
        assertEquals(picture, viewer.getIntent().getStringExtra("image"));
        ImageView shown = viewer.findViewById(R.id.imageView);
        // The picture is set after the viewer starts, so the test waits for a bitmap drawable
        // before reading pixels.
        host.await(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap expected = AppHost.asset(picture);
        Bitmap drawn = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // the middle of the picture (it is cropped to the screen's shape), the same but for rounding when scaled
        assertTrue(AppHost.near(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2),
                drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2), 8));

        // Clearing old toasts makes the next wait end only on the toast from this click.
        ShadowToast.reset();
        host.click(R.id.setWallpaper);
        host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        // The system wallpaper must match the asset exactly (sameAs), unlike the shown copy, which
        // was scaled.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(expected));

        // Back closes the viewer and returns to the gallery.
        host.click(R.id.back);
        assertTrue(host.top() instanceof ActivityStaticWallpapers);
    }

    @Test
    public void aPictureThatCantBeReadIsReported() throws Exception {
        // A path to an asset that does not exist must end in the failure toast.
        host.start(new Intent(app, ActivityImageViewer.class).putExtra("image", "wallpapers/gone.png"));
        host.click(R.id.setWallpaper);
        host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("cant set wallpaper , check logs", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUsersOwnPictureIsCroppedToTheScreenAndBecomesTheLiveWallpapersBackground() throws Exception {
        // Marking the tour as seen lets the editor take clicks at once.
        app.getSharedPreferences("IDFU.data", Context.MODE_PRIVATE).edit().putString("tutoShowed", "1").commit();
        host.start(new Intent(app, ActivityApply.class));
        // This editor control opens the wallpaper viewer.
        Activity viewer = host.click(R.id.apply_linear_layout_8);
        assertTrue(String.valueOf(viewer), viewer instanceof ActivityWallpaperViewer);

        // the phone's gallery
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        // The gallery is registered for ACTION_PICK on content URIs in the default category, so
        // the pick intent resolves outside the app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        host.click(R.id.pickImage);
        ShadowActivity.IntentForResult asked = host.lastOutside();
        // The pick is requested with code 2, which the answer below must carry.
        assertEquals(2, asked.requestCode);

        // a red picture with a blue right half
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The photo is 400 by 300: x 0 to 199 is red and x 200 to 399 is blue, after the clip.
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        canvas.clipRect(200, 0, 400, 300);
        canvas.drawColor(Color.BLUE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "mine.png");
        // The photo is stored through the MediaStore as PNG. PNG is lossless, so uCrop's copy can
        // be compared with sameAs.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The answer carries only the content URI, as a gallery's would.
        host.answer(asked, Activity.RESULT_OK, new Intent().setData(uri));

        // uCrop's screen, asked for the screen's shape, shows the picked picture
        Activity crop = host.top();
        assertTrue(String.valueOf(crop), crop instanceof UCropActivity);
        android.util.DisplayMetrics screen = new android.util.DisplayMetrics();
        viewer.getWindowManager().getDefaultDisplay().getMetrics(screen);
        // uCrop is asked for the screen's own width and height as its aspect ratio.
        assertEquals(screen.widthPixels, crop.getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0f);
        assertEquals(screen.heightPixels, crop.getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0f);
        Uri input = crop.getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // uCrop's input file decodes to exactly the picked pixels.
        assertTrue(BitmapFactory.decodeFile(input.getPath()).sameAs(photo));
        GestureCropImageView shown = ((UCropView) crop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView();
        // The crop view loads its bitmap after the start, hence the wait.
        host.await(() -> shown.getViewBitmap() != null);
        assertTrue(shown.getViewBitmap().sameAs(photo));

        // its done action (in the toolbar) crops the middle of the picture, at the screen's shape, and hands it back;
        // the viewer keeps a JPEG copy in the app's files and makes it the background
        host.click(com.yalantis.ucrop.R.id.menu_crop);
        // The crop result returns to the same viewer instance.
        host.await(() -> host.top() == viewer);
        assertEquals(app.getString(R.string.wall_background_set), ShadowToast.getTextOfLatestToast());
        Bitmap cropped = BitmapFactory.decodeFile(WallpaperPicture.customWallpaperFile(app).getPath());
        File[] copies = app.getFilesDir().listFiles((dir, name) -> name.startsWith("wallpaper_"));
        // Exactly one copy whose name starts with wallpaper_ is kept in the app's files.
        assertEquals(1, copies.length);
        // The crop keeps the full height of 300 and takes a centred width of
        // screenWidth*300/screenHeight. For a 480 by 800 screen that is 180 wide, spanning x 110
        // to 290 of the photo. A quarter across is x 155, which is red; three quarters is x 245,
        // which is blue.
        assertEquals(300, cropped.getHeight());
        assertEquals(screen.widthPixels * 300f / screen.heightPixels, cropped.getWidth(), 1f);
        // A tolerance of 8 per channel allows for JPEG rounding.
        assertTrue(AppHost.near(Color.RED, cropped.getPixel(cropped.getWidth() / 4, 150), 8));
        assertTrue(AppHost.near(Color.BLUE, cropped.getPixel(cropped.getWidth() * 3 / 4, 150), 8));

        // back in the editor, and on the wallpaper itself, the picture is the background
        host.click(R.id.back);
        ActivityApply apply = (ActivityApply) host.top();
        // The editor's first layer now holds the cropped picture.
        assertTrue(((BackgroundLayer) apply.scene.layers.get(0)).texture.bitmap.sameAs(cropped));
        // A freshly bound service, given a 480 by 800 surface, also builds its background from the
        // saved picture.
        OpenGLES2WallpaperService service = Robolectric.setupService(OpenGLES2WallpaperService.class);
        WallpaperEngine engine = WallpaperServiceTest.attach(service, new android.service.wallpaper.IWallpaperEngine[1], 480, 800);
        assertTrue(((BackgroundLayer) engine.state.sceneHolder.layers.get(0)).texture.bitmap.sameAs(cropped));
    }
}
