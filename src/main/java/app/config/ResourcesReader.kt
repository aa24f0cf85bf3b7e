package app.config

/** Reads a named string, or null (the reader role merged into app.pipeline.ActionHandler, kind 3). */
interface ResourcesReader {
    /**
     * The result may be null; callers must check it.
     */
    fun getString(key: String, default: String?): String?
}
