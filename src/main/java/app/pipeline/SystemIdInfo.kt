/*
 * Bundles a work spec id and its generation with an integer system id.
 */
package app.pipeline

data class SystemIdInfo(
    val workSpecId: String,
    val generation: Int,
    val systemId: Int
)
