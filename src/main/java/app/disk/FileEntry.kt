package app.disk

import java.io.File

/** One cached resource: its id and file (as Fresco's DefaultDiskStorage.EntryImpl). */
class FileEntry(val id: String, val file: File)
