/*
 * Removes locally stored shareable collections one at a time. For each collection it finds the
 * local collection from its first new entity. It marks the listed markups and routes as deleted,
 * then deletes the collection itself and syncs collections. A failure while deleting the contents
 * is logged and does not stop the collection delete.
 */
package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.data.sharing.shareabletypes.ShareableMarkup
import com.galrotra.data.sharing.shareabletypes.ShareableRoute
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.usercreatedcontent.domain.repository.ContentItemRepository

import timber.log.Timber

class DeleteShareableCollectionsUseCase(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val synchronizer: Synchronizer
) {
    suspend operator fun invoke(shareableCollections: List<ShareableCollection>) {
        shareableCollections.forEach { shareableCollection ->
            val newEntities = shareableCollection.newEntities?.takeIf { it.isNotEmpty() } ?: return@forEach
            val firstIdentifier = newEntities.map { it.identifier }.first()
            // Only the first entity's identifier is used for the lookup, and the uuid of the first
            // collection returned is taken. A failed fetch becomes null through getOrNull.
            val fetchFromMarkup = wrapperMarkupRepository.fetchCollectionsForMarkup(
                firstIdentifier
            ).getOrNull()
            val collectionId = fetchFromMarkup?.firstOrNull()?.uuid
            // If no collection is found locally, nothing in this collection is deleted, including
            // its entities.
            if (collectionId == null) return@forEach
            val result = try {
                val markupIds =
                    newEntities.filterIsInstance<ShareableMarkup>().map { it.identifier }
                val contentItems =
                    newEntities.filterIsInstance<ShareableRoute>().map { it.identifier }
                // Markups are marked deleted and then synced by the same uuids. Routes are only
                // flagged deleted, with no sync call here.
                if (markupIds.isNotEmpty()) {
                    wrapperMarkupRepository.setMarkupsDeletedByUuid(markupIds)
                    synchronizer.syncMarkupsByUuids(markupIds)
                }
                if (contentItems.isNotEmpty()) {
                    contentItemRepository.setContentItemsDeletedStatus(contentItems, true)
                }
                Result.success(Unit)
            } catch (e: Throwable) {
                // The helper's result is checked before logging, so it runs first for every caught
                // error.
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                Result.failure(e)
            }
            result.onFailure {
                Log.e("Error in delete shareable collections", it, tag = "OnXSharing")
            }
            // This runs after both success and logged failure. The collection is removed even when
            // its markups or routes were not.
            wrapperMarkupRepository.deleteCollection(collectionId)
            synchronizer.syncCollections()
        }
    }
}
