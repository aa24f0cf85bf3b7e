/*
 * Banner ad listener whose only override ignores load failures.
 */
package app.wallpaper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {
   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
   }
}
