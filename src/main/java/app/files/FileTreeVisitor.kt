package app.files

import java.io.File

/** Hears each file of a walked directory tree (the shape of Fresco's FileTreeVisitor). */
interface FileTreeVisitor {
    fun onFileFound(file: File)

    fun onFileSkipped(file: File)

    fun onFileRejected(file: File)
}
