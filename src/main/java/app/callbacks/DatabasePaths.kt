/*
 * Lists the journal, shared-memory and WAL suffixes beside a database file.
 */
package app.callbacks

import androidx.work.Logger

object DatabasePaths {

    init {
        Logger.tagWithPrefix("WrkDbPathHelper")
    }

    val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
