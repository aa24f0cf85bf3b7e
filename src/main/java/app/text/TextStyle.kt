package app.text

/** The text style under the package name the editor screen imports. */
typealias TextStyle = text.TextStyle
