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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import naveen.LovelyRose.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The screen tests' helpers beside AppHost: a logging host, the system's permission answer, other programs, pictures. */
public final class ScreensRun {
    private ScreensRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A host whose screen log (SCREEN, OUTSIDE, FINISHED lines) goes to the stream. */
    public static AppHost host(OutputStream log) {
        // The second argument turns on auto-flush, so each logged line is written out at once.
        return new AppHost(new PrintStream(log, true));
    }

    /** Answers the permission request of the top activity (Dexter's screen) as the system does after the user's choice. */
    public static void permit(AppHost host, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(host.top()).getLastRequestedPermission();
        if (request == null) {
            // This fails with a message naming the screen, rather than a NullPointerException
            // further on.
            throw new AssertionError("no permission request on " + host.top());
        }
        String[] asked = request.requestedPermissions;
        if (grant) {
            // Sets the app's permission state to the answer, so later permission checks agree with
            // it and do not ask again.
            shadowOf(app()).grantPermissions(asked);
        } else {
            shadowOf(app()).denyPermissions(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Every requested permission gets the same result, delivered to the asking activity; idle
        // then runs what the answer sets off.
        host.top().onRequestPermissionsResult(request.requestCode, asked, results);
        host.idle();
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
        // From here on, starting an intent that no activity resolves fails for the rest of the
        // test.
        shadowOf(app()).checkActivities(true);
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The component is registered before a filter is added to it.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents carry the DEFAULT category, so a filter without it would never
        // match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** A picture: a colour field with a white square in its top-left quarter. */
    public static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        android.graphics.Paint white = new android.graphics.Paint();
        white.setColor(Color.WHITE);
        // For example, a 60 by 40 picture gets a 30 by 20 white square at its origin.
        canvas.drawRect(0, 0, width / 2f, height / 2f, white);
        return bitmap;
    }

    /** Decodes what a content or file uri opens to. */
    public static Bitmap open(Uri uri) throws IOException {
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            // BitmapFactory returns null when the stream cannot be decoded.
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The centre-right colour (outside the white quarter) of a picture. */
    public static int field(Bitmap bitmap) {
        // Three quarters of each side lies outside the white quarter; a 20 by 20 picture is read
        // at (15, 15).
        return bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4);
    }
}
