package app.callbacks

/** The saved-files list's host handle: a ToolCallbackDispatcher (kind 6) whose `host` is the screen. */
typealias HostCallback = app.callbacks2.ToolCallbackDispatcher
