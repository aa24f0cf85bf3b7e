package naveen.LovelyRose.host;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): builds nothing itself; Maven builds, then this starts the app on Robolectric as the launcher
 * does (the manifest's Photify and launcher activity), or the activity named by -Dstart.activity with the string
 * extras of -Dstart.extras=key=value,key=value; runs the main looper for -Dstart.seconds (10), printing each
 * screen it passes, and writes a PNG of the screen it ends on under target/screenshots/.
 * Left out of the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(System.out);
        String name = System.getProperty("start.activity", "");
        Intent intent = AppHost.launcherIntent();
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        host.start(intent);
        Activity last = host.run(Duration.ofSeconds(Long.getLong("start.seconds", 10L)));
        File png = AppHost.screenshot(last, new File("target/screenshots/" + last.getClass().getSimpleName() + ".png"));
        System.out.println("ENDED ON " + last.getClass().getName() + AppHost.describe(last));
        System.out.println("SCREENSHOT " + png.getAbsolutePath());
    }
}
