/*
 * A navigation destination that can be parceled. writeToParcel writes its four fields and CREATOR
 * reads them back in the same order.
 */
package com.galrotra.map

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.geometry.ONXPoint

/**
 * A named navigation destination.
 */
data class DestinationNameLocation(
    val name: String?,
    val location: ONXPoint,
    val destinationOrder: DestinationOrder,
    val locationSubtitle: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /** Written in the order createFromParcel reads. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(location, flags)
        // Stored as the enum name, so createFromParcel's valueOf needs that name to match an
        // entry.
        parcel.writeString(destinationOrder.name)
        parcel.writeString(locationSubtitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DestinationNameLocation> {
            // location and destinationOrder are asserted non-null, so a parcel without them throws
            // here.
            override fun createFromParcel(parcel: Parcel) = DestinationNameLocation(
                name = parcel.readString(),
                location = parcel.readParcelable(ONXPoint::class.java.classLoader)!!,
                destinationOrder = DestinationOrder.valueOf(parcel.readString()!!),
                locationSubtitle = parcel.readString(),
            )

            // Android uses this to build arrays of the type, which start filled with nulls.
            override fun newArray(size: Int): Array<DestinationNameLocation?> = arrayOfNulls(size)
        }
    }
}
