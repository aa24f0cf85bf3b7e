/*
 * Violation for a fragment added by a fragment tag into a parent container. Its message is built
 * from the string forms of both, and the container is kept in a field.
 */
package app.fragment.error;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class InvalidContainerException extends FragmentViolation {
    private final ViewGroup parentContainer;

    public InvalidContainerException(Fragment fragment, ViewGroup parentContainer) {
        super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment
                + " to container " + parentContainer);
        this.parentContainer = parentContainer;
    }
}
