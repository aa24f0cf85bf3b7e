package work.constraints

import androidx.work.Logger

/**
 * Holds only a constant; the init block runs once, on first access to this object.
 */
object WorkTrackerTags {
    const val DEFAULT_OFFSET: Int = 0

    init {
        // Builds the prefixed log tag; the result is not kept.
        Logger.tagWithPrefix("WorkConstraintsTracker")
    }
}
