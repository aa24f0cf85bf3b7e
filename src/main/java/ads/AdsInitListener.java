package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The no-op ads-ready listener of the wallpaper screens: ads.InitCompleteListener's kind 0. */
public final class AdsInitListener implements OnInitializationCompleteListener {
    final InitCompleteListener listener = new InitCompleteListener(0);

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        listener.onInitializationComplete(status);
    }
}
