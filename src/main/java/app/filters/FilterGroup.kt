package app.filters

/** The adjustment item list's name for [slider.SliderGroup]. */
typealias FilterGroup = slider.SliderGroup
