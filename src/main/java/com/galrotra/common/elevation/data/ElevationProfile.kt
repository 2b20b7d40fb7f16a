package com.galrotra.common.elevation.data

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import kotlinx.serialization.Serializable

/**
 * The elevation along a path: its points (distance along the path and elevation, in the profile's
 * units), the path's total [distance], and the summed climb and descent between points.
 */
@Serializable
data class ElevationProfile(
    val elevationPoints: List<ElevationPoint>,
    val distance: Distance,
    val elevationGain: Float,
    val elevationLoss: Float,
) {
    companion object {
        private const val SMOOTHING_WINDOW = 5

        /**
         * Builds a profile from elevations sampled evenly along a path of [lengthInMeters], in
         * metres; [coordinates], when given, are the sampled locations in the same order.
         * Distances come out in [distanceUnits] and elevations in [elevationUnits]. With
         * [smoothElevations], each elevation is averaged with its neighbours (a centred window of
         * 5, shorter at the ends) to damp sampling noise before gain and loss are summed. Fewer
         * than two elevations, or no length, give null.
         */
        fun createElevationProfile(
            rawElevations: List<Float>,
            lengthInMeters: Float,
            coordinates: List<ONXPoint> = emptyList(),
            distanceUnits: DistanceUnit = DistanceUnit.METER,
            elevationUnits: DistanceUnit = DistanceUnit.METER,
            smoothElevations: Boolean = true,
        ): ElevationProfile? {
            if (rawElevations.size < 2 || lengthInMeters <= 0f) return null
            val elevationsMeters = if (smoothElevations) {
                rawElevations.indices.map { index ->
                    val from = (index - SMOOTHING_WINDOW / 2).coerceAtLeast(0)
                    val to = (index + SMOOTHING_WINDOW / 2).coerceAtMost(rawElevations.lastIndex)
                    rawElevations.subList(from, to + 1).average().toFloat()
                }
            } else {
                rawElevations
            }
            val stepMeters = lengthInMeters.toDouble() / rawElevations.lastIndex
            var gain = 0f
            var loss = 0f
            val points = elevationsMeters.mapIndexed { index, elevation ->
                // Slope is the grade in percent from the previous point; the first point has 0.
                val rise = if (index == 0) 0f else elevation - elevationsMeters[index - 1]
                if (rise > 0) gain += rise else loss -= rise
                ElevationPoint(
                    distance = Distance(stepMeters * index, DistanceUnit.METER).convertTo(distanceUnits),
                    elevation = Distance(elevation, DistanceUnit.METER).convertTo(elevationUnits).value.toFloat(),
                    slope = (rise / stepMeters * 100).toFloat(),
                    point = coordinates.getOrNull(index),
                )
            }
            return ElevationProfile(
                elevationPoints = points,
                distance = Distance(lengthInMeters, DistanceUnit.METER).convertTo(distanceUnits),
                elevationGain = Distance(gain, DistanceUnit.METER).convertTo(elevationUnits).value.toFloat(),
                elevationLoss = Distance(loss, DistanceUnit.METER).convertTo(elevationUnits).value.toFloat(),
            )
        }
    }
}
