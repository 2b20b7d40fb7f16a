/*
 * Declares the private land search contract and two geometry helpers for its results. One helper
 * turns polygon shapes into a multipolygon, and the other measures a shape's perimeter in meters.
 */
package com.galrotra.search.searchby.impl.search

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.search.AcreageRange
import com.galrotra.search.SearchItem

/** The private land (landowner) search; [acreageRange] bounds the parcels' size. */
interface QueryByPrivateLand {
    suspend fun query(userQuery: String, searchThisArea: Boolean, acreageRange: AcreageRange): List<SearchItem.SearchResultItem>

    /** The private parcels named by [userQuery] at [tapPoint], as land-area sections. */
    suspend fun parcelQuery(userQuery: String, tapPoint: ONXPoint): List<LandAreaSection>
}

/**
 * A single polygon is wrapped as a one-member multipolygon; any other geometry, such as a point,
 * gives null.
 */
internal fun Geometry.toMultiPolygon(): MultiPolygon? = when (this) {
    is MultiPolygon -> this
    is Polygon -> MultiPolygon.fromPolygon(this)
    else -> null
}

/**
 * A null geometry gives null, while a non-polygon geometry gives 0.0. Callers can therefore tell a
 * missing shape from one that cannot be measured.
 */
internal fun Geometry?.perimeter(): Double? = if (this == null) null else when (this) {
    is MultiPolygon -> TurfMeasurement.length(
        this,
        TurfConstants.UNIT_METERS,
    )

    is Polygon -> TurfMeasurement.length(
        this,
        TurfConstants.UNIT_METERS,
    )

    else -> 0.0
}
