package com.galrotra.ui.compose.customcomposables.elevation.util

import androidx.compose.ui.geometry.Offset
import com.galrotra.common.elevation.data.ElevationPoint
import com.galrotra.common.utils.round
import com.galrotra.common.utils.truncate
import kotlin.math.abs
import kotlin.math.roundToInt

object ONXElevationUiUtils {

    /**
     * Finds the ElevationPoint and its corresponding XY Offset on the graph that is closest
     * to the given x offset (which is this Float).
     *
     * @param elevationPoints List of elevation points along the route
     * @param totalDistance Total distance of the route
     * @param minElevation Minimum elevation value
     * @param maxElevation Maximum elevation value
     * @param minX Left edge x coordinate on the canvas
     * @param maxX Right edge x coordinate on the canvas
     * @param minY Top edge y coordinate on the canvas
     * @param maxY Bottom edge y coordinate on the canvas
     * @return Pair of nearest ElevationPoint and its XY Offset
     */
    fun Float.closestPointToXOffset(
        elevationPoints: List<ElevationPoint>,
        totalDistance: Double,
        minElevation: Float,
        maxElevation: Float,
        minX: Float,
        maxX: Float,
        minY: Float,
        maxY: Float
    ): Pair<ElevationPoint, Offset>? {
        // The search needs elevationPoints sorted by ascending distance, so x grows with the
        // index. An empty list skips the loop and then throws in coerceIn, so null is never
        // returned.
        var start = 0
        var end = elevationPoints.lastIndex
        while (start <= end) {
            val mid = (start + end) / 2
            val point = elevationPoints[mid]
            val offset = point.toXYOffset(
                totalDistance = totalDistance,
                minElevation = minElevation,
                maxElevation = maxElevation,
                minX = minX,
                maxX = maxX,
                minY = minY,
                maxY = maxY
            )
            val diff = offset.x - this
            when {
                diff < 0 -> start = mid + 1
                diff > 0 -> end = mid - 1
                else -> return Pair(point, offset)
            }
        }

        // If no exact match, find the closest neighbor
        val lowerIdx = start.coerceIn(elevationPoints.indices)
        // When the loop ends, end == start - 1, so the two indices bracket the target. Coercion
        // covers a target left of the first point (end = -1) or right of the last point (start =
        // size).
        val upperIdx = end.coerceIn(elevationPoints.indices)
        val lowerPoint = elevationPoints[lowerIdx]
        val upperPoint = elevationPoints[upperIdx]

        // Convert ElevationPoints to XY offsets
        val lowerOffset = lowerPoint.toXYOffset(
                totalDistance = totalDistance,
                minElevation = minElevation,
                maxElevation = maxElevation,
                minX = minX,
                maxX = maxX,
                minY = minY,
                maxY = maxY
        )
        val upperOffset =
            upperPoint.toXYOffset(totalDistance,
                minElevation = minElevation,
                maxElevation = maxElevation,
                minX = minX,
                maxX = maxX,
                minY = minY,
                maxY = maxY
            )

        // Determine which point is closest to the target x (xOffset)
        val lowerDist = abs(lowerOffset.x - this)
        val upperDist = abs(upperOffset.x - this)

        // On a tie, the point at index end (the left neighbour) wins.
        return if (lowerDist < upperDist) {
            Pair(lowerPoint, lowerOffset)
        } else {
            Pair(upperPoint, upperOffset)
        }
    }

    /**
     * Converts an ElevationPoint to an XY Offset (position) on the graph canvas.
     *
     * @receiver the ElevationPoint to convert
     * @param totalDistance Total distance of the route
     * @param minElevation Minimum elevation value
     * @param maxElevation Maximum elevation value
     * @param minX Left edge x coordinate on the canvas
     * @param maxX Right edge x coordinate on the canvas
     * @param minY Top edge y coordinate on the canvas
     * @param maxY Bottom edge y coordinate on the canvas
     * @return Offset representing the point's position on the graph canvas
     */
    fun ElevationPoint.toXYOffset(
        totalDistance: Double,
        minElevation: Float,
        maxElevation: Float,
        minX: Float,
        maxX: Float,
        minY: Float,
        maxY: Float
    ): Offset {
        // Example: a distance of 5 out of a total of 10, with minX 0 and maxX 200, gives x = 100.
        // A zero totalDistance gives a non-finite x.
        val x = minX + ((this.distance.value / totalDistance).toFloat() * (maxX - minX))
        // The value is flipped because canvas y grows downward. Elevation 150 in 100..200, with
        // minY 0 and maxY 100, gives y = 50. Equal min and max elevation divide by zero.
        val y =
            maxY - (((this.elevation) - minElevation) / (maxElevation - minElevation)) * (maxY - minY)
        return Offset(x, y)
    }

