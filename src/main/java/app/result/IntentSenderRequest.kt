/*
 * Parcelable request to start an IntentSender with an optional fill-in Intent plus a flag mask and
 * flag values.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

class IntentSenderRequest(
    @JvmField val intentSender: IntentSender,
    @JvmField val fillInIntent: Intent?,
    @JvmField val flagsMask: Int,
    @JvmField val flagsValues: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is sender, fill-in intent, mask, then values, and a reader must take them back
        // in the same order.
        parcel.writeParcelable(intentSender, flags)
        parcel.writeParcelable(fillInIntent, flags)
        parcel.writeInt(flagsMask)
        parcel.writeInt(flagsValues)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreatorFactory(21)
    }
}
