/*
 * Static helpers on a companion object cover several unrelated jobs: a shared preferences
 * instance, range and zoom argument checks, lookup of a system emoji font provider, comparison of
 * a parenthesised string, recursive delete and fsync of file trees, resolving a content URI to a
 * path, a check for uncompressed native libraries, a tinted custom toast, and point bounds. The
 * helpers do not call each other. The only shared state is the cached `prefs` and the last toast
 * in `mToast`. Subclasses must implement `applyTransform`, the only instance member.
 */
package utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.core.provider.FontRequest
import androidx.core.view.ViewCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import naveen.LovelyRose.R

import app.imageutils.BitmapFileUtils

import java.lang.reflect.Field

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Collections
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile


abstract class AppUtils {

    companion object {

        /**
         * Filled by the first `getPrefs` call and reused after that; it is public, so code may
         * also read or replace it without the lock.
         */
        @JvmField
        var prefs: SharedPreferences? = null

        /**
         * Synchronized, so concurrent first calls create only one instance. Only the first
         * caller's context is used. Device-protected storage keeps the file readable before the
         * user unlocks the device.
         */
        @JvmStatic
        @Synchronized
        fun getPrefs(context: Context): SharedPreferences {
            if (prefs == null) {
                prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0)
            }
            return prefs!!
        }

