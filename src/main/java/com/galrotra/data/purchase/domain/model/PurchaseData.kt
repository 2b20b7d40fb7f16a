/*
 * Wraps one optional code string and parcels it as a single string, which createFromParcel reads
 * back directly into the constructor.
 */
package com.galrotra.data.purchase.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PurchaseData(
    val collectionUniqueCode: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collectionUniqueCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseData> {
            // Reads the one string that writeToParcel wrote, and it may be null.
            override fun createFromParcel(parcel: Parcel): PurchaseData {
                return PurchaseData(parcel.readString())
            }

            override fun newArray(size: Int): Array<PurchaseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
