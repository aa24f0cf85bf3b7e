/*
 * Final FragmentException whose message is just the pre-target who string it receives.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

public final class FragmentLookupException extends FragmentException {
    public FragmentLookupException(Fragment fragment, String preTargetWho) {
        super(fragment, preTargetWho);
    }
}
