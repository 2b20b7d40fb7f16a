/*
 * Holds one label and value pair shown for a queried map feature, plus a flag to offer copying,
 * and is Parcelable so lists of them can be passed between Android components.
 */
package com.galrotra.map.components.featurequery

import android.os.Parcel
import android.os.Parcelable

data class LayerAttribute(
    val displayName: String,
    val displayValue: String,
    val showCopy: Boolean = false
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty and any
     * nonzero int means true.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt() != 0
    )


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(displayName)
            writeString(displayValue)
            writeInt(if (showCopy) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerAttribute> = object : Parcelable.Creator<LayerAttribute> {
            override fun createFromParcel(source: Parcel): LayerAttribute {
                return LayerAttribute(source)
            }

            override fun newArray(size: Int): Array<LayerAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Returns the value of the first attribute named exactly "Name", or null if none matches or the
 * list is empty.
 */
val List<LayerAttribute>.nameAttribute: String?
    get() = this.find { it.displayName == "Name" }?.displayValue
