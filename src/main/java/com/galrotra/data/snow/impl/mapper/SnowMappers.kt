/*
 * Provides the eight slope aspects in clockwise order from north and a way to reduce geometries to
 * one polygon.
 */
package com.galrotra.data.snow.impl.mapper

import com.galrotra.data.snow.domain.SlopeAspect
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPolygon

/**
 * Shared snow domain mapping constants and helpers.
 */
internal val ALL_ASPECTS = listOf(
    SlopeAspect.N, SlopeAspect.NE, SlopeAspect.E, SlopeAspect.SE,
    SlopeAspect.S, SlopeAspect.SW, SlopeAspect.W, SlopeAspect.NW,
)

/**
 * A multipolygon keeps only its first polygon, or gives null when it has none; any other geometry
 * type also gives null.
 */
internal fun ONXGeometry.toPolygon(): ONXPolygon? = when (this) {
    is ONXPolygon -> this
    is ONXMultiPolygon -> polygons.firstOrNull()
    else -> null
}
