package naveen.LovelyRose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.time.Duration;

import naveen.LovelyRose.activities.screens.HomeScreenActivity;
import naveen.LovelyRose.host.AppHost;
import naveen.LovelyRose.liveWallpaper.myapplication.StartActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher opens the hub with its six buttons; the photo-editor button leads through the splash to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHubAndItsPhotoEditorButtonReachesHome() {
        AppHost host = new AppHost();
        Activity hub = host.start(AppHost.launcherIntent());
        host.run(Duration.ofSeconds(1));
        assertTrue(hub instanceof StartActivity2);
        // All six hub buttons must be visible and wired to click listeners.
        int[] buttons = {R.id.btnEdit, R.id.btnMyCreation, R.id.btnApp, R.id.btnRate, R.id.btnShare, R.id.btn_how_to};
        for (int id : buttons) {
            View button = hub.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
        }

        host.click(R.id.btnEdit);
        // the splash waits for its ad (no fill) or 8 seconds, then opens home once
        Activity end = host.run(Duration.ofSeconds(9));
        assertTrue(end.toString(), end instanceof HomeScreenActivity);
        // Two activities remain: the splash is gone and home was not opened twice.
        assertEquals(2, host.stack.size());
    }
}
