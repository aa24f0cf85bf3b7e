package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exception thrown when [targetFragment] is set as the target fragment of [fragment]
 * with request code [requestCode].
 */
public class TargetFragmentViolation(
  fragment: Fragment,
  private val targetFragment: Fragment,
  private val requestCode: Int
) : FragmentException(
  fragment, "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment"
)
