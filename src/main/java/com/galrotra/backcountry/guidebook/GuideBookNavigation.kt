/*
 * Carries a guidebook navigation target (its origin plus optional share link, region, zone and
 * route identifiers) across Android component boundaries as a Parcelable. writeToParcel and
 * Creator.createFromParcel work by position: fields are written and read in the same fixed order,
 * so adding or reordering a property means editing both in step.
 */
package com.galrotra.backcountry.guidebook

import android.os.Parcel
import android.os.Parcelable

data class GuideBookNavigation(
    val origin: Origin,
    val originContentType: String? = null,
    val shareLinkId: String? = null,
    val regionId: String? = null,
    val zoneId: String? = null,
    val routeId: String? = null,
    val routeIdentifiers: List<String>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Origin goes first, as its enum name. The six other values follow in constructor order, with
     * the identifier list last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin.name)
        dest.writeString(originContentType)
        dest.writeString(shareLinkId)
        dest.writeString(regionId)
        dest.writeString(zoneId)
        dest.writeString(routeId)
        dest.writeStringList(routeIdentifiers)
    }

    class Creator : Parcelable.Creator<GuideBookNavigation> {
        /**
         * Reads the values back in exactly the write order. Origin is rebuilt from its stored name
         * with valueOf, so that name must match an existing Origin constant.
         */
        override fun createFromParcel(parcel: Parcel): GuideBookNavigation = GuideBookNavigation(
            origin = Origin.valueOf(parcel.readString()!!),
            originContentType = parcel.readString(),
            shareLinkId = parcel.readString(),
            regionId = parcel.readString(),
            zoneId = parcel.readString(),
            routeId = parcel.readString(),
            routeIdentifiers = parcel.createStringArrayList(),
        )

        override fun newArray(size: Int): Array<GuideBookNavigation?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the name Android's Parcelable
         * machinery looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GuideBookNavigation> = Creator()
    }
}
