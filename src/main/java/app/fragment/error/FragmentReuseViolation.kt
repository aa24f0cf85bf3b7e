package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a fragment is reused with a previous ID.
 */
public class FragmentReuseViolation(
  fragment: Fragment,
  private val previousFragmentId: String
) : FragmentViolation(
  fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
