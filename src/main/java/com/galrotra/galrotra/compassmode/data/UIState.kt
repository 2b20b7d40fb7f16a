/*
 * Builds the screen-space geometry for a compass overlay from display metrics, the puck's screen
 * position and a list of distance intervals. Interval spacing comes from the gap between a fixed
 * 90dp top margin and the puck. Each interval's marked point yields one stadia line, one range
 * marker and three hash lines. Changes go through copy-based helpers, so every derived list is
 * built again on the new instance.
 */
package com.galrotra.galrotra.compassmode.data

import android.util.DisplayMetrics
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ScreenPoint

data class UIState(
    val display: DisplayMetrics,
    private val screenPuckLocation: ScreenPoint,
    val intervals: List<IntervalData>,
) {
    private val overheadCompassSpacingDp = display.density * 90f

    /**
     * Splits the span from the 90dp margin down to the puck into three intervals; with density 2
     * and puck y 780 this is (780 - 180) / 3 = 200px.
     */
    private val intervalSize: Float = (screenPuckLocation.y - overheadCompassSpacingDp) / 3
    /**
     * In that example, hashDistance is 200 / 4 = 50px.
     */
    private val hashDistance = intervalSize / 4 // 4 spaces between each hash line

    // Vertical offset of the puck from the center of the screen
    val puckPixelYOffsetFromCenter: Float = screenPuckLocation.y - display.heightPixels.toFloat() / 2

    val stadiaLines: List<CompassOverlayData.StadiaLineData> =
        intervals.map { CompassOverlayData.StadiaLineData(it.markedDistancePoint) }
    val hashes: List<CompassOverlayData.HashLineData> =
        intervals.flatMap { interval ->
            (1..3).map {
                CompassOverlayData.HashLineData(
                    ScreenPoint(
                        x = interval.markedDistancePoint.x,
                        y = interval.markedDistancePoint.y + (it * hashDistance)
                    )
                )
            }
        }
    val distanceMarkers: List<CompassOverlayData.RangeMarkerData> =
        intervals.map {
            CompassOverlayData.RangeMarkerData(
                it.markedDistancePoint.y,
                it.distance,
            )
        }
    val verticalLineData = CompassOverlayData.VerticalLineData(screenPuckLocation)
    val shadowOffset: Float = 2f
    val strokeWidth: Float = display.density * 1.5f
    fun withIntervals(intervals: List<IntervalData>): UIState {
        return copy(intervals = intervals)
    }

    companion object {
        data class IntervalData(
            val markedDistancePoint: ScreenPoint,
            private val intervalDistance: Float,
            val distance: Distance = Distance(1, DistanceUnit.YARD),
        ) {
            fun withDistance(distance: Distance): IntervalData {
                return copy(distance = distance)
            }
        }
    }
}
