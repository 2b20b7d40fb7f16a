package com.galrotra.data.richcontent

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.type.AmenityFilter

/**
 * Routes that have the given amenities, within [queryBbox] when given, else near [queryPoint].
 */
interface RoutesByAmenityRepository {
    suspend fun getRoutesByAmenity(
        amenityFilter: AmenityFilter?,
        queryPoint: ONXPoint,
        queryBbox: ONXBoundingBox?,
    ): List<RichContentPlaceDomain>
}
