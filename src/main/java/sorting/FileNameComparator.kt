package sorting

import java.io.File

/** Orders files by name; the saved-files screen (kind 3) lists its pictures in this order. */
class FileNameComparator(val kind: Int) : Comparator<File> {
    /**
     * Case-sensitive String order, so "Z.jpg" comes before "a.jpg". kind plays no part in the
     * order.
     */
    override fun compare(first: File, second: File): Int = first.name.compareTo(second.name)
}
