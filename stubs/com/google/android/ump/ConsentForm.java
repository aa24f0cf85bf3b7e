/* Stand-in for the User Messaging Platform (user-messaging-platform), which is not served here.
 * Plain: the consent update succeeds, consent is not required, no form is available, ads may be requested.
 * Only the members the app calls. */
package com.google.android.ump;

/** No form is ever loaded (consent is not required); only its dismiss listener is used. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** error is null when the flow ended without a problem. */
        void onConsentFormDismissed(FormError error);
    }
}
