/*
 * Parcelable pair of a result code and an optional Intent. Its toString names RESULT_OK and
 * RESULT_CANCELED and prints other codes as numbers.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory

class ActivityResult(@JvmField val resultCode: Int,@JvmField val data: Intent?) : Parcelable {

    override fun describeContents() = 0

    override fun toString(): String {
        val code = when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> "$resultCode"
        }
        val dataString = "$data"
        return buildString(capacity = 32 + code.length + dataString.length) {
            append("ActivityResult{resultCode=")
            append(code)
            append(", data=")
            append(dataString)
            append('}')
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The presence flag tells the reader whether an Intent follows: a null data writes only
        // the code and 0, and anything reading these parcels must take the fields in this order.
        dest.writeInt(if (data != null) 1 else 0)
        data?.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreatorFactory(20)
    }
}
