/*
 * Parcelable targeted flag for one map feature, with the same field layout and parcel order as
 * SelectedState.
 */
package com.galrotra.map.plugins

import android.os.Parcel
import android.os.Parcelable

data class TargetedState(
    override val sourceId: String,
    override val sourceLayerId: String?,
    override val featureId: String,
    val targeted: Boolean
) : FeatureState(), Parcelable {
    override fun describeContents(): Int = 0
    /**
     * createFromParcel reads these four values back in exactly this order, so reordering either
     * side shifts every field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sourceId)
        writeString(sourceLayerId)
        writeString(featureId)
        writeInt(if (targeted) 1 else 0) // Use 1 or 0 to represent boolean values
    }

    class Creator : Parcelable.Creator<TargetedState> {
        /**
         * A null sourceId or featureId in the parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): TargetedState = TargetedState(
            parcel.readString()!!,
            parcel.readString(),  // May be null
            parcel.readString()!!,
            parcel.readInt() != 0 // Convert int back to boolean
        )

        override fun newArray(size: Int): Array<TargetedState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TargetedState> = Creator()
    }
}
