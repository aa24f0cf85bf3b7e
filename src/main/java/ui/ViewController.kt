package ui

/** A view that takes a pixel inset (DelayedTask kind 0). */
interface ViewController {
    /**
     * A single pixel amount, not one per edge.
     */
    fun applyInsets(insets: Int)
}
