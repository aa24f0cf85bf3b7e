/*
 * Serves as one adapter object for many unrelated callback interfaces, tagged by the integer kind
 * and given a target and source by whichever constructor built it. Each method casts target and
 * source to the types its role expects, so a method works only on an instance built by the
 * matching constructor and otherwise throws ClassCastException. Roles include a key-value read
 * cache, WorkManager tag queries and a lock-guarded token map, Glide fetch and Fresco network
 * callbacks, cache-entry release, file scanning, crop and sticker actions, and text-tool tab
 * switching. Instances keep no state beyond these three fields, so any shared state lives in the
 * target and source objects.
 */
package app.pipeline

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.EditText
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.adapters.OnItemClickListener
import app.cache.CacheEntry
import app.cache.CacheManager
import app.imaging.ImageCodec
import app.config.ResourcesReader
import app.decode.DecodeCallbacks
import app.decoder.Decoder
import app.disk.FileEntry
import app.disk.FileScanner
import app.engine.LoadTask
import app.files.FileTreeVisitor
import texttool.TextFragment
import app.images.CropPictureSaver
import app.io.BufferPool
import app.io.StreamTask
import app.listeners.OnResourceSelectedListener
import app.loader.LoadRequest
import app.pools.BitmapStream
import app.references.Releaser
import app.references.ResourceRef
import app.resources.RefHolder
import app.stickers.StickerDrawable
import app.streams.ErrorHolder
import app.text.TextWatcherAdapter
import app.text.TextWatcherRegistry
import androidx.work.impl.StartStopToken
import app.callbacks2.ToolCallbackDispatcher
import app.util.Utils
import app.values.KeyValueStore
import com.bumptech.glide.load.data.DataFetcher
import androidx.room.RoomSQLiteQuery
import com.facebook.imagepipeline.producers.FetchState
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import naveen.LovelyRose.activities.screens.EditorImageActivity
import naveen.LovelyRose.databinding.FragmentTextToolBinding
import naveen.LovelyRose.liveWallpaper.myapplication.ActivityWallpaperViewer

/**
 * Only toString reads kind; target and source are untyped, and each method reinterprets them, so
 * the pair a constructor sets decides which overrides are usable.
 */
