package com.galrotra.data.purchase.domain.model

import android.os.Parcel
import android.os.Parcelable

/** Billing period of a product; DEFAULT stands for a unit the app does not show. */
enum class ProductTerm : Parcelable {
    MINUTE, DAY, MONTHLY, YEARLY, DEFAULT;

    fun toTrackingParam(): String = name.lowercase()

    override fun describeContents(): Int = 0

    /** Written as the constant name, which [CREATOR] reads back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTerm> = object : Parcelable.Creator<ProductTerm> {
            override fun createFromParcel(parcel: Parcel): ProductTerm = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ProductTerm?> = arrayOfNulls(size)
        }
    }
}
