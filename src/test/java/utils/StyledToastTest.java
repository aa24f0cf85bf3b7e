/*
 * Checks AppUtils.showStyledToast for each status code from 1 to 5, covering the message text, the
 * background tint, the icon and the cancelling of the previous toast, and checks that
 * AppUtils.getFilePath returns the uri's own path when the media store has no row for it.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import naveen.LovelyRose.R;
import naveen.LovelyRose.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The styled toast: each status has its colour and icon, and a new toast replaces the shown one; a content uri's file path. */
@RunWith(RobolectricTestRunner.class)
public class StyledToastTest {

    @Test
    public void eachStatusHasItsColourAndIcon() {
        Context context = RuntimeEnvironment.getApplication();
        // Both arrays are indexed by status minus 1: status 5 shares status 3's blue, and its icon
        // entry 0 means the icon view is hidden instead of checked.
        int[] colours = {0xff4caf50, 0xffe53935, 0xff2196f3, 0xffffb818, 0xff2196f3};
        int[] icons = {R.drawable.ic_done_white_24dp, R.drawable.ic_cancel_white_24dp, R.drawable.ic_shield_white_24dp,
                R.drawable.ic_warning_white_24dp, 0};
        Toast previous = null;
        for (int status = 1; status <= 5; status++) {
            AppUtils.showStyledToast(context, status, "message " + status);
            Toast toast = ShadowToast.getLatestToast();
            View view = toast.getView();
            assertEquals("message " + status, ((TextView) view.findViewById(R.id.toast_msg)).getText().toString());
            assertEquals(colours[status - 1], view.findViewById(R.id.toast_layout).getBackgroundTintList().getDefaultColor());
            ImageView icon = view.findViewById(R.id.toast_icon);
            if (icons[status - 1] == 0) {
                assertEquals(View.GONE, icon.getVisibility());
            } else {
                // The shadow records which resource id the drawable was created from, so the icon
                // is compared by id.
                assertEquals(icons[status - 1], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            if (previous != null) {
                // From the second status on, showing a toast must have cancelled the one before
                // it.
                assertTrue(shadowOf(previous).isCancelled());
            }
            previous = toast;
        }
        // All five count as shown even though each of the first four was cancelled by the next.
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void filePathFallsBackToTheUrisPathWithoutARow() {
        new AppHost();
        // No row exists for image id 99, so getFilePath cannot read a file path from the store and
        // must return the path of the uri itself.
        Uri gone = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99");
        assertEquals(gone.getPath(), AppUtils.getFilePath(RuntimeEnvironment.getApplication(), gone));
    }
}
