/*
 * Once the consent form closes, with or without an error, ads are loaded in StartActivity2 only
 * when the activity's consent information already allows ad requests.
 */
package app.wallpaper;

import naveen.LovelyRose.liveWallpaper.myapplication.StartActivity2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

// Consent flow finished -> load ads in StartActivity2 if they may be requested.
public final class AdsConsentListener implements ConsentForm.OnConsentFormDismissedListener {
    public final StartActivity2 activity;

    public AdsConsentListener(StartActivity2 startActivity2) {
        this.activity = startActivity2;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // The FormError argument is not checked, so a failed form still loads ads whenever
        // canRequestAds reports true.
        if (activity.consentInformation.canRequestAds()) {
            activity.loadAds();
        }
    }
}
