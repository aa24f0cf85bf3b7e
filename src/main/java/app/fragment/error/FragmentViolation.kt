package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exception thrown when a [Fragment] violates a [FragmentStrictMode] policy.
 */
public abstract class FragmentViolation(
  public val fragment: Fragment,
  message: String
) : RuntimeException(message)
