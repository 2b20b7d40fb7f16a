/*
 * Loads one place by id once the repository's initialization is done, and returns null for a
 * missing id, no result or any error.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.data.richcontent.mapper.toDomain
import com.galrotra.supergraph.ByIdQuery
import timber.log.Timber

/**
 * Fetches a single rich content place from the graph given its id.
 */
internal suspend fun RichContentRepository.fetchRichContentPlaceById(id: String?): RichContentPlaceDomain? {
    if (id == null) return null

    // Suspends until initializationComplete completes.
    initializationComplete.await()

    return try {
        graphQLClient.byIdQuery(ByIdQuery(id))?.toDomain()
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        null
    }
}
