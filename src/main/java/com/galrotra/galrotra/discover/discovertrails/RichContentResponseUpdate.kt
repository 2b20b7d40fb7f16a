/*
 * Refreshes snow regions, promoted route groups and the place list for the map bounds. Regions and
 * route groups are fetched concurrently, then all three are published in one state update. Places
 * whose ids match any route are dropped from the list. The return value counts regions plus
 * distinct routes.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXPoint
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal suspend fun DiscoverTrailsViewModel.updateRichContentPlaces(
    scope: CoroutineScope,
    mapBounds: ONXPoint,
    searchThisArea: Boolean,
    currentPlaces: List<RichContentPlaceDomain>,
): Int {
    val areaRegionsDeferred = scope.async {
        snowRegionsDeferred(mapBounds, searchThisArea)
    }

    // Route groups run on the IO dispatcher, while regions use the scope's own context.
    val areaRoutesDeferred = scope.async(ioDispatcher) {
        snowRouteGroupsDeferred(mapBounds)
    }

    val areaRegions = areaRegionsDeferred.await()
    val areaRoutes = areaRoutesDeferred.await().toImmutableMap()
    val routes = areaRoutes.values.flatten()

    val routeIds = routes.map { it.id }.toSet()
    val updatedCurrentPlaces = currentPlaces.filterNot { it.id in routeIds }

    _state.update { old -> old
        .withSnowRegions(areaRegions)
        .withPlaces(updatedCurrentPlaces)
        .copy(mapMode = mapModeOrNull, richContentResponseJson = areaRoutes)
    }
    // Example: 2 regions plus routes with ids a, b, a gives 2 + 2 = 4. Null regions count as 0.
    return (areaRegions?.size ?: 0) + routes.distinctBy { it.id }.size
}
