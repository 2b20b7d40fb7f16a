package com.galrotra.markups.data.entity

import android.location.Location
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.serlialization.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlin.math.roundToLong
import kotlinx.serialization.Serializable

/** One recorded point of a track: position, altitude in meters and the local time it was taken. */
@Serializable
data class TrackpointDto(
    val latitude: Double,
    val longitude: Double,
    val altitude: Long,
    @Serializable(with = LocalDateTimeSerializer::class)
    val created: LocalDateTime,
) {
    val point: ONXPoint get() = ONXPoint(latitude, longitude, altitude)

    companion object {
        /** A point from a location fix, stamped with the current time. */
        fun create(location: Location): TrackpointDto = TrackpointDto(
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = location.altitude.roundToLong(),
            created = LocalDateTime.now(),
        )
    }
}
