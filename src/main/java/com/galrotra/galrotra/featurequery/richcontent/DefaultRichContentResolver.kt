/*
 * Implements RichContentResolver by handing each call straight to RichContentRepository and
 * returning its result unchanged, with no caching or filtering of its own. The resolver holds no
 * state beyond the repository reference.
 */
package com.galrotra.galrotra.featurequery.richcontent

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository

class DefaultRichContentResolver(
    private val richContentRepository: RichContentRepository,
) : RichContentResolver {
    override suspend fun getRichContentPlaceById(uuid: String): RichContentPlaceDomain? {
        return richContentRepository.getRichContentPlaceById(uuid)
    }

    /**
     * The limit is passed through as given. Callers that go through the RichContentResolver
     * interface and omit it get RichContentConstants.RESULT_LIMIT from the interface's default.
     */
    override suspend fun getRichContentPlaces(
        queryPoint: ONXPoint,
        limit: Int
    ): List<RichContentPlaceDomain> {
        return richContentRepository.getRichContentPlaces(queryPoint, limit)
    }

    override suspend fun getRichContentPlacesWithinBBox(bbox: ONXBoundingBox): List<RichContentPlaceDomain> {
        return richContentRepository.getRichContentPlacesWithinBBox(bbox)
    }

    /**
     * Unlike getRichContentPlacesWithinBBox, this returns at most one place, or null when the
     * repository yields none.
     */
    override suspend fun getRichContentPlaceByBBox(bbox: ONXBoundingBox): RichContentPlaceDomain? {
        return richContentRepository.getRichContentPlaceByBBox(bbox)
    }

    /** The places around [point]; a search of the area the map shows is centred on it the same way. */
    override suspend fun getRichContentPreviews(point: ONXPoint, searchThisArea: Boolean): List<RichContentPlaceDomain> =
        richContentRepository.getRichContentPlaces(point, RichContentConstants.RESULT_LIMIT)
}
