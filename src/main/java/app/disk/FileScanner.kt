package app.disk

import java.io.File

/**
 * The disk cache directory ActionHandler's kind 15 lists (as Fresco's DefaultDiskStorage): a cache
 * file is named `<resource id><type>`, the type being ".cnt" (content) or ".tmp".
 */
class FileScanner(val rootDirectory: File) {

    /** The type and resource id of a cache file. */
    class FileInfo(val type: String, val resourceId: String)

    companion object {
        /** The info of a file named `<id>.cnt` or `<id>.tmp`, else null. */
        fun readFileInfo(scanner: FileScanner, file: File): FileInfo? {
            val name = file.name
            val dot = name.lastIndexOf('.')
            // No dot, or only a leading one as in ".cnt", leaves no resource id, so the file is
            // ignored.
            if (dot <= 0) return null
            val type = when (name.substring(dot)) {
                ".cnt" -> ".cnt"
                ".tmp" -> ".tmp"
                else -> return null
            }
            // Only the last dot splits: "a.b.cnt" gives the id "a.b".
            return FileInfo(type, name.substring(0, dot))
        }
    }
}
