/*
 * Passes the markup type, marketing origin and select-mode flag as a Parcelable. Enums are written
 * by name and the flag as an int, so the values survive a Bundle round trip. CREATOR rebuilds the
 * object by reading the same fields in the same order.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.migration.MarkupType

data class ContentFilterEventProperties(
    val markupType: MarkupType,
    val marketingOrigin: AnalyticsEvent.MarketingOrigin,
    val selectModeEnabled: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order here must match the read order in createFromParcel. A stored name that
        // no longer matches an enum constant makes valueOf throw on read.
        dest.writeString(markupType.name)
        dest.writeString(marketingOrigin.name)
        dest.writeInt(if (selectModeEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentFilterEventProperties> {
            override fun createFromParcel(parcel: Parcel) = ContentFilterEventProperties(
                markupType = MarkupType.valueOf(parcel.readString()!!),
                marketingOrigin = AnalyticsEvent.MarketingOrigin.valueOf(parcel.readString()!!),
                selectModeEnabled = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ContentFilterEventProperties>(size)
        }
    }
}
