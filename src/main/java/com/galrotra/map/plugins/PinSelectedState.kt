/*
 * Parcelable selection flag for one map feature, keyed by feature, source and optional
 * source-layer ids.
 */
package com.galrotra.map.plugins

import android.os.Parcel
import android.os.Parcelable

data class PinSelectedState(
    override val featureId: String,
    override val sourceId: String,
    override val sourceLayerId: String?,
    val selected: Boolean
) : FeatureState(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes featureId first, unlike SelectedState; createFromParcel must read the values back in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(featureId)
        writeString(sourceId)
        writeString(sourceLayerId)
        writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<PinSelectedState> {
        /**
         * The !! on both ids throws if the parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel): PinSelectedState = PinSelectedState(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PinSelectedState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinSelectedState> = Creator()
    }
}
