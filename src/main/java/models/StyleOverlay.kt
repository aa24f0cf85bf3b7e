package models

/** The square tools' mask-and-frame pair under the name the blur square tool uses. */
typealias StyleOverlay = app.styles.StyleBitmaps
