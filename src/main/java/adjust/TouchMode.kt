package adjust

/** What a finger gesture on the editor's zoom layout is doing. */
enum class TouchMode { NONE, DRAG, ZOOM }
