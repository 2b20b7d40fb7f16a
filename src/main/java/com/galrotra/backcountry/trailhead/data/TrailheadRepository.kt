/*
 * Declares the suspend operations that load one trailhead's details, by several identifiers or by
 * a single id, and its hike, bike and ski route previews, each wrapped in an ONXResult.
 */
package com.galrotra.backcountry.trailhead.data

import com.galrotra.common.result.ONXResult
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel

interface TrailheadRepository {
    suspend fun getTrailheadDetails(identifiers: List<String>): ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead>
    suspend fun getTrailheadDetails(id: String): ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead>

    /**
     * Both the route list and its entries are nullable, so callers must handle an absent list and
     * missing items.
     */
    suspend fun getTrailheadHikeRoutes(id: String): ONXResult<List<RouteDetailsPreviewModel?>?>
    suspend fun getTrailheadBikeRoutes(id: String): ONXResult<List<RouteDetailsPreviewModel?>?>
    suspend fun getTrailheadSkiRoutes(id: String): ONXResult<List<SkiTourRoutePreviewModel?>?>
}
