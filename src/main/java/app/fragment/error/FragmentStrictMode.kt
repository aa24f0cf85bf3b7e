/*
 * Gives fragment strict-mode checks one entry point: reportFragmentReuse wraps the fragment and
 * its old ID in a FragmentReuseViolation, passes it to logViolation, then looks up a policy with
 * findPolicy. findPolicy walks from the fragment up through its parent fragments and then returns
 * defaultPolicy, the library's own default.
 */
package app.fragment.error

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode.Policy as FragmentPolicy

public object FragmentStrictMode {

  @JvmField
  public val defaultPolicy: FragmentPolicy = androidx.fragment.app.strictmode.FragmentStrictMode.defaultPolicy

  @JvmStatic
  public fun findPolicy(fragment: Fragment?): FragmentPolicy {
    var current: Fragment? = fragment
    // A null fragment skips the walk.
    while (current != null) {
      if (current.isAdded) {
        // parentFragmentManager is guaranteed to be non-null
        val parentFragmentManager = current.parentFragmentManager
      }
      current = current.parentFragment
    }

    return defaultPolicy
  }

  @JvmStatic
  public fun logViolation(violation: FragmentViolation) {
    // The body runs only when the "FragmentManager" tag is enabled at DEBUG level.
    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
      val whichFragment = violation
        .fragment.javaClass.name
    }
  }

  /**
   * Reports a [FragmentReuseViolation].
   */
  @JvmStatic
  public fun reportFragmentReuse(fragment: Fragment, previousFragmentId: String) {
    val violation = FragmentReuseViolation(
      fragment, previousFragmentId
    )
    logViolation(violation)
    val policy = findPolicy(fragment)
  }
}
