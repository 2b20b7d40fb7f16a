/*
 * Declares queries on the visible map area: envelopes and bounding boxes for the view or its top
 * half, point containment, width in kilometers and the extent polygon.
 */
package com.galrotra.map.components

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.plugins.MapEntity

interface ProjectionComponent : MapEntity {
    val queryEnvelope: ONXEnvelope?
    val topHalfEnvelope: ONXEnvelope?
    val topHalfBbox: ONXBoundingBox?
    fun containsPoint(point: ONXPoint): Boolean
    /**
     * Returns the width of the visible map in km
     */
    fun kmWidthOfMap(): Double?


    val extent: ONXPolygon?
    suspend fun getRichContentBBox(onxPoint: ONXPoint): ONXEnvelope
}
