package com.galrotra.galrotra.featurequery.richcontent

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint

interface RichContentResolver {
    suspend fun getRichContentPlaceById(uuid: String): RichContentPlaceDomain?
    suspend fun getRichContentPlaces(queryPoint: ONXPoint, limit: Int = RichContentConstants.RESULT_LIMIT): List<RichContentPlaceDomain>
    suspend fun getRichContentPlacesWithinBBox(bbox: ONXBoundingBox): List<RichContentPlaceDomain>
    /**
     * Returns a single place for the box, or null when there is none.
     */
    suspend fun getRichContentPlaceByBBox(bbox: ONXBoundingBox): RichContentPlaceDomain?

    /** The places the Discover card lists around [point] ([searchThisArea]: the user asked to search the area the map now shows). */
    suspend fun getRichContentPreviews(point: ONXPoint, searchThisArea: Boolean): List<RichContentPlaceDomain>
}
