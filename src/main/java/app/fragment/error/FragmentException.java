/*
 * Abstract FragmentViolation subtype that forwards a fragment and a message string unchanged to
 * its parent constructor.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends FragmentViolation {
    public FragmentException(Fragment fragment, String msg) {
        super(fragment, msg);
    }
}
