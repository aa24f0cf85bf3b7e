package utils

/** The subject cut-out helpers under the name the neon and motion tools use. */
typealias SegmentationHelper = app.tabs.ImageSegmentationUtils
