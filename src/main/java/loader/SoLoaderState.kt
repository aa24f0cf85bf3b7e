/*
 * Stand-in for the native-library loader's internal state (SoLoader's lock, sources and loaded-library
 * set), which the library branch of app.style.StickerGestureHandler (loadLibrary) names. Nothing in the app
 * creates that kind; this keeps it compiling and loads through the system loader.
 */
package loader

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock

object SoLoaderState {
    /** The lock around the library sources. */
    @JvmField
    val sourcesLock = ReentrantReadWriteLock()

    /** The library sources; null until init. */
    @JvmField
    var soSources: Array<Any>? = null

    /** Counts source refreshes. */
    @JvmField
    val sourcesVersion = AtomicInteger()

    /** The backup source that can be refreshed after a failed load. */
    @JvmField
    var backupSource: BackupSource? = null

    /** Libraries already loaded by name. */
    @JvmField
    val loadedLibraries: MutableSet<String> = HashSet()

    /** The loader's mode flags. */
    @JvmField
    var flags = 0

    /** Whether init has run. */
    fun isInitialized(): Boolean = soSources != null

    /** Loads one library file through the system loader and records it. */
    fun loadLibraryBySoName(soName: String, libName: String, flags: Int, policy: Any?): Boolean {
        // add returns false for a name already in the set. Each library is loaded at most once,
        // and a repeat call returns false.
        if (!loadedLibraries.add(libName)) return false
        System.loadLibrary(libName)
        return true
    }

    /**
     * A source that can be refreshed. refresh reports its result as a Boolean.
     */
    interface BackupSource {
        fun refresh(): Boolean
    }
}
