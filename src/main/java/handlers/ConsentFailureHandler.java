package handlers;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The hub's consent-update failure listener (CallbackDispatcher's failure kind): a failed update is ignored and no
 * ads are requested.
 */
public final class ConsentFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentFailureHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Returns without retrying, so a failed update leaves the consent state as it was.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // The formatted text is built but not used, as in CallbackDispatcher.
        String.format("%s: %s", error.getErrorCode(), error.getMessage());
    }
}
