package com.galrotra.galrotra.content.contentlist

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType

/**
 * Data object controlling the behavior of the content list.
 *
 * @property supportedTypes Indicates the type of markup the content list should return
 * @property title Optional; The title of the content list
 * @property embedInMC Whether the content list is embedded in MC
 * @property collectionId Nullable; The ID of the collection to show
 * @property startInSelectionMode Optional; indicates if the content list
 * should start in selection mode
 * @property origin Optional; indicates the origin of the content list
 *
 **/
data class ContentListConfiguration(
    val supportedTypes: MarkupType,
    val title: String = "My Content",
    val embedInMC: Boolean,
    val collectionId: String?,
    val startInSelectionMode: Boolean = false,
    val origin: AnalyticsEvent.MarketingOrigin? = null
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them, and reordering either side
     * misreads every later value. Enums travel by name, so valueOf throws on a name the reading
     * side lacks.
     */
    internal constructor(parcel: Parcel) : this(
        MarkupType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else AnalyticsEvent.MarketingOrigin.valueOf(parcel.readString()!!)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(supportedTypes.name)
        dest.writeString(title)
        dest.writeInt(if (embedInMC) 1 else 0)
        dest.writeString(collectionId)
        dest.writeInt(if (startInSelectionMode) 1 else 0)

        // A 0/1 flag comes before the origin name so the reader knows whether a string follows.
        // This keeps a null origin from shifting the stream.
        if (origin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(origin.name)
        }
    }

    /**
     * Named CREATOR because Android looks up a Parcelable's creator by that field name.
     */
    companion object CREATOR : Parcelable.Creator<ContentListConfiguration> {
        override fun createFromParcel(parcel: Parcel): ContentListConfiguration =
            ContentListConfiguration(parcel)

        override fun newArray(size: Int): Array<ContentListConfiguration?> =
            arrayOfNulls(size)
    }
}
