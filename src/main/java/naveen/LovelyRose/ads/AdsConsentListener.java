package naveen.LovelyRose.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.pipeline.ConsentHolder;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

public final class AdsConsentListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentHolder consentHolder;
    public final ConsentInformation consentInformation;

    public AdsConsentListener(ConsentHolder consentHolder, ConsentInformation consentInformation) {
        this.consentHolder = consentHolder;
        this.consentInformation = consentInformation;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // An error does not stop the initialize check below.
        // canRequestAds is checked first, so the flag is set only when ads may run; getAndSet
        // makes MobileAds.initialize happen at most once however often consent reports back.
        if (consentInformation.canRequestAds() && !consentHolder.initialized.getAndSet(true)) {
            MobileAds.initialize(consentHolder.activity);
        }
    }
}
