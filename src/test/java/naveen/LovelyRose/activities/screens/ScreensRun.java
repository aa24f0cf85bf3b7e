package naveen.LovelyRose.activities.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import naveen.LovelyRose.R;
import naveen.LovelyRose.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** h9's test helpers beside AppHost: the system's permission answer, other programs, pictures, toasts. */
public final class ScreensRun {
    private ScreensRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A quiet host. */
    public static AppHost host() {
        return host(OutputStream.nullOutputStream());
    }

    /** A host whose screen log (SCREEN, OUTSIDE, FINISHED lines) goes to the stream. */
    public static AppHost host(OutputStream log) {
        return new AppHost(new PrintStream(log, true));
    }

    /** Answers the permission request of the top activity (Dexter's screen) as the system does after the user's choice. */
    public static void permit(AppHost host, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(host.top()).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission request on " + host.top());
        }
        String[] asked = request.requestedPermissions;
        if (grant) {
            shadowOf(app()).grantPermissions(asked);
        } else {
            shadowOf(app()).denyPermissions(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        host.outside.removeIf(r -> r.intent.getAction() != null && r.intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        host.top().onRequestPermissionsResult(request.requestCode, asked, results);
        host.idle();
    }

    /** The last intent sent to another program (with its request code). */
    public static ShadowActivity.IntentForResult lastOutside(AppHost host) {
        return host.outside.isEmpty() ? null : host.outside.get(host.outside.size() - 1);
    }

    /** The intent inside a chooser. */
    public static Intent chosen(Intent chooser) {
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            throw new AssertionError("not a chooser: " + chooser);
        }
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Installs another program (store, browser) that answers intents of this scheme; unanswered intents then fail. */
    public static void install(String packageName, String action, String scheme) {
        shadowOf(app()).checkActivities(true);
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Whether two colours differ by at most the tolerance in each channel (JPEG pictures). */
    public static boolean near(int a, int b, int tolerance) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs(((a >>> shift) & 0xff) - ((b >>> shift) & 0xff)) > tolerance) {
                return false;
            }
        }
        return true;
    }

    /** A picture: a colour field with a white square in its top-left quarter. */
    public static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        android.graphics.Paint white = new android.graphics.Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width / 2f, height / 2f, white);
        return bitmap;
    }

    public static File save(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Decodes what a content or file uri opens to. */
    public static Bitmap open(Uri uri) throws IOException {
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The centre-right colour (outside the white quarter) of a picture. */
    public static int field(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4);
    }

    /** The text of the latest toast, whose view is the app's own layout. */
    public static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.toast_text)).getText().toString();
    }
}
