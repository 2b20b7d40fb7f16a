/*
 * Carries an optional analytics origin and the uuid of the area being edited, and makes itself
 * Parcelable by hand, so writeToParcel and Creator must handle the same fields in the same order.
 */
package com.galrotra.galrotra.markups.area

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.analyticsevents.external.AnalyticsEvent

data class EditAreaMode(
    override val origin: AnalyticsEvent.MarkupCrudOrigin?,
    val uuid: String,
) : CreateEditAreaMode(origin) {
    class Creator : Parcelable.Creator<EditAreaMode> {
        /**
         * Reads fields in the order writeToParcel wrote them: a 0/1 flag, then the enum name only
         * when the flag is not 0, then the uuid; valueOf throws if the name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = EditAreaMode(
            if (parcel.readInt() == 0) null
            else AnalyticsEvent.MarkupCrudOrigin.valueOf(parcel.readString()!!),
            uuid = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<EditAreaMode>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null origin is written as a lone 0 with no string after it, which tells the reader to
        // skip the name.
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(origin.name)
        }
        dest.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditAreaMode> = Creator()
    }
}
