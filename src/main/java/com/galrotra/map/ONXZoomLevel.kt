package com.galrotra.map

import kotlin.math.roundToInt

/**
 * A map zoom level (0 shows the whole earth, about 22 a single building); ordered by level.
 */
class ONXZoomLevel private constructor(val level: Double) : Comparable<ONXZoomLevel> {

    /** The whole zoom level closest to [level]. */
    val nearestLevel: Int
        get() = level.roundToInt()

    override fun compareTo(other: ONXZoomLevel): Int = level.compareTo(other.level)

    override fun equals(other: Any?): Boolean = other is ONXZoomLevel && other.level == level

    override fun hashCode(): Int = level.hashCode()

    override fun toString(): String = "ONXZoomLevel($level)"

    companion object {
        val THE_EARTH = ONXZoomLevel(0.0)
        /** At or below this level a tap does not query nearby trails. */
        val QUERY_ZOOM_THRESHOLD = ONXZoomLevel(10.0)
        val NEARBY_TRAIL = ONXZoomLevel(12.0)
        val PRIVATE_PROPERTY = ONXZoomLevel(14.0)

        fun fromLevel(level: Int): ONXZoomLevel = ONXZoomLevel(level.toDouble())

        fun fromLevel(level: Double): ONXZoomLevel = ONXZoomLevel(level)
    }
}
