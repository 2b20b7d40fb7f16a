/*
 * Fetches one place for a bounding box by building a category query from the current value of
 * richContentAttributeWhere and the box, then mapping the first result to a domain place.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.data.richcontent.mapper.toDomain
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.galrotra.map.byCategoryQueryBuilder

/**
 * Fetches a single rich content place from the graph given a bbox.
 */
internal suspend fun RichContentRepository.fetchRichContentPlaceByBBox(bbox: ONXBoundingBox?): RichContentPlaceDomain? {
    // A missing box returns null without querying.
    if (bbox == null) return null

    val byCategoryQueryBuilder = byCategoryQueryBuilder(richContentAttributeWhere.value, bbox)

    return try {
        // Only the first match is kept, and a null or empty response gives null.
        graphQLClient.byCategoryQuery(byCategoryQueryBuilder)
            ?.firstOrNull()
            ?.toDomain()
    } catch (e: Exception) {
        CoroutineUtils.rethrowIfCancelled(e)
        // Other errors are logged and become null, so a failure looks the same to callers as no
        // match.
        Log.e("Failed to fetch route by bbox", e)
        null
    }
}
