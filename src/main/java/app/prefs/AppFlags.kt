package app.prefs

/** App-wide switches the editor reads. */
object AppFlags {
    /** When true, Back in the editor with no tool open leaves without the exit dialog; the app shows it. */
    val exitDialogDisabled: Boolean = false
}
