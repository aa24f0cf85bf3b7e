package naveen.LovelyRose.activities.tools

/** The overlay tool's six blend filters, one per tab (OverlayTabListener). */
enum class BlendMode {
    /**
     * One value per overlay tab, six in all.
     */
    SCREEN,
    MULTIPLY,
    LIGHTEN,
    DARKEN,
    OVERLAY,
    DODGE
}
