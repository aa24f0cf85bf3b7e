/*
 * Final FragmentException whose message is just the property name it receives.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends FragmentException {
    public FragmentStateException(Fragment fragment, String property) {
        super(fragment, property);
    }
}
