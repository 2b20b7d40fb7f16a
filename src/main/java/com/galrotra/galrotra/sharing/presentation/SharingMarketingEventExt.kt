/*
 * Turns a share payload into analytics content counts and marketing properties. The payload's
 * first item decides the source: for a collection or land area, the counted markups and routes
 * come from the collection's current contents through the fetch use case; otherwise they come from
 * the payload itself.
 */
package com.galrotra.galrotra.sharing.presentation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableLandArea
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableUccRoute
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import com.galrotra.galrotra.sharing.util.markups
import com.galrotra.galrotra.sharing.util.routes
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SharePayload.toContentCounts(
    fetchCollectionContent: FetchCollectionContentUseCase,
): AnalyticsEvent.ContentCounts {
    val markupsAndRoutes = when (val primary = content.firstOrNull()) {
        is ShareableCollection -> {
            // Suspends until the use case's flow emits once. An empty flow gives null, which falls
            // back to the collection's newEntities and then to empty lists.
            val shared = fetchCollectionContent(primary).firstOrNull()
            when {
                shared != null -> shared.toMarkupsAndRoutes()
                else -> primary.newEntities?.toMarkupsAndRoutes()
                    ?: MarkupsAndRoutes(emptyList(), emptyList())
            }
        }
        is ShareableLandArea -> {
            // A land area with no collection id counts as no markups or routes, and the use case
            // is never called.
            val collectionId = primary.landArea.collectionId
            if (collectionId == null) {
                MarkupsAndRoutes(emptyList(), emptyList())
            } else {
                val shared =
                    fetchCollectionContent(ShareableCollection(collectionId, true)).firstOrNull()
                if (shared != null) {
                    shared.toMarkupsAndRoutes()
                } else {
                    MarkupsAndRoutes(emptyList(), emptyList())
                }
            }
        }

        else -> MarkupsAndRoutes(markups, routes)
    }
    return markupsAndRoutes.toContentCounts()
}

internal suspend fun SharePayload.toMarketingProperties(
    fetchCollectionContent: FetchCollectionContentUseCase,
): Array<Pair<String, String>> {
    // Only a collection maps to CONTENT_COLLECTION. A land area, any other item or an empty
    // payload is reported as MARKUP.
    val entityType = if (content.firstOrNull() is ShareableCollection) {
        AnalyticsEvent.ShareEntityType.CONTENT_COLLECTION.toPropertyPair()
    } else {
        AnalyticsEvent.ShareEntityType.MARKUP.toPropertyPair()
    }
    return toContentCounts(fetchCollectionContent).toProperties(listOf(entityType))
}

fun List<ShareableContent>.toMarkupsAndRoutes(): MarkupsAndRoutes {
    // Items are chosen by their type tag and then cast, so a MARKUP or ROUTE item must be the
    // matching class or the cast throws. Items of other types are dropped.
    val markups =
        filter { it.type == ShareableType.MARKUP }.map { (it as ShareableMarkup).markup }
    val routes =
        filter { it.type == ShareableType.ROUTE }.map { (it as ShareableUccRoute).route }
    return MarkupsAndRoutes(markups, routes)
}
