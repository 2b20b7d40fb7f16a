/*
 * Snaps GPS fixes onto one polyline picked from candidate lines, accepting a segment only when it
 * lies within a distance threshold and its direction roughly matches the last known bearing. A
 * caller stores a location with setLastKnownLocation, calls findClosestLine to choose snapToLine,
 * then passes each fix through snapLocation. snapLocation first tries a cached window of points
 * around the last matched segment, and searches the whole line when that fails, refreshing the
 * window. A failed course or distance check clears snapToLine, so later fixes pass through
 * unchanged until findClosestLine runs again.
 */
package com.galrotra.galrotra.map

import android.location.Location
import com.mapbox.geojson.Point
import com.galrotra.common.geometry.toPoint
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.max
import kotlin.math.min

@Suppress("MagicNumber")
class Snapping() {

    /**
     * Its bearing drives every course check and its position picks the line in findClosestLine;
     * while it is null, course checks return 180 and fail.
     */
    private var lastKnownLocation: Location? = null
    private var snapToLine: List<Point>? = null
    /**
     * Holds up to six consecutive points of snapToLine (up to five segments) around the last
     * matched segment, and is cleared when that match lies beyond threshold.
     */
    private val closestFiveSegments: MutableList<Point> = mutableListOf()

    private val DEFAULT_THRESHOLD = 60
    private var threshold = DEFAULT_THRESHOLD
    /**
     * Tighter limit used only for the cached window: a cached hit at this distance or more forces
     * a full search.
     */
    private val closestLossThreshold = 5.0
    private val degreeThreshold = 45.0
    private var zoomThreshold: Int = 60

    companion object {
        val SNAPPING_PROPERTIES = listOf(
            "markupType" to "TRACK",
            "data:source" to "osm",
            "data:vehicle" to "overland"
        )

        /**
         * True for LineString features whose properties match at least one pair above; for
         * example, markupType TRACK alone is enough.
         */
        fun isSnappable(geometryType: String?, propertyLookup: (key: String) -> String?): Boolean {
            return geometryType == "LineString" &&
                SNAPPING_PROPERTIES.isNotEmpty() &&
                SNAPPING_PROPERTIES.any { (key, value) ->
                    propertyLookup(key) == value
                }
        }
    }

    fun setLastKnownLocation(location: Location?) {
        lastKnownLocation = location
    }

    fun getSnapToLine(): List<Point>? = snapToLine

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun snapLocation(
        location: Location,
        optimize: Boolean = true,
        checkCourse: Boolean = true
    ): Location {
        // With no chosen line, the fix is returned unchanged and unmarked.
        if (snapToLine == null) return location

        val latitude = location.latitude
        val longitude = location.longitude

        val point = Point.fromLngLat(longitude, latitude)

        var closestPoint: Point = point
        var distanceToClosestPoint: Double = Double.MAX_VALUE
        var closestSegment: Pair<Point, Point>? = null

        var checkResults: ClosestSegmentCheckResults? = null

        if (optimize) // optimize
            checkResults = checkClosest(point)
        // Null here means optimization was off, the window was empty, or the cached hit was too
        // far away or pointed the wrong way.
        if (checkResults == null) { // we need to recalculate
            val min = findClosestSegmentToPoint(snapToLine!!, point)
            distanceToClosestPoint = distanceToPoint(
                findClosestPointAlongSegment(snapToLine!![min], snapToLine!![min + 1], point),
                point
            )
            // Only a near match earns a cached window; otherwise the next call searches the full
            // line again.
            if (distanceToClosestPoint < threshold) { // close enough, update the closest five segments
                updateClosestFiveSegments(snapToLine!!, min)
            } else {
                closestFiveSegments.clear()
            }
            closestPoint = findClosestPointAlongSegment(snapToLine!![min], snapToLine!![min + 1], point)
            closestSegment = Pair(snapToLine!![min], snapToLine!![min + 1])

            checkResults = ClosestSegmentCheckResults(
                distanceToClosestPoint,
                closestPoint,
                closestSegment
            )
        }
        // validate course and distance to segment
        if (
            checkCourseVariation(
                checkResults.closestSegment.first,
                checkResults.closestSegment.second
            ) <= degreeThreshold ||
            !checkCourse
        ) { // validate course
            // On success the passed Location itself is mutated and returned, with its provider set
            // to snapping.
            if (checkResults.distance <= threshold) { // validate distance
                // snap to closest result
                location.provider = "snapping"
                location.latitude = checkResults.closestPoint.latitude()
                location.longitude = checkResults.closestPoint.longitude()
            } else {
                // Once the line is lost, later calls return fixes unsnapped until a new line is
                // chosen.
                snapToLine = null
            }
        } else {
            snapToLine = null
        }

        return location
    }

