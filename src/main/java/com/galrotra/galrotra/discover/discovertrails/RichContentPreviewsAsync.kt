/*
 * Loads rich-content places for the map and returns an empty list when offline. A search of this
 * area queries the top half of the map envelope; otherwise the given bounds are queried.
 */
package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXPoint

private suspend fun DiscoverTrailsViewModel.richContentPreviewsAsync(
    searchThisArea: Boolean,
    mapBounds: ONXPoint,
): List<RichContentPlaceDomain> {
    return if (!connectivityUtils.online) {
        emptyList()
    } else {
        val richContent: List<RichContentPlaceDomain> = if (searchThisArea) {
            // If either the envelope or its bounding box is null, no query is made and the result
            // is empty.
            mapRepository.getTopHalfEnvelope()?.toBoundingBox()?.let { richContentResolver.getRichContentPlacesWithinBBox(it) }.orEmpty()
        } else {
            richContentResolver.getRichContentPlaces(mapBounds)
        }
        richContent
    }
}
