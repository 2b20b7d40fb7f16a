/*
 * Fetches discover routes for the map bounds, grouped by promoted route group, and returns them
 * unchanged from the repository.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXPoint

internal suspend fun DiscoverTrailsViewModel.snowRouteGroupsDeferred(mapBounds: ONXPoint): Map<DiscoverPromotedRouteGroup, List<RichContentPlaceDomain>> {
    return richContentRepository.getGroupedDiscoverRoutes(mapBounds)
}
