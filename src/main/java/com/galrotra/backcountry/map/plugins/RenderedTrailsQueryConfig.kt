/*
 * Holds the screen geometry and layer IDs for a rendered-trail query and derives five query boxes
 * centered on the screen from them. Equality and hashing use only the constructor values.
 */
package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPointF
import com.galrotra.geometry.ONXRectF
import kotlin.math.pow

class RenderedTrailsQueryConfig(
    private val halfWidth: Float,
    private val halfHeight: Float,
    private val screenCenter: ONXPointF,
    val layerIDs: List<String>,
    val centerPoint: ONXPoint?,
) {
    /**
     * Division 4 comes first, so the boxes run from smallest to largest around screenCenter, each
     * half extent divided by 2 to the power of division; with halfWidth 400 the half widths are
     * 25, 50, 100, 200 and 400, and only division 0 is marked full-screen.
     */
    val renderedTrailsQueryBBoxes: List<RenderedTrailQueryBBox> =
        (4 downTo 0).map { getRenderedTrailQueryBBox(it) }

    companion object

    fun getRenderedTrailQueryBBox(division: Int) = RenderedTrailQueryBBox(
        ONXRectF(
            screenCenter.x - halfWidth / 2.0.pow(division.toDouble()).toFloat(),
            screenCenter.y - halfHeight / 2.0.pow(division.toDouble()).toFloat(),
            screenCenter.x + halfWidth / 2.0.pow(division.toDouble()).toFloat(),
            screenCenter.y + halfHeight / 2.0.pow(division.toDouble()).toFloat(),
        ),
        division == 0,
    )

    data class RenderedTrailQueryBBox(val rectF: ONXRectF, val isFullScreen: Boolean)

    /**
     * Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, matching
     * Float.hashCode below; the box list is left out because it follows from the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderedTrailsQueryConfig) return false

        if (halfWidth.compareTo(other.halfWidth) != 0) return false
        if (halfHeight.compareTo(other.halfHeight) != 0) return false
        if (screenCenter != other.screenCenter) return false
        if (layerIDs != other.layerIDs) return false
        if (centerPoint != other.centerPoint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = halfWidth.hashCode()
        result = 31 * result + halfHeight.hashCode()
        result = 31 * result + screenCenter.hashCode()
        result = 31 * result + layerIDs.hashCode()
        result = 31 * result + (centerPoint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RenderedTrailsQueryConfig(halfWidth=$halfWidth, halfHeight=$halfHeight, screenCenter=$screenCenter, " +
            "layerIDs=$layerIDs, centerPoint=$centerPoint)"
}
