/*
 * Describes how ski touring content is read from the supergraph. It covers region, zone and route
 * details by id, route previews, each level's publisher, and a zone's routes filtered by purpose.
 * Each suspend call returns an ONXResult whose payload may be null. Zones in a region instead come
 * as a Pager keyed by cursor strings.
 */
package com.galrotra.galrotra.ski.data.repo

import androidx.paging.Pager
import com.galrotra.common.result.ONXResult
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.SkiTourZonePublisherQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import com.galrotra.supergraph.type.SnowRoutePurpose

/** The ski touring content (regions, zones, routes and their publishers) from the supergraph. */
interface SkiTourRepository {
    suspend fun skiRegionDetailsById(id: String): ONXResult<SkiTourRegionDetailsQueryByIdQuery.SnowRegion?>
    /**
     * Not suspending: it returns a Pager, which loads pages only when its flow is collected.
     */
    fun skiZonesInRegion(regionId: String): Pager<String, SkiTourZonePreviewModel>
    suspend fun skiZoneDetailsById(id: String): ONXResult<SkiTourZoneDetailsQueryByIdQuery.SnowZone?>
    suspend fun skiRoutesInZone(zoneId: String, routePurpose: SnowRoutePurpose?): ONXResult<List<SkiTourRoutePreviewModel>?>
    suspend fun skiRouteDetailsById(id: String): ONXResult<SkiTourRouteDetailsQueryByIdQuery.SnowRoute?>
    suspend fun skiRoutePreviewById(id: String): ONXResult<SkiTourRoutePreviewModel?>
    /**
     * Takes several identifiers but yields at most one route.
     */
    suspend fun skiRouteDetailsByIdentifiers(identifiers: List<String>): ONXResult<SkiTourRouteDetailsQueryByIdQuery.SnowRoute?>
    suspend fun skiRegionPublisherById(regionId: String): ONXResult<SkiTourRegionPublisherQueryByIdQuery.SnowRegion?>
    suspend fun skiZonePublisherById(zoneId: String): ONXResult<SkiTourZonePublisherQueryByIdQuery.SnowZone?>
    suspend fun skiRoutePublisherById(routeId: String): ONXResult<SkiTourRoutePublisherQueryByIdQuery.SnowRoute?>
}
