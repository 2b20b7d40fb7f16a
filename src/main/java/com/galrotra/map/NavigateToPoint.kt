/*
 * Describes a navigation request made of ordered destinations, an optional start, the request
 * origin, waypoints and optional route metadata, and carries it between Android components as a
 * Parcelable. A convenience constructor builds the single-destination case. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order and must change together. Helpers pick the
 * first, last or sorted destinations by destinationOrder.
 */
package com.galrotra.map

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.geometry.ONXPoint

data class NavigateToPoint(
    val destinationType: DestinationType,
    val destinationPoints: List<DestinationNameLocation>,
    val startPoint: ONXPoint? = null,
    val origin: NavigateToOrigin,
    val waypoints: List<ONXPoint>,
    val destinationAnalyticsTypeName: String? = null,
    val destinationRoutePolyLine: String? = null,
    val reverseTrailDirection: Boolean? = null,
) : Parcelable {
    /**
     * Single-destination form: the end point becomes one entry ordered DEST_A, an empty waypoint
     * list becomes listOf(endPoint), and reverseTrailDirection stays null.
     */
    constructor(
        destinationType: DestinationType,
        endPoint: ONXPoint,
        name: String = "",
        startPoint: ONXPoint? = null,
        origin: NavigateToOrigin,
        waypoints: List<ONXPoint> = emptyList(),
        destinationAnalyticsTypeName: String? = null,
        destinationRoutePolyLine: String? = null,
    ) : this(
        destinationType = destinationType,
        destinationPoints = listOf(
            DestinationNameLocation(
                name = name,
                location = endPoint,
                destinationOrder = DestinationOrder.DEST_A,
            ),
        ),
        startPoint = startPoint,
        origin = origin,
        waypoints = waypoints.ifEmpty { listOf(endPoint) },
        destinationAnalyticsTypeName = destinationAnalyticsTypeName,
        destinationRoutePolyLine = destinationRoutePolyLine,
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigateToPoint> {
            // Reads fields in exactly the order writeToParcel writes them; a null enum name makes
            // the !! throw, and each destination is read without a class header because each one
            // is written by calling its own writeToParcel directly.
            override fun createFromParcel(parcel: Parcel): NavigateToPoint {
                return NavigateToPoint(
                    destinationType = DestinationType.valueOf(parcel.readString()!!),
                    destinationPoints = mutableListOf<DestinationNameLocation>().apply {
                        repeat(parcel.readInt()) {
                            add(DestinationNameLocation.CREATOR.createFromParcel(parcel))
                        }
                    },
                    startPoint = parcel.readParcelable(NavigateToPoint::class.java.classLoader),
                    origin = NavigateToOrigin.valueOf(parcel.readString()!!),
                    waypoints = mutableListOf<ONXPoint>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(NavigateToPoint::class.java.classLoader)!!)
                        }
                    },
                    destinationAnalyticsTypeName = parcel.readString(),
                    destinationRoutePolyLine = parcel.readString(),
                    reverseTrailDirection = if (parcel.readInt() == 0) {
                        // A zero flag means no value follows: null is written as 0, false as 1
                        // then 0, and true as 1 then 1.
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                )
            }

            override fun newArray(size: Int): Array<NavigateToPoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * maxBy and minBy throw on an empty list; when several entries share an order, the first of
     * them in the list wins.
     */
    fun lastPoint(): DestinationNameLocation = destinationPoints.maxBy { it.destinationOrder }
    fun firstPoint(): DestinationNameLocation = destinationPoints.minBy { it.destinationOrder }
    fun destinationsOrdered() = destinationPoints.sortedBy { it.destinationOrder }

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.apply {
            writeString(destinationType.name)
            writeInt(destinationPoints.size)
            destinationPoints.forEach {
                it.writeToParcel(
                    parcel,
                    flags,
                )
            }
            // writeParcelable also records the class name, which is why the reader passes a class
            // loader; a null start point comes back as null.
            writeParcelable(startPoint, flags)
            writeString(origin.name)
            writeInt(waypoints.size)
            waypoints.forEach { writeParcelable(it, flags) }
            writeString(destinationAnalyticsTypeName)
            writeString(destinationRoutePolyLine)
            if (reverseTrailDirection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (reverseTrailDirection) 1 else 0)
            }
        }
    }
}

/**
 * Replaces only the destinations; waypoints and every other field are kept as they were.
 */
fun NavigateToPoint.withNewDestinationLocation(
    destinationPoints: List<DestinationNameLocation>,
): NavigateToPoint {
    return copy(destinationPoints = destinationPoints)
}