    @Suppress("SpreadOperator")
    fun findClosestLine(
        lines: List<List<Point>>,
        useDynamic: Boolean = true,
        checkCourse: Boolean = true
    ) {
        if (lines.isNotEmpty() && lines.first().size > 1) {
            var closestDistance = Double.MAX_VALUE
            var closestLine: List<Point>? = null
            val location = lastKnownLocation ?: return
            val point = location.toPoint() ?: return

            threshold = if (useDynamic) {
                // Shrinks as candidates grow: 3 lines give 60/3 = 20, while 10 lines give 6, which
                // is raised to the floor of 10.
                max(DEFAULT_THRESHOLD / lines.size, 10)
            } else {
                zoomThreshold
            }
            for (i in lines.indices) {
                val line = lines[i]
                val min = findClosestSegmentToPoint(line, point)
                val distance =
                    distanceToPoint(findClosestPointAlongSegment(line[min], line[min + 1], point),
                        point
                    )
                // A line wins only if it is strictly closer and its nearest segment passes the
                // course check, or checkCourse is false.
                if (distance < closestDistance && (
                        checkCourseVariation(line[min], line[min + 1]) <= degreeThreshold ||
                            !checkCourse
                        )
                ) {
                    closestDistance = distance
                    closestLine = lines[i]
                }
            }
            // Even the best line is dropped unless it lies strictly inside threshold.
            snapToLine = if (closestDistance < threshold) closestLine else null
        }
    }

    private fun checkClosest(location: Point): ClosestSegmentCheckResults? {
        if (closestFiveSegments.isEmpty()) return null
        // Searches the cached window as a short line, so these indices refer to the window, not to
        // snapToLine.
        val min = findClosestSegmentToPoint(closestFiveSegments, location)
        val closestPoint = findClosestPointAlongSegment(
            closestFiveSegments[min],
            closestFiveSegments[min + 1],
            location
        )
        val closestDistance = distanceToPoint(location, closestPoint)
        val closestCourseVariation =
            checkCourseVariation(closestFiveSegments[min], closestFiveSegments[min + 1])
        return if (closestDistance >= closestLossThreshold || closestCourseVariation > degreeThreshold) {
            null
        } else {
            ClosestSegmentCheckResults(
                closestDistance,
                closestPoint,
                Pair(
                    closestFiveSegments[min],
                    closestFiveSegments[min + 1]
                )
            )
        }
    }

    /**
     * Copies points index0-2 through index0+3, clipped at the line ends. With 10 points, index0 0
     * gives points 0..3, index0 7 gives 5..9, and index0 8 gives 6..9.
     */
    private fun updateClosestFiveSegments(line: List<Point>, index0: Int) {
        closestFiveSegments.clear()

        val index1 = index0 + 1

        // add the two points previous to this segment
        if (index0 >= 2) {
            closestFiveSegments.add(line[index0 - 2])
            closestFiveSegments.add(line[index0 - 1])
        } else if (index0 == 1) {
            closestFiveSegments.add(line[index0 - 1])
        }
        // but always add the points for this segment
        closestFiveSegments.add(line[index0])
        closestFiveSegments.add(line[index1])

        // add the two points after this segment
        if (index1 <= line.size - 3) {
            closestFiveSegments.add(line[index0 + 2])
            closestFiveSegments.add(line[index0 + 3])
        } else if (index1 == line.size - 2) {
            closestFiveSegments.add(line[index0 + 2])
        }
    }

    /**
     * Returns the smaller wrapped gap in degrees between the stored bearing and the segment angle,
     * trying both the angle and its opposite so that travel either way can pass. For example,
     * bearing 10 and angle 30 give 20, and against 210 they give 160, so the result is 20.
     */
    private fun checkCourseVariation(first: Point, second: Point): Double {
        val snapped = lastKnownLocation ?: return 180.0
        val thirdPoint = Point.fromLngLat(second.longitude(), first.latitude())
        val latitudeDelta = second.latitude() - first.latitude()
        val isNegativeLatitude = latitudeDelta < 0
        val longitudeDelta = second.longitude() - first.longitude()
        val isNegativeLongitude = longitudeDelta < 0

        val a = distanceToPoint(second, first) *
            if (isNegativeLatitude) -1.0 else 1.0
        val b = distanceToPoint(thirdPoint, second) *
            if (isNegativeLongitude) -1.0 else 1.0
        // acos yields 0 to 180, so angleAdjusted is normally angle plus 180, the opposite heading.
        val angle = acos(b / a) * (180 / PI)
        val angleAdjusted = if (angle < 180) 180 + angle else angle - 180
        val rawVariance0 = snapped.bearing - angle
        val rawVariance1 = snapped.bearing - angleAdjusted
        // A difference wraps around. For example, -350 gives min(10, 350) = 10, and 350 gives 10.
        val variance0 = if (rawVariance0 < 0) min(360 + rawVariance0, abs(rawVariance0)) else min(rawVariance0, 360 - rawVariance0)
        val variance1 = if (rawVariance1 < 0) min(360 + rawVariance1, abs(rawVariance1)) else min(rawVariance1, 360 - rawVariance1)
        return min(variance0, variance1)
    }
}
