package com.galrotra.galrotra.sharing.domain

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.sharing.ShareInfo
import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.ShareableType
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.usecases.FetchCollectionContentUseCase
import kotlinx.coroutines.flow.firstOrNull

/**
 * Includes [content] that is to be shared with a friend, the [origin] of the share
 * and [collaborativeInfo] that indicates the collaborative info of the shared [content].
 */
data class SharePayload(
    val content: List<ShareableContent>,
    val origin: AnalyticsEvent.MarkupCrudOrigin? = null,
    val collaborativeInfo: ShareInfo? = null,
)

fun SharePayload.contentWithType(type: ShareableType): List<ShareableContent> = this.content.filter { it.type == type }

/**
 * Get count of content for this share package. If this is a collection, we'll fetch it and look at
 * the list of new entities named in it or, failing that, the fetched list of entities in it.
 * Otherwise, we use the content size on this envelope.
 */
suspend fun SharePayload.contentCount(
    fetchCollectionContentUseCase: FetchCollectionContentUseCase
): Int {
    // Only the first item is checked; an empty payload is not a collection and counts 0.
    return with(content.firstOrNull()) {
        if (this !is ShareableCollection) {
            content.size
        } else {
            // Only the first emission is used; an empty flow or null gives no ids.
            val contentIds = fetchCollectionContentUseCase(this).firstOrNull()

            // Entities named in the collection win over fetched ids; with neither, the count is 0.
            newEntities?.size ?: contentIds?.size ?: 0
        }
    }
}
