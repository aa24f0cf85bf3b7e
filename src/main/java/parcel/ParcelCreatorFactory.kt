package parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.result.ActivityResult
import app.result.IntentSenderRequest

/**
 * The Parcelable.Creator of the app.result classes (one class for both, chosen by kind):
 * 20 reads an [ActivityResult], 21 an [IntentSenderRequest], in the order their writeToParcel writes.
 */
class ParcelCreatorFactory(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        20 -> ActivityResult(source.readInt(), if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source))
        else -> IntentSenderRequest(
            source.readParcelable(IntentSender::class.java.classLoader)!!,
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt(),
        )
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        20 -> arrayOfNulls<ActivityResult>(size)
        else -> arrayOfNulls<IntentSenderRequest>(size)
    } as Array<Any?>
}
