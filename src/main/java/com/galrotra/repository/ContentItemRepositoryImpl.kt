package com.galrotra.repository

import com.galrotra.sync.SyncWorkManager
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.ContentItemRepository

/**
 * ContentItemRepositoryImpl is responsible for handling data operations related to `ContentItem` entities.
 * It enables retrieving, deleting, and syncing ContentItems, along with handling related UCC entities.
 * All operations run locally; deleted-status changes then queue a sync to the server via [SyncWorkManager].
 *
 * @property contentItemDataSource Local data source for ContentItem and related UCC entities.
 * @property syncWorkManager Enqueues server sync operations after local mutations.
 */
class ContentItemRepositoryImpl(
    private val contentItemDataSource: ContentItemDataSource,
    private val syncWorkManager: SyncWorkManager
) : ContentItemRepository {

    override suspend fun getContentItem(contentItemId: String) =
        contentItemDataSource.getContentItem(contentItemId)

    override suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean): Boolean {
        // Sync is queued only when the local update reports success; on false, no item is queued.
        val result = contentItemDataSource.setContentItemsDeletedStatus(contentItemIds, deleted)
        if (result) {
            // Each id gets its own type lookup and its own enqueue, so a mixed list can queue both
            // markup and route work.
            contentItemIds.forEach { id -> handleContentItemSync(id) }
        }
        return result
    }

    override fun getAllContentItems() = contentItemDataSource.getAllContentItems()

    override fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>) =
        contentItemDataSource.getContentItemsOfMultipleTypes(contentItemTypes)

    override suspend fun getContentItemTypeByID(id: String): ContentItemType? =
        contentItemDataSource.getContentItemTypeByID(id)

    /**
     * Unlike the deleted-status setters, this path queues no sync.
     */
    override suspend fun deleteContentItems(contentItemIds: List<String>) =
        contentItemDataSource.deleteContentItems(contentItemIds)

    /**
     * Nothing is queued for the server here.
     */
    override suspend fun clearUserCreatedContentDb() {
        contentItemDataSource.clearUserCreatedContentDb()
    }

    override suspend fun getContentItemIdsByType(types: List<ContentItemType>): List<String> =
        contentItemDataSource.getContentItemIdsByType(types)

    override suspend fun setContentItemDeletedStatus(contentItemId: String, deleted: Boolean): Boolean {
        // Same rule as the list variant: queue a sync only after the local change succeeded.
        val result = contentItemDataSource.setContentItemDeletedStatus(contentItemId, deleted)
        if (result) {
            handleContentItemSync(contentItemId)
        }
        return result
    }

    /**
     * Enqueues the appropriate sync worker based on the [ContentItemType] of the given item.
     *
     * @param contentItemId ID of the ContentItem whose type determines which sync worker to enqueue:
     *   - WAYPOINT, TRACK, AREA, DISTANCE → [SyncWorkManager.enqueueSyncMarkupToServer]
     *   - ROUTE → [SyncWorkManager.enqueueRouteSyncToServer]
     *   - any other type or unknown item → no-op
     */
    private suspend fun handleContentItemSync(contentItemId: String) {
        // The type is read after the deleted flag is written. An id whose type lookup returns null
        // falls through to the no-op branch.
        when (getContentItemTypeByID(contentItemId)) {
            ContentItemType.WAYPOINT, ContentItemType.TRACK, ContentItemType.AREA, ContentItemType.DISTANCE ->
                syncWorkManager.enqueueSyncMarkupToServer(contentItemId)
            ContentItemType.ROUTE -> syncWorkManager.enqueueRouteSyncToServer(contentItemId)
           else -> {
               // No action for other types
           }
        }
    }
}
