/*
 * Smooths and filters raw track elevations with a five-point moving average, a spacing filter and
 * a gain/loss total that ignores small altitude changes. The class holds no state between calls.
 */
package com.galrotra.common.elevation.data

import com.galrotra.geometry.GainLoss
import com.galrotra.geometry.ONXPoint
import kotlin.math.abs

/**
 * This class contains methods to do smoothing and filtering on raw elevation data.
 */
class ElevationAnalyzer {

    fun applyMovingAverageElevation(points: List<ONXPoint>): List<ONXPoint> {
        if (points.size <= 1) return points
        val finalTrailPoints = mutableListOf(points.first()).apply {
            // Each full five-point window yields its middle point with the mean altitude, nulls
            // counted as 0 and truncated to Long. For 7 points the windows centre on indices 2 to
            // 4, so with both endpoints the result has 5 points; 2 to 4 points yield only the
            // endpoints.
            addAll(points.windowed(5) { block ->
                val avg = block.map { it.altitude ?: 0L }.average()
                ONXPoint(block[2].latitude, block[2].longitude, avg.toLong())
            })
            if (!contains(points.last())) add(points.last())
        }
        return finalTrailPoints
    }

    fun calculateGainTrackpointElevationThreshold(points: List<ONXPoint>, threshold: Long): GainLoss {
        if (points.size <= 1) return GainLoss(0, 0)
        var totalGainMeters: Long = 0
        var totalLossMeters: Long = 0
        var prevPoint = points[0]
        val filteredPoints = mutableListOf<ONXPoint>()

        points.forEachIndexed { idx, point ->
            var isThresholdMet = true

            if (idx != 0) {
                // Points without altitude on either side are dropped
                val currentAltitude = point.altitude
                val prevAltitude = prevPoint.altitude
                // Points are compared against the last kept point, not the previous input, so slow
                // drift adds up. With altitudes 100, 103, 106, 104 and threshold 5, only 100 and
                // 106 are kept, giving gain 6 and loss 0.
                if (currentAltitude != null && prevAltitude != null &&
                    abs(currentAltitude - prevAltitude) >= threshold
                ) {
                    prevPoint = point
                } else {
                    isThresholdMet = false
                }
            } else {
                prevPoint = point
            }

            if (isThresholdMet) {
                filteredPoints.add(point)
            }
        }

        for (it in 1 until filteredPoints.size) {
            val prevAltitude = filteredPoints[it - 1].altitude
            val currentAltitude = filteredPoints[it].altitude
            if (prevAltitude != null && currentAltitude != null) {
                if (currentAltitude - prevAltitude > 0) {
                    totalGainMeters += (currentAltitude - prevAltitude)
                } else {
                    totalLossMeters += abs(currentAltitude - prevAltitude)
                }
            }
        }
        return GainLoss(totalGainMeters, totalLossMeters)
    }

    companion object {
        fun applyDistanceThreshold(points: List<ONXPoint>): List<ONXPoint> {
            val sorted = mutableListOf<ONXPoint>()
            points.forEachIndexed { idx, point ->
                if (idx == 0 || idx == points.lastIndex || point.distanceTo(sorted.last()) > 15) {
                    sorted.add(point)
                }
            }
            return sorted
        }
    }
}
