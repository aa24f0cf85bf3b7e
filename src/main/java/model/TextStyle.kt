package model

/** The text style under the package name the text dialog imports. */
typealias TextStyle = text.TextStyle
