package app.listeners

/** The list-tap listener under the package name the adapters import. */
typealias OnResourceSelectedListener = listeners.OnResourceSelectedListener
