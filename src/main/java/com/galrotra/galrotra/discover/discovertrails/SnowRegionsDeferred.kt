/*
 * Fetches snow region previews for the map bounds, always passing 0 as the second argument. The
 * result may be null.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel

internal suspend fun DiscoverTrailsViewModel.snowRegionsDeferred(
    mapBounds: ONXPoint,
    searchThisArea: Boolean,
): List<SnowRegionPreviewModel>? {
    return getSnowRegions(mapBounds, 0, searchThisArea)
}