    /**
     * Constructs a list of [XAxisLabel] for the x-axis of an elevation chart.
     *
     * This method divides the route or graph horizontally into evenly spaced intervals,
     * generating a label with a formatted value (either rounded integer or one decimal place)
     * and its corresponding horizontal offset for display on the canvas.
     *
     * @param routeTotalDistance The total distance (in the current distance unit) represented by the elevation data.
     * @param minXOffset The minimum x coordinate of the graph canvas.
     * @param maxXOffset The maximum x coordinate of the graph canvas.
     * @return A list of [XAxisLabel] objects, each containing a label and its x-offset.
     */
    fun buildXAxisLabels(
        routeTotalDistance: Double,
        minXOffset: Float,
        maxXOffset: Float
    ): List<XAxisLabel> {
        val maxDivisions = 8
        val labels: MutableList<XAxisLabel> = mutableListOf()
        // Totals below 2 units get one-decimal labels instead of whole numbers.
        val displayAsInts = routeTotalDistance >= 2.0

        val rawInterval = routeTotalDistance / maxDivisions
        // Adding one whole unit (or 0.1) after truncating keeps interval above rawInterval, so
        // labelCount stays below maxDivisions. Example: a total of 10 gives rawInterval 1.25,
        // interval 2, and labels 2, 4, 6, 8, 10.
        val interval = if (displayAsInts) {
            rawInterval.truncate(0) + 1.0
        } else {
            rawInterval.truncate(1) + 0.1f.toDouble()
        }

        val step = interval / routeTotalDistance * (maxXOffset - minXOffset)
        val labelCount = (routeTotalDistance / interval).toInt()

        // Labels start at i = 1, so none sits at minXOffset, and the last one never passes the
        // total distance. A total of 0 gives labelCount 0 and an empty list.
        for (i in 1..labelCount) {
            val displayValue = if (displayAsInts) {
                (i * interval).roundToInt()
            } else {
                (i * interval).round(1)
            }
            val xOffset = (minXOffset + i * step).toFloat()
            labels += XAxisLabel(displayValue.toString(), xOffset)
        }

        return labels
    }

    /**
     * Represents a label to be displayed on the x-axis of an elevation chart.
     *
     * @property displayValue The formatted value or text to display for this x-axis position.
     * @property xOffset The horizontal offset (in pixels) from the leftmost edge of the chart area.
     */
    data class XAxisLabel(val displayValue: String, val xOffset: Float)

    /**
     * Converts a Y-offset to elevation using the provided vertical canvas bounds and elevation range.
     *
     * In Compose, Y-offsets increase going downward from the top of the canvas. This function interprets
     * the receiver Y-offset within the range defined by [minY] (top of canvas) and [maxY] (bottom of canvas),
     * and maps it to a corresponding elevation value between [minElevation] (bottom elevation)
     * and [maxElevation] (top elevation).
     *
     * Note: The elevation scale is **inverted**, meaning higher Y-offsets (lower on the screen)
     * represent **lower elevation**, and lower Y-offsets (higher on the screen) represent **higher elevation**.
     *
     * @receiver The vertical pixel offset along the Y-axis of the canvas.
     * @param minY The top boundary of the Y-axis in pixels (corresponding to [maxElevation]).
     * @param maxY The bottom boundary of the Y-axis in pixels (corresponding to [minElevation]).
     * @param minElevation The minimum elevation represented by the bottom of the chart.
     * @param maxElevation The maximum elevation represented by the top of the chart.
     * @return The elevation value that corresponds to the given Y-offset.
     */
    fun Float.yOffsetToElevation(
        minElevation: Float,
        maxElevation: Float,
        minY: Float,
        maxY: Float
    ): Float {
        /**
         * This inverts the y mapping in toXYOffset. With y 50, minY 0, maxY 100 and elevations
         * 100..200, the result is 150. Equal minY and maxY divide by zero.
         */
        return minElevation + (maxY - this) / (maxY - minY) * (maxElevation - minElevation)
    }
}
