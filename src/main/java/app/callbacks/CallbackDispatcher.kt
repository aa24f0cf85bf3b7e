/*
 * Routes many unrelated platform and library callbacks through one adapter class. Each callback
 * casts `target` to the type it expects. Where one callback serves several screens or jobs, `kind`
 * picks the branch. Image-pick results either decode a chosen URI or read a static bitmap into a
 * tool screen's view, while the database jobs run SQL on an event store's database inside a
 * transaction. The cleanup job nests a second dispatcher whose cursor function records each
 * expired batch as dropped before those rows are deleted, and the other methods build a no-backup
 * SQLite helper, react to consent updates, report task failures and show a loaded native ad.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.view.Gravity
import android.view.View
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.huawei.hmf.tasks.OnFailureListener
import android.graphics.BitmapFactory
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import app.wallpaper.AdsConsentListener
import errors.ErrorHandler
import naveen.LovelyRose.R
import naveen.LovelyRose.activities.screens.EditorImageActivity
import naveen.LovelyRose.activities.tools.BackgroundToolActivity
import naveen.LovelyRose.activities.tools.FrameProfileToolActivity
import naveen.LovelyRose.activities.tools.FrameToolActivity
import naveen.LovelyRose.activities.tools.loadMosaicItem
import naveen.LovelyRose.activities.tools.MosaicToolActivity
import naveen.LovelyRose.activities.tools.MotionToolActivity
import naveen.LovelyRose.activities.tools.NeonToolActivity
import naveen.LovelyRose.activities.tools.OverlayToolActivity
import naveen.LovelyRose.activities.tools.PixToolActivity
import naveen.LovelyRose.activities.tools.ProfileToolActivity
import naveen.LovelyRose.ads.TemplateView
import naveen.LovelyRose.liveWallpaper.myapplication.StartActivity2
import app.imageutils.BitmapFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileNotFoundException

/**
 * One instance serves one role, so whoever constructs it must pair a `target` of the right type
 * with a matching `kind`. Every method casts `target` without checking, and a mismatch fails with
 * ClassCastException only when the callback fires. `kind` is read only by onActivityResult and
 * execute; apply, create and the consent, failure and ad listeners ignore it.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : SupportSQLiteOpenHelper.Factory, OnFailureListener, U2.CriticalSection, T2.CursorFunction,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ActivityResultCallback<Any?>, NativeAd.OnNativeAdLoadedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener {


/**
 * Every branch only acts on Activity.RESULT_OK; a cancelled or failed result does nothing.
 */
