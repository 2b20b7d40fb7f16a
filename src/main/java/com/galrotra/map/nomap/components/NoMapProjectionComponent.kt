/*
 * Reports no visible map area. The envelopes, bounding box, width and extent are null, and no
 * point counts as inside the map.
 */
package com.galrotra.map.nomap.components

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.components.ProjectionComponent

/**
 * A no-op projection component.
 * Map projections are meaningless without a map.
 */
internal class NoMapProjectionComponent : ProjectionComponent {
    override val queryEnvelope: ONXEnvelope? get() = null
    override val topHalfEnvelope: ONXEnvelope? get() = null
    override val topHalfBbox: ONXBoundingBox? get() = null
    /**
     * Unlike the nullable envelopes above, this returns a fixed (0,0) to (1,1) envelope for any
     * point, without suspending.
     */
    override suspend fun getRichContentBBox(onxPoint: ONXPoint) = ONXEnvelope(ONXPoint(0.0,0.0), ONXPoint(1.0,1.0))

    override fun kmWidthOfMap(): Double? = null
    override fun containsPoint(point: ONXPoint): Boolean = false
    override val extent: ONXPolygon? get() = null
}
