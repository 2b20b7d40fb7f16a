/*
 * Parcelable selection flag for one map feature, keyed by source, optional source-layer and
 * feature ids.
 */
package com.galrotra.map.plugins

import android.os.Parcel
import android.os.Parcelable

data class SelectedState(
    override val sourceId: String,
    override val sourceLayerId: String?,
    override val featureId: String,
    val selected: Boolean
) : FeatureState(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order sourceId, sourceLayerId, featureId, selected must match createFromParcel, and the
     * boolean is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sourceId)
        writeString(sourceLayerId)
        writeString(featureId)
        writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<SelectedState> {
        /**
         * Only the second string may be null; the other two are asserted with !!.
         */
        override fun createFromParcel(parcel: Parcel): SelectedState = SelectedState(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SelectedState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedState> = Creator()
    }
}
