package adapters

/** The aspect-ratio listener under the package name the cropper screen imports. */
typealias AspectRatioListener = app.adapters.AspectRatioListener
