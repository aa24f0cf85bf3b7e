package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exception thrown when the [fragment] have [isVisibleToUser] hint violated.
 */
public class UserVisibleHintViolation(
  fragment: Fragment,
  private val isVisibleToUser: Boolean
) : FragmentViolation(
  fragment,
  "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment"
)
