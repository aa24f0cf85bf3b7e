/* Stand-in for the User Messaging Platform (user-messaging-platform), which is not served here.
 * Plain: the consent update succeeds, consent is not required, no form is available, ads may be requested.
 * Only the members the app calls. */
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
