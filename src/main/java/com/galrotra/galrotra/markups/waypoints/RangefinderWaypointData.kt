/*
 * Carries a rangefinder waypoint's target point, company, distance and optional heading data
 * between Android components as a Parcelable. fromParams builds one from deep-link parameters and
 * puts 0.0 or an empty string in place of any value that is missing or can't be parsed.
 * hasProperRangeWaypointData then checks that the required fields were actually filled.
 * writeToParcel and Creator.createFromParcel must write and read the fields in exactly the same
 * order.
 */
package com.galrotra.galrotra.markups.waypoints

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants

/**
 * Parcelable class that holds rangefinder waypoint metadata read from deep link parameters.
 */
data class RangefinderWaypointData(
    val sentPoint: ONXPoint = ONXPoint(0.0, 0.0),
    val company: String = "",
    val dist: Double = 0.0,
    val heading: Double? = null,
    val usesMagneticNorth: Boolean = false,
    val headingAccuracy: Double? = null,
) : Parcelable {

    class Creator : Parcelable.Creator<RangefinderWaypointData> {
        override fun createFromParcel(parcel: Parcel): RangefinderWaypointData {
            return RangefinderWaypointData(
                parcel.readParcelable<ONXPoint>(RangefinderWaypointData::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt().equals(0)) null else parcel.readDouble(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<RangefinderWaypointData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RangefinderWaypointData> = Creator()
    }

    fun fromParams(params: Map<DeepLinkingConstants.Parameter, String>): RangefinderWaypointData {
        return RangefinderWaypointData(
            ONXPoint(params[DeepLinkingConstants.Parameter.LAT]?.toDoubleOrNull() ?: 0.0,
                params[DeepLinkingConstants.Parameter.LON]?.toDoubleOrNull() ?: 0.0),
            params[DeepLinkingConstants.Parameter.COMPANY] ?: "",
            params[DeepLinkingConstants.Parameter.DIST]?.toDoubleOrNull() ?: 0.0,
            params[DeepLinkingConstants.Parameter.HEAD]?.toDoubleOrNull(),
            params[DeepLinkingConstants.Parameter.HEAD_TYPE] == "mag",
            params[DeepLinkingConstants.Parameter.HEAD_ACC]?.toDoubleOrNull()
        )
    }

    /**
     * Any required field still at its default fails the check, so a point at latitude 0.0 returns
     * false even when it has a company and a distance.
     */
    fun hasProperRangeWaypointData(): Boolean {
        return sentPoint.latitude != 0.0 && sentPoint.longitude != 0.0 && company != "" && dist != 0.0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sentPoint, flags)
        dest.writeString(company)
        dest.writeDouble(dist)
        // Writes the 0/1 presence flag that createFromParcel reads before it decides whether to
        // read a double.
        if (heading == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(heading)
        }
        dest.writeInt(if (usesMagneticNorth) 1 else 0)
        if (headingAccuracy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(headingAccuracy)
        }
    }

}
