package listeners

/** The move/zoom/rotate touch listener under the name the background and frame tools use. */
typealias ImageTouchListener = MultiTouchListener
