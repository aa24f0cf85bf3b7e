/* Stand-in for the User Messaging Platform (user-messaging-platform), which is not served here.
 * Plain: the consent update succeeds, consent is not required, no form is available, ads may be requested.
 * Only the members the app calls. */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        /**
         * Dropped; the SDK sends it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
