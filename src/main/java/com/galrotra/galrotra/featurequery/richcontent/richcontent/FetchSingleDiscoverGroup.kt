/*
 * Chooses the route query for the current map mode and builds it from the group, the coordinate
 * and the optional envelope. Each returned preview is then mapped to a domain place. Nothing here
 * catches exceptions, so query errors reach the caller, while an unsupported mode or an empty
 * result gives an empty list.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.data.richcontent.mapper.toDomain
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.map.buildBikeRouteSingleGroupQuery
import com.galrotra.galrotra.map.buildHikeRouteSingleGroupQuery
import com.galrotra.galrotra.map.buildSnowRouteSingleGroupQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreview

/**
 * Fetches the rich content places of a single promoted route group within the given envelope,
 * using the route type of the current map mode.
 */
internal suspend fun RichContentRepository.fetchSingleDiscoverGroup(groupPair: Pair<DiscoverPromotedRouteGroup, ONXEnvelope?>?, coordinate: ONXPoint): List<RichContentPlaceDomain> {
    // A null pair means there is no group, so nothing is queried.
    if (groupPair == null) return emptyList()

    return when (getCurrentModeOrNull()) {
        // With no current mode there is no route type to query.
        null -> emptyList()
        // DIRT uses the hike query, MTB the bike query and SNOW the snow query. A null response
        // becomes an empty list.
        MapMode.DIRT -> graphQLClient.hikeRoutesSingleGroup(
            buildHikeRouteSingleGroupQuery(groupPair.first, coordinate, groupPair.second)
        )?.map(RichContentPlacePreview::toDomain) ?: emptyList()

        MapMode.MTB -> graphQLClient.bikeRoutesSingleGroup(
            buildBikeRouteSingleGroupQuery(groupPair.first, coordinate, groupPair.second)
        )?.map(RichContentPlacePreview::toDomain) ?: emptyList()

        MapMode.SNOW -> graphQLClient.snowRoutesSingleGroup(
            buildSnowRouteSingleGroupQuery(groupPair.first, coordinate, groupPair.second)
        )?.map(RichContentPlacePreview::toDomain) ?: emptyList()

        // CLIMB has no group query, so it always yields an empty list.
        MapMode.CLIMB -> emptyList()
    }
}