class ActionHandler(val kind: Int, val target: Any?, val source: Any?) : OnItemClickListener,
    ResourcesReader, DataFetcher.DataCallback<Any>, DecodeCallbacks, StreamTask, Releaser,
    OnResourceSelectedListener, FileTreeVisitor {

    /**
     * Kind 3: target starts as an empty ConcurrentHashMap that getString fills as a read cache in
     * front of the RefHolder's store.
     */
    constructor(context: Context, name: String):  this(3, ConcurrentHashMap<Any?, Any?>(), RefHolder(context, name))

    /**
     * Kind 13: source is the dispatcher's own target, which must be a Decoder or the cast throws
     * here at construction.
     */
    constructor(dispatcher: ToolCallbackDispatcher) : this(13, ImageCodec(15), dispatcher.target as Decoder)

    /**
     * Kind 15: target is the list that onFileFound appends FileEntry results to, and source is the
     * scanner used to read each file's info.
     */
    constructor(scanner: FileScanner) : this(15, ArrayList<Any>(), scanner)

    override fun startCrop(o: Any?) {
        val destinationUri: Uri?
        val sourceUri: Uri?
        val intent: Intent?
        val bundle: Bundle?
        val height: Int
        val width: Int

        // The argument must be a file path string; both crop URIs come from it, so the cropped
        // result is written back over the input file.
        val sourceFilePathDevice = o as String
        val metrics = DisplayMetrics()
        val activity = source as ActivityWallpaperViewer

        // The aspect ratio equals the screen's pixel size, so a 1080x2340 display asks for a
        // 1080:2340 crop.
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        height = metrics.heightPixels
        width = metrics.widthPixels

        sourceUri = Uri.fromFile(File(sourceFilePathDevice))
        destinationUri = Uri.fromFile(File(sourceFilePathDevice))

        intent = Intent()
        bundle = Bundle()

        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", width.toFloat())
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", height.toFloat())

        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle)

        // The crop result is delivered to the activity's onActivityResult under request code 69.
        activity.startActivityForResult(intent, 69)
    }

    /**
     * Decodes the image at the target Uri and saves it through CropPictureSaver, returning the
     * saved path, an empty string if decoding gave no bitmap, or null if getting the resolver,
     * decoding or saving threw.
     */
    override fun saveBitmapToPath(): Any? {
        val bitmap: Bitmap?
        val resolver: ContentResolver
        var imagePath = ""
        val context = source as ActivityWallpaperViewer

        try {
            resolver = context.contentResolver
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            bitmap = MediaStore.Images.Media.getBitmap(resolver, target as Uri)
            if (bitmap != null){
                imagePath = CropPictureSaver.saveBitmap(bitmap, context)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
        return imagePath
    }



    /**
     * Kind 5: the TextWatcherAdapter stored as source is attached as a listener, then a
     * process-wide TextWatcherRegistry is installed as the field's editable factory.
     */
    constructor(editText: EditText) : this(5, editText, TextWatcherAdapter(editText)) {
        val adapter = source as TextWatcher

        editText.addTextChangedListener(adapter)
        // Double-checked locking: the unlocked check skips the monitor once the registry exists,
        // and the second check under the lock stops two threads from each creating one.
        if (TextWatcherRegistry.instance == null) {
            synchronized(TextWatcherRegistry.lock) {
                if (TextWatcherRegistry.instance == null) {
                    val registry = TextWatcherRegistry()
                    try {
                        // Looks up the ChangeWatcher class without initializing it; any failure is
                        // swallowed, so the registry is still published while watcherClass keeps
                        // whatever value it had.
                        TextWatcherRegistry.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            TextWatcherRegistry::class.java.classLoader
                        )
                    } catch (t: Throwable) {}
                    TextWatcherRegistry.instance = registry
                }
            }
        }

        editText.setEditableFactory(TextWatcherRegistry.instance)
    }

    /**
     * Loads the bitmap from the folder named by source, so with source "2" and i = 3 the path is
     * "2/b_3.webp", wraps it as a sticker, closes the sticker panel and shows the action bar.
     */
    override fun showSticker(i: Int) {
        val target = target as EditorImageActivity
        val source = source as String
        val binding = target.binding

        val sticker = StickerDrawable(BitmapDrawable(target.resources, Utils.loadBitmap(target, "$source/b_$i.webp")))

        binding.stickerView.addSticker(sticker)
        target.slideDown(binding.wStickers)

        binding.layoutActions.visibility = View.VISIBLE
    }

    /**
     * Kind 0: target is the database that getTagsForWorkSpec queries.
     */
    constructor(workDatabase: WorkDatabase) : this(0, workDatabase, WorkTagInsertAdapter(workDatabase, 6)) {
        // The statement is constructed but not stored.
        WorkTagDeleteStatement(workDatabase, 16)
    }

    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String?> {
        // DISTINCT returns each tag of the spec once; with no id the argument is bound as SQL
        // NULL, which matches no row because a comparison with NULL is never true.
        val query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)

        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database = target as WorkDatabase
        // The query runs synchronously on the caller's thread, and this assertion rejects calls
        // made inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(query, null)
        // The finally block closes the cursor and releases the query even if reading a row throws;
        // a NULL tag is kept as a null list entry.
        try {
            val arrayList = ArrayList<String?>(cursor.getCount())
            while (cursor.moveToNext()) {
                arrayList.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Kind 12 pairs two empty lists; any other kind gets a bare Any and a LinkedHashMap, the lock
     * and map that removeAllForWorkSpec, removeEntry, hasEntry and getOrCreate share.
     */
    constructor(kind: Int) : this(kind, target = if (kind == 12) ArrayList<Any?>() else Any(), source = if (kind == 12) ArrayList<Any?>() else LinkedHashMap<Any?, Any?>())

    /**
     * Takes source before target, the reverse of the primary constructor's order.
     */
    constructor(source: Any?, target: Any?, kind: Int, flag: Boolean) : this(kind, target, source)

    /**
     * Order matters: the listener first records the failure and that this producer was the last
     * one reached, the context is tagged with a network origin, and only then is the consumer told
     * of the error.
     */
    fun onFailure(error: IOException) {
            val fetchState = target as FetchState
            val listener = fetchState.listener;val context = fetchState.context
            listener.onProducerFinishWithFailure(context, "NetworkFetchProducer", error, null)
            fetchState.listener.onUltimateProducerReached(context, "NetworkFetchProducer", false)

            context.putOriginExtra("network")
            fetchState.consumer.onFailure(error)
    }

    /**
     * Returns the cached value when present; otherwise reads the store and caches only non-null
     * results, since a ConcurrentHashMap cannot hold null values, so a missing key goes back to
     * the store on every call.
     */
    override fun getString(key: String, default: String?): String? {
        val source = source as RefHolder
        val target = target as ConcurrentHashMap<String, String>

        val cached = target.get(key)
        if (cached != null) {
            return cached
        }

        val value = (source.store as KeyValueStore).read(key)

        if (value != null) {
            target.put(key,value)
        } else return null

        return value
    }

    /**
     * Does nothing unless the holder carries an exception; then the bitmap, if any, is handed back
     * to the pool before the exception is rethrown, so it is not lost with the failed write.
     */
    override fun writeBitmap(pool: BitmapStream, bitmap: Bitmap?) {
        val holder = source as ErrorHolder
        val error = holder.exception
        if (error != null) {
            if (bitmap != null) {pool.put(bitmap)}
            throw error
        }
    }

    override fun onDataReady(data: Any?) {
        val task = source as LoadTask
        val request = target as LoadRequest

        // A callback for a request that is no longer the task's current one is dropped; identity,
        // not equality, decides.
        val current = task.currentRequest?:return

        if (current === request) {
            val strategy = task.helper.diskCacheStrategy

            // Null data is never cacheable, so it goes straight to onFetchReady; non-null data is
            // cacheable when the disk strategy accepts its data source.
            val cacheable = if (data == null) false
            else strategy.isDataCacheable(request.fetcher.dataSource)

            if (!cacheable) {
                val callback = task.callback
                val sourceKey = request.sourceKey
                val fetcher = request.fetcher
                callback.onFetchReady(sourceKey, data, fetcher, fetcher.dataSource, task.originalKey)
            } else {
                // Cacheable data is parked in task.dataToCache and the task is rescheduled instead
                // of the data being delivered now.
                task.dataToCache = data
                task.callback.reschedule()
            }
        }
    }

    override fun onFileFound(file: File) {
        val scanner = source as FileScanner
        // Only files whose info has type ".cnt" are collected, each stored with its resource id.
        val info = FileScanner.readFileInfo(scanner, file)
        // The file type is compared by reference against the shared constant.
        if ((info != null) && (info.type === ".cnt")) {
            (target as ArrayList<Any?>).add(FileEntry(info.resourceId, file))
        }
    }

    /**
     * Skipped and rejected files are ignored, so only onFileFound adds to the result list.
     */
    override fun onFileSkipped(file: File) {}
    override fun onFileRejected(file: File) {}



    override fun onComplete() {
    }

     /**
      * Kind 11: source "2" is the folder that showSticker prefixes to each sticker file name.
      */
     constructor(editorImageActivity: EditorImageActivity) : this(11, editorImageActivity, "2")

    /** A tap on the letter-sticker grid adds that letter (kind 11): row 0 shows b_1, so the letter number is position + 1. */
    override fun onResourceSelected(position: Int) = showSticker(position + 1)

    /**
     * Every tab change first hides the keyboard and makes the edit field unfocusable and hidden;
     * tab 0 undoes that, other tabs leave the field inert, and an index outside 0 to 2 gets only
     * this reset.
     */
    override fun onTabSelected(i: Int) {
        val fragment = target as TextFragment
        val context = fragment.requireContext()
        val fragmentTextToolBinding = source as FragmentTextToolBinding
        val editText = fragmentTextToolBinding.tvEdit
        TextFragment.toggleKeyboard(context, editText, false)
        fragment.binding.tvEdit.let {
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            it.isClickable = false
        }
        fragmentTextToolBinding.tvEdit.visibility = View.GONE
        val llColorPicker = fragmentTextToolBinding.llColorPicker
        val llBrushSettings = fragmentTextToolBinding.llBrushSettings

        when(i){
            0 -> {
                fragment.binding.tvEdit.let {
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    it.isClickable = true
                }
                fragmentTextToolBinding.tvEdit.visibility = View.VISIBLE
                llBrushSettings.visibility = View.GONE
                llColorPicker.visibility = View.GONE
                fragmentTextToolBinding.tvEdit.requestFocus()

                val activity = fragment.requireContext()
                TextFragment.toggleKeyboard(activity, fragmentTextToolBinding.tvEdit, true)
            }
            1 -> {
                llBrushSettings.visibility = View.VISIBLE
                llColorPicker.visibility = View.VISIBLE
                fragmentTextToolBinding.tvEdit.visibility = View.GONE
                fragment.fontAdapter.selectedFont =
                    fragment.getTextStyle().font
                fragmentTextToolBinding.cbBackground.isChecked =
                    fragment.getTextStyle().backgroundEnabled
                fragment.binding.let {
                    // Seek bars show opacity while the style stores transparency, so 255 minus the
                    // stored value is shown: a transparency of 55 appears as 200.
                    it.sbTextOpacity.progress = 255 - fragment.getTextStyle().textTransparency
                    it.sbTextSize.progress = fragment.getTextStyle().textSize
                    it.sbSpacing.progress = fragment.getTextStyle().spacing
                    it.sbPaddingHorizontal.progress = fragment.getTextStyle().paddingHorizontal
                    it.sbPaddingVertical.progress = fragment.getTextStyle().paddingVertical
                    it.sbBackgroundOpacity.progress = 255 - fragment.getTextStyle().backgroundTransparency

                    it.cbBackground.isChecked = fragment.getTextStyle().backgroundEnabled
                    // With the background box unchecked, both the preview and the stored style get
                    // a transparent background color.
                    if (!it.cbBackground.isChecked) {
                        it.tvPreview.setBackgroundColor(Color.TRANSPARENT)
                        fragment.getTextStyle().backgroundColor = Color.TRANSPARENT
                    }
                }
            }
            2 -> {
                // Empty text cancels through the listener and closes the dialog without producing
                // a result.
                if (fragment.getTextStyle().text.length == 0) {
                    val listener = fragment.editorListener

                    if (listener != null) {
                        listener.onCancel()
                    }
                    fragment.dismiss()
                    return
                }
                // The preview's measured size is copied into the style before onDone, so the
                // listener receives the rendered dimensions.
                fragment.getTextStyle().width = fragmentTextToolBinding.tvPreview.measuredWidth
                fragment.getTextStyle().height = fragmentTextToolBinding.tvPreview.measuredHeight

                val listener = fragment.editorListener
                if (listener != null) {
                    listener.onDone(fragment.getTextStyle())
                }
                fragment.dismiss()
            }
        }
    }

    /**
     * Collects matching entries into a separate map first and removes them afterwards, because
     * removing while iterating the map's entries would throw ConcurrentModificationException;
     * returns their tokens in insertion order, or an empty list when none match.
     */
    fun removeAllForWorkSpec(workSpecId: String): List<Any?> {
        synchronized(target!!) {
            val map = source as LinkedHashMap<Any?,Any?>
            val linkedHashMap = LinkedHashMap<Any?, Any?>()
            for (entry in map.entries) {
                if ((entry.key as WorkGenerationalId).workSpecId == workSpecId) linkedHashMap.put(entry.key, entry.value)
            }
            for (key in linkedHashMap.keys) {
                (source as LinkedHashMap<Any?, Any?>).remove(key)
            }
            return (linkedHashMap.values).toList<Any?>()
        }
    }

    /**
     * Returns and drops the token for id, or null when none is registered; like the other token
     * methods it locks on target, so access to the map never interleaves.
     */
    fun removeEntry(id: WorkGenerationalId): StartStopToken? {
        synchronized(target!!) {
            return (source as LinkedHashMap<Any?,Any?>).remove(id) as StartStopToken?
        }
    }

    /**
     * Sets the pool's limit back to the full buffer length under the pool's own monitor.
     */
    override fun resetCount() {
        val stream = target as BufferPool
        synchronized(stream) {
            stream.limit = stream.buffer.size
        }
    }

    fun hasEntry(id: WorkGenerationalId): Boolean {
        synchronized(target!!) {
            return (source as LinkedHashMap<Any?,Any?>).containsKey(id)
        }
    }

    /**
     * Returns the existing token or registers a new one, so repeated calls for the same id yield
     * the same token until it is removed.
     */
    fun getOrCreate(id: WorkGenerationalId): StartStopToken {
        synchronized(target!!) {
            var token = (source as LinkedHashMap<Any?,Any?>).get(id)
            if (token == null) {
                token = StartStopToken(id)
                (source as LinkedHashMap<Any?,Any?>).put(id, token)
            }
            return token as StartStopToken
        }
    }


    /**
     * Drops one client from the entry; when the count reaches zero and the entry is not orphaned,
     * it goes into exclusiveEntries and its observer is told true. For example, clientCount 1
     * becomes 0 and the entry is moved, while clientCount 2 becomes 1 and the entry stays in use.
     */
    override fun release(o: Any?) {
        val cache = (source as CacheManager)
        val entry = target as CacheEntry

        var released = false
        val reference = synchronized(cache) {
            synchronized(cache) {
                // The count must be positive here; a release without a matching acquire trips this
                // check.
                Utils.check(entry.clientCount > 0)
                entry.clientCount--
            }
            synchronized(cache) {
                val inUse = (entry.isOrphan || entry.clientCount != 0)

                if (!inUse) {
                    cache.exclusiveEntries.put(entry.key, entry)
                    released = true
                }
            }
            // The reference to close is chosen under the lock but closed after the lock is left,
            // keeping the close call out of the synchronized block.
            cache.referenceToClose(entry)
        }
        ResourceRef.closeSafely(reference)
        val releasedEntry = if (released) entry else null
        if (releasedEntry != null) {
            val observer = releasedEntry.observer
            if (observer != null) {
                observer.onStateChanged(releasedEntry.key, true)
            }
        }
        // Parameters are refreshed and eviction runs on every release, including ones that leave
        // the entry in use.
        cache.updateParams()
        cache.evictEntries()
    }

    override fun onLoadFailed(e: Exception) {
        val task = source as LoadTask
        val request = target as LoadRequest
        val current = task.currentRequest
        // This uses the same identity guard as onDataReady, so failures for a superseded request
        // are ignored.
        if (current != null && current === request) {
            task.callback.onFetchFailed(task.originalKey, e, request.fetcher, request.fetcher.dataSource)
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 3 reports a fixed description; every other kind uses Object's default.
            3 -> "SecurityResourcesReader{mKey=" + "" + ", encrypt=" + true + "}"
            else -> return super.toString()
        }
    }
}