        /**
         * Checks a half-open range: (2, 5, 5) passes; (-1, 3, 5) or (0, 6, 5) throws
         * IndexOutOfBoundsException; (3, 2, 5) throws IllegalArgumentException. Bounds are tested
         * first, so (6, 4, 5) fails only on the order check.
         */
        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * The levels must strictly increase, so equal values also fail with
         * IllegalArgumentException; the check on minimum against medium runs first.
         */
        @JvmStatic
        fun checkZoomLevels(minZoom: Float, midZoom: Float, maxZoom: Float) {
            require(minZoom < midZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
            require(midZoom < maxZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
        }

        /**
         * Similar to C++ std::algorithm::clamp().
         */
        @JvmStatic
        fun clamp(value: Int, low: Int, high: Int): Int {
            if (value < low) {
                return low
            }

            return if (value > high) {
                high
            } else value
        }

        /**
         * Returns [EmojiFontConfig] if a font provider is present, null otherwise.
         */
        @JvmStatic
        fun findEmojiFontConfig(context: Context): FontRequestEmojiCompatConfig? {
            val pm = context.packageManager
            BitmapFileUtils.checkNotNull(pm, "Package manager required to locate emoji font provider")
            val query = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val resolveInfos = pm.queryIntentContentProviders(query, 0)

            // We just use the first found config.
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in resolveInfos) {
                val candidate = resolveInfo.providerInfo
                if (candidate == null) {
                    continue
                }
                // Ensure that the provider is a system app
                val applicationInfo = candidate.applicationInfo
                // FLAG_SYSTEM has the bit value 1, so comparing the masked flags with 1 tests
                // whether that bit is set.
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1) {
                    providerInfo = candidate
                    break
                }
            }
            if (providerInfo == null) {
                return null
            }
            try {
                val packageName = providerInfo.packageName
                // May throw NameNotFoundException if the package has been removed since the query;
                // the catch below logs that case and returns null.
                val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                val signaturesRaw = packageInfo.signatures
                val toAdd: MutableList<ByteArray> = ArrayList()
                for (signature in signaturesRaw.orEmpty()) {
                    toAdd.add(signature.toByteArray())
                }
                // All signatures of the package go into one list, which forms a single certificate
                // set.
                val extraSignatures: List<List<ByteArray>> = Collections.singletonList(toAdd)
                val fontRequest = FontRequest(
                    providerInfo.authority,
                    packageName,
                    "emojicompat-emoji-font",
                    extraSignatures
                )
                return FontRequestEmojiCompatConfig(context, fontRequest)
            } catch (ex: PackageManager.NameNotFoundException) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", ex);
                return null;
            }
        }

        @JvmStatic
        fun isWrappedEqual(current: String, b: String?): Boolean {
            if (current == b) return true;
            if (current.length == 0) return false;
            var nesting = 0;
            for (i in current.indices) {
                val c = current[i];
                if (i == 0 && c != '(') return false;
                if (c == '(') nesting++;
                else if (c == ')') {
                    nesting--;
                    if (nesting == 0 && i != current.length - 1) return false;
                }
            }
            // Unbalanced input such as "((a)" is rejected before it is sliced.
            if (nesting != 0) return false;
            val result = current.substring(1, current.length - 1);
    
            var start = 0;
            var end = result.length - 1;
            var foundStart = false;
    
            // Moves start forward past leading whitespace, then moves end back past trailing
            // whitespace. An all-blank inner text leaves start past end, which yields an empty
            // string.
            while (start <= end) {
                val c = result[if (foundStart) end else start];
                val wspace = Character.isWhitespace(c) || Character.isSpaceChar(c);
                if (!foundStart) {
                    if (!wspace) foundStart = true;
                    else start++;
                } else {
                    if (!wspace) break;
                    else end--;
                }
            }
            return result.subSequence(start, end + 1).toString() == b;
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deleteRecursively(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory) {
                val children = fileOrDirectory.listFiles() ?: return
                for (child in children) {
                    deleteRecursively(child)
                }
            }
            val parent = fileOrDirectory.parentFile
            if (parent != null && !parent.canWrite()) {
                parent.setWritable(true)
            }
            if (!fileOrDirectory.delete() && fileOrDirectory.exists()) {
                throw IOException("Could not delete file $fileOrDirectory")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun syncRecursively(fileOrDirectory: File) {
            if (fileOrDirectory.isDirectory) {
                val children = fileOrDirectory.listFiles() ?: throw IOException("cannot list directory $fileOrDirectory")
                for (child in children) {
                    syncRecursively(child)
                }
            } else {
                // Files whose path ends in "_lock" are not synced.
                if (fileOrDirectory.path.endsWith("_lock")) {
                    // Lock files are skipped
                    return
                }
                RandomAccessFile(fileOrDirectory, "r").use { file -> file.fd.sync() }
            }
        }

        @JvmStatic
        fun reflectField(cls: Class<*>, name: String): Field {
            try {
                val field = cls.getDeclaredField(name)
                return field
            } catch (e: NoSuchFieldException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun getFilePath(context: Context, contentUri: Uri): String {
            val contentResolver = context.contentResolver
            // With no cursor, row, data column or value, this falls back to the URI path, then to an
            // empty string.
            return contentResolver.query(contentUri, null, null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                // getColumnIndex returns -1 when the data column is absent, so a null path here
                // leads to the fallback.
                val path: String? = if (cursor.moveToFirst() && column >= 0) cursor.getString(column) else null
                path
            } ?: contentUri.path ?: ""
        }

        @JvmStatic
        @Throws(IOException::class)
        fun hasUncompressedNativeLibs(context: Context?, version: Int): Boolean {
            if (version == 2) {
                val apkFile = File(context!!.applicationInfo.sourceDir)
                ZipFile(apkFile).use { zipFile ->
                    // Get all entries within the APK
                    val entries: Enumeration<out ZipEntry> = zipFile.entries()
                    // Iterate over the ZIP file's contents
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement()
                        // Check if this is a native library we care about (matching by name)
                        if (entry != null && entry.name.endsWith(".so") && entry.name.contains("/lib")) {
                            return entry.method == ZipEntry.STORED;
                        }
                    }
                }
                return false
            } else {
                return if (context != null) {
                    (context.applicationInfo.flags and ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS) == 0
                } else {
                    false
                }
            }
        }

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> {
            return lazy(initializer);
        }

        /**
         * Holds the last toast shown so that the next styled toast can cancel it first.
         */
        @JvmField
        var mToast: Toast? = null

        @JvmStatic
        fun setBackPressedOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
            view.setViewTreeOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner)
        }
        
        @JvmStatic
        fun showStyledToast(context: Context, status: Int, message: String) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val layout: View = inflater.inflate(R.layout.custom_toast_layout, null)

            val textView: TextView = layout.findViewById(R.id.toast_msg)
            val imageView: ImageView = layout.findViewById(R.id.toast_icon)
            val toastLayout: LinearLayout = layout.findViewById(R.id.toast_layout)

            if (status == 3) {
                var colorStateList = ColorStateList.valueOf(Color.parseColor("#2196f3"))
                ViewCompat.setBackgroundTintList(toastLayout, colorStateList)
                imageView.setImageResource(R.drawable.ic_shield_white_24dp)
            }

            if (status == 5) {
                var colorStateList = ColorStateList.valueOf(Color.parseColor("#2196f3"))
                ViewCompat.setBackgroundTintList(toastLayout, colorStateList)
                imageView.visibility = View.GONE
            } else if (status == 4) {
                var colorStateList = ColorStateList.valueOf(Color.parseColor("#ffb818"))
                ViewCompat.setBackgroundTintList(toastLayout, colorStateList)
                imageView.setImageResource(R.drawable.ic_warning_white_24dp)
            } else if (status == 2) {
                var colorStateList = ColorStateList.valueOf(Color.parseColor("#e53935"))
                ViewCompat.setBackgroundTintList(toastLayout, colorStateList)
                imageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            } else if (status == 1) {
                var colorStateList = ColorStateList.valueOf(Color.parseColor("#4caf50"))
                ViewCompat.setBackgroundTintList(toastLayout, colorStateList)
                imageView.setImageResource(R.drawable.ic_done_white_24dp)
            }

            textView.text = message

            // Cancelling the previous toast stops toasts from queuing when they are shown in quick
            // succession.
            if (mToast != null) {
                mToast?.cancel()
                mToast = null
            }
            mToast = Toast(context)
            mToast?.duration = Toast.LENGTH_SHORT
            mToast?.view = layout
            mToast?.show()
        }

    
        @JvmStatic
        fun computeBounds(points: FloatArray): RectF {
            var shapeBounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                    Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    
            for (i in 1 until points.size step 2) {
                var x = points[i - 1];
                var y = points[i];
                x = (Math.round(x * 10F).toFloat()) / 10F;
                y = (Math.round(y * 10F).toFloat()) / 10F;
                shapeBounds.left = if (x < shapeBounds.left) x else shapeBounds.left;
                shapeBounds.top = if (y < shapeBounds.top) y else shapeBounds.top;
                shapeBounds.right = if (x > shapeBounds.right) x else shapeBounds.right;
                shapeBounds.bottom = if (y > shapeBounds.bottom) y else shapeBounds.bottom;
            }
    
            // This has an effect only when there are no points: it swaps the infinities, so an
            // empty array gives left and top of negative infinity and right and bottom of positive
            // infinity.
            shapeBounds.sort();
    
            return shapeBounds;
        }
    }






    /**
     * Subclasses supply this; every other member lives on the companion object and needs no
     * instance.
     */
    abstract fun applyTransform(p0: Matrix, p1: Rect, p2: Int, p3: Int, p4: Float, p5: Float, p6: Float, p7: Float)


}