override fun onActivityResult(result: Any?) {
            val owner = target
            // Values 11 to 19 each pick one tool screen, and `owner` is cast separately inside
            // each branch to that screen's type.
            when (kind) {
                11 -> {
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        activityResult.data?.let { intent ->
                            val isDone = intent.getStringExtra("done") == "done"
                            val activity = owner as EditorImageActivity
                            // Only the exact extra value "done" counts as finished; a missing
                            // extra takes the message path. A null intent skips both paths.
                            if (isDone) {
                                // The bitmap comes from a shared holder, not from the returned
                                // intent.
                                activity.applyBitmap(com.bumptech.glide.AppHelpers.workingBitmap())

                            } else {
                                // Otherwise the message string resource is shown in a centered
                                // custom toast inflated from layout_show_message; branch 14 builds
                                // its toasts the same way.
                                val string = activity.getString(2131951617)
                                val toast = Toast(activity)
                                toast.setDuration(Toast.LENGTH_SHORT)
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                val view = activity.layoutInflater.inflate(R.layout.layout_show_message, null)
                                com.google.android.gms.internal.ads.ToastHelpers.showToast(
                                    view.findViewById<TextView>(R.id.toast_text),
                                    string,
                                    toast,
                                    view
                                )
                            }

                        }
                    }
                }
                12 -> {
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val activity = owner as BackgroundToolActivity


                        // There are two sources here. With a custom background flagged, the static
                        // cachedBitmap goes into imageView and the intent is ignored, and a null
                        // cachedBitmap leaves the screen unchanged. Otherwise the picked URI is
                        // decoded into photoView, which is a different view.
                        if (activity.hasCustomBackground) {
                            BackgroundToolActivity.cachedBitmap?.let { bitmap ->
                                activity.binding.imageView.setImageBitmap(bitmap)
                            }
                        } else {
                            activityResult.data?.let {
                                it?.data?.let { uri ->
                                    try {
                                        // Only FileNotFoundException is caught, so any other
                                        // failure while reading leaves this callback as an
                                        // exception. A stream that is not an image decodes to
                                        // null, and setting null clears photoView.
                                        activity.contentResolver.openInputStream(uri)
                                            ?.use { stream ->
                                                val bitmap = BitmapFactory.decodeStream(stream)
                                                activity.binding.photoView.setImageBitmap(bitmap)
                                            }
                                    } catch (e: FileNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }

                    }
                }
                13 -> {
                    val activity = owner as FrameProfileToolActivity
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        activityResult.data?.let { intent ->
                            intent?.data?.let { uri ->
                                try {
                                    // Every exception is caught and printed, so a read failure
                                    // leaves the avatar as it was. An undecodable stream yields
                                    // null and clears the avatar.
                                    activity.contentResolver.openInputStream(uri)?.use { stream ->
                                        val bitmap = BitmapFactory.decodeStream(stream)
                                        activity.binding.avatarImage.setImageBitmap(bitmap)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                14 -> {
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        val activity = owner as FrameToolActivity


                        val uri = activityResult.data?.let {
                            it?.data
                        }
                        // Null when nothing was picked or no stream could be opened
                        val loaded: Unit? = if (uri != null) {
                            try {
                                activity.contentResolver.openInputStream(uri)?.use { stream ->
                                    val bitmap = BitmapFactory.decodeStream(stream)
                                    activity.binding.imageView.setImageBitmap(bitmap)
                                }
                            } catch (e: FileNotFoundException) {
                                // The error goes to the screen's showError before the message
                                // toast appears.
                                activity.showError(e)
                                val string = activity.getString(2131951617)
                                val toast = Toast(activity)
                                toast.setDuration(Toast.LENGTH_SHORT)
                                toast.setGravity(Gravity.CENTER, 0, 0)
                                val view = activity.layoutInflater.inflate(R.layout.layout_show_message, null)
                                com.google.android.gms.internal.ads.ToastHelpers.showToast(
                                    view.findViewById<TextView>(R.id.toast_text),
                                    string,
                                    toast,
                                    view
                                )
                                Unit
                            }
                        } else {
                            null
                        }
                        // This branch has three outcomes. A successful read yields Unit and shows
                        // nothing more. FileNotFoundException shows the first message and also
                        // yields Unit, so this check is skipped. A missing URI, or a stream that
                        // could not be opened, reaches here and shows the second message.
                        if (loaded == null) {
                            val string = activity.getString(2131951809)
                            val toast = Toast(activity)
                            toast.setDuration(Toast.LENGTH_SHORT)
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            val view = activity.layoutInflater.inflate(R.layout.layout_show_message, null)
                            com.google.android.gms.internal.ads.ToastHelpers.showToast(
                                view.findViewById<TextView>(R.id.toast_text),
                                string,
                                toast,
                                view
                            )
                        }
                    }
                }
                15 -> {
                    val activity = owner as MosaicToolActivity
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        activityResult.data?.let { intent ->
                            intent?.data?.let { uri ->
                                try {
                                    activity.contentResolver.openInputStream(uri)?.use { stream ->
                                        val bitmap = BitmapFactory.decodeStream(stream)!!
                                        // Decoding runs on the calling thread inside `use`. Only
                                        // loadMosaicItem is launched, on the main dispatcher in a
                                        // CoroutineScope created for this one result, and it may
                                        // run after the stream has closed.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            activity.loadMosaicItem(
                                                bitmap
                                            )
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                16 -> {
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // The picked image is read from the static pickedBitmap rather than from
                        // the intent, so an OK result with that field null does nothing.
                        MotionToolActivity.pickedBitmap?.let { bitmap ->
                            val activity = owner as MotionToolActivity
                            activity.currentBitmap = bitmap
                            activity.binding.thirdToolImage.setImageBitmap(bitmap)
                            activity.hasImage = true
                            // Setting the current bitmap and hasImage comes first, then the image
                            // position is reset to (0, 0).
                            activity.resetPosition(0.0f, 0.0f)
                        }
                    }
                }
                17 -> {
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // Like branch 16, this reads a static bitmap instead of the intent, and
                        // nothing is shown while it is null.
                        NeonToolActivity.selectedBitmap?.let { bitmap ->
                            NeonToolActivity.selectedBitmap = bitmap
                            (owner as NeonToolActivity).binding.thirdNeonImage.setImageBitmap(bitmap)
                        }

                    }
                }
                18 -> {
                    val activity = owner as OverlayToolActivity
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        activityResult.data?.let { intent ->
                            intent?.data?.let { uri ->
                                try {
                                    activity.contentResolver.openInputStream(uri)?.use { stream ->
                                        val bitmap = BitmapFactory.decodeStream(stream)!!
                                        activity.loadOverlay(bitmap)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                19 -> {
                    val activity = owner as PixToolActivity
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        activityResult.data?.let { intent ->
                            intent?.data?.let { uri ->
                                try {
                                    activity.contentResolver.openInputStream(uri)?.use { stream ->
                                        val bitmap = BitmapFactory.decodeStream(stream)
                                        activity.binding.imageView.setImageBitmap(bitmap)
                                    }
                                } catch (e: Exception) {
                                    // The view keeps its previous image.
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Every kind not matched above lands here, so a dispatcher used as an
                    // activity-result callback with any other kind must target
                    // ProfileToolActivity.
                    val activity = owner as ProfileToolActivity
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        activityResult.data?.let { intent ->
                            intent?.data?.let { uri ->
                                try {
                                    activity.contentResolver.openInputStream(uri)?.use { stream ->
                                        val bitmap = BitmapFactory.decodeStream(stream)
                                        activity.binding.avatarImage.setImageBitmap(bitmap)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }
/**
 * Serves as the cursor function for the cleanup job, which builds it with kind 7 in execute's
 * branch 4. Each row holds a count in column 0 and a transport name in column 1, and becomes one
 * dropped-event record with reason MESSAGE_TOO_OLD. For example, rows (5, "a") and (2, "b") record
 * 5 drops for "a" and 2 for "b". It always returns null.
 */
override fun apply(o: Any?): Any? {
            val cursor = o as Cursor
            val store = target as T2.EventStore
            while (cursor.moveToNext()) {
                val i = cursor.getInt(0)
                val string = cursor.getString(1)
                store.recordLogEventDropped(i, P2.DropReason.MESSAGE_TOO_OLD, string)
            }
            return null
        }
/**
 * Runs the database job chosen by `kind`. Branches 3, 4 and 5 wrap their SQL in a transaction that
 * is marked successful only after every earlier step succeeds. endTransaction in `finally` then
 * commits that work, or rolls it back if something threw first.
 */
override fun execute(): Any? {
            val owner = target
            when (kind) {
                3 -> {
                    val store = (owner as T2.MetricsLoader) as T2.EventStore
                    val defaultMetric = P2.ClientMetrics.DEFAULT
                    val collector = P0.MetricsCollector(2)
                    val hashMap = HashMap<Any?, Any?>()
                    val sQLiteDatabase = store.getDb()
                    sQLiteDatabase.beginTransaction()
                    val metrics = try {
                        // Reads source, reason and count from every row of log_event_dropped. The
                        // cursor goes to tryWithCursor together with a fresh map and collector,
                        // and its result is cast to ClientMetrics and returned once the
                        // transaction ends.
                        val rawQuery = sQLiteDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        )
                        val loaded = T2.EventStore.tryWithCursor(rawQuery, R2.MetricsReader(store, hashMap, collector, 3)) as P2.ClientMetrics
                        sQLiteDatabase.setTransactionSuccessful()
                        loaded
                    } finally {
                        sQLiteDatabase.endTransaction()
                    }
                    return metrics
                }
                4 -> {
                    val store = (owner as T2.CleanUpJob) as T2.EventStore
                    // Example: a clock at 10000 ms with a cleanup age of 4000 gives a cutoff of
                    // 6000, so events stamped below 6000 expire.
                    val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                    val sQLiteDatabase = store.getDb()
                    sQLiteDatabase.beginTransaction()
                    val delete = try {
                        val strArr = arrayOf(cutoff.toString())
                        // Expired events are counted per transport and recorded as dropped before
                        // the delete, because deleting first would leave nothing to count. Both
                        // statements bind the same cutoff array, so they cover the same rows.
                        T2.EventStore.tryWithCursor(
                            sQLiteDatabase.rawQuery(
                                "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                strArr
                            ),
                            CallbackDispatcher(store, 7)
                        )
                        // The deleted row count becomes this job's return value.
                        val deleted = sQLiteDatabase.delete("events", "timestamp_ms < ?", strArr)
                        sQLiteDatabase.setTransactionSuccessful()
                        deleted
                    } finally {
                        sQLiteDatabase.endTransaction()
                    }
                    return delete
                }
                5 -> {
                    val store = ((owner as S2.Uploader).eventStore) as T2.EventStore
                    val sQLiteDatabase = store.getDb()
                    sQLiteDatabase.beginTransaction()
                    try {
                        // Clearing the dropped-event rows and stamping last_metrics_upload_ms
                        // share one transaction, so either both happen or neither does. The
                        // current time is appended into the SQL text as a number rather than bound
                        // as an argument.
                        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
                        val sb = StringBuilder()
                        sb.append("UPDATE global_log_event_state SET last_metrics_upload_ms=")
                        sb.append(store.clock.getTime())
                        sQLiteDatabase.compileStatement(sb.toString()).execute()
                        sQLiteDatabase.setTransactionSuccessful()
                    } finally {
                        sQLiteDatabase.endTransaction()
                    }
                    return null
                }
                else -> {
                    val initializer = owner as S2.WorkInitializer
                    // This branch has no transaction. Each active transport context gets one
                    // schedule call with the arguments 1 and false.
                    for (transportContext in (initializer.store as T2.EventStore).loadActiveContexts(T2.QueryArgument(0)) as Iterable<M2.TransportContext>) {
                        initializer.scheduler.schedule(transportContext, 1, false)
                    }
                    return null
                }
            }
        }
override fun create(
            configuration: SupportSQLiteOpenHelper.Configuration
        ): SupportSQLiteOpenHelper {
            val context = target as Context
            val callback = configuration.callback
            val name = configuration.name
            // A null or zero-length name throws IllegalArgumentException. A name of only spaces
            // passes this check.
            if (name == null || name.length == 0) {
                throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
            }
            // Only the incoming name and callback are kept. The context comes from `target`, and
            // the rebuilt configuration places the file in the no-backup directory and allows data
            // loss on recovery.
            return FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build())
        }
override fun onConsentInfoUpdateFailure(requestConsentError: FormError) {
            String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message)
        }
override fun onConsentInfoUpdateSuccess() {
            val startActivity2 = target as StartActivity2
            // When a consent form is available, it is shown with a listener that wraps this
            // screen; otherwise ads load straight away.
            if (startActivity2.consentInformation.isConsentFormAvailable) {
                BitmapFileUtils.showConsentForm(startActivity2, AdsConsentListener(startActivity2))
            } else {
                startActivity2.loadAds()
            }
        }
override fun onFailure(e: Exception) {
            // Every task failure is reduced to one handler call with the owning activity, and the
            // exception itself is not passed on.
            ErrorHandler.handle(target as Activity)
        }
override fun onNativeAdLoaded(nativeAd: NativeAd) {
            val templateView = target as TemplateView
            // The template appears only once an ad has arrived.
            templateView.setVisibility(View.VISIBLE)
            templateView.setNativeAd(nativeAd)
        }
}
