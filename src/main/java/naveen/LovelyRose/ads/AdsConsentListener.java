package naveen.LovelyRose.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import android.app.Activity;

import app.pipeline.ConsentHolder;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsConsentListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentHolder initializer;
    public final ConsentInformation consentInformation;

    public AdsConsentListener(ConsentHolder consentHolder, ConsentInformation consentInformation) {
        initializer = consentHolder;
        this.consentInformation = consentInformation;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ConsentHolder initializer = this.initializer;
        // An error does not stop the initialize check below.
        if (error != null) {
            // The formatted error text is not used
            String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(error.getErrorCode()),
            error.getMessage()}, 2));
        }
        // canRequestAds is checked first, so the flag is set only when ads may run; getAndSet
        // makes MobileAds.initialize happen at most once however often consent reports back.
        if (consentInformation.canRequestAds() && !((AtomicBoolean) initializer.initialized).getAndSet(true)) {
            MobileAds.initialize((Activity) initializer.activity);
        }
    }
}
