package com.galrotra.usercreatedcontent.data.repository.localdatasource

import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.coroutines.flow.Flow

/**
 * Shared persistence for content items of every type. The list reads below return only non-deleted
 * items. getContentItem has no such filter in its doc.
 */
interface ContentItemDataSource {
    /**
     * Get all non-deleted items that are stored.
     */
    fun getAllContentItems(): Flow<List<ContentItem>>

    /**
     * Get an item by its id.
     *
     * @param contentItemId The id of the item to retrieve.
     */
    suspend fun getContentItem(contentItemId: String): ContentItem?

    /**
     * Get all non-deleted items of a certain type.
     *
     * @param contentItemType The type of item to retrieve.
     */
    suspend fun getContentItemsOfType(
        contentItemType: ContentItemType
    ): List<ContentItem>

    /**
     * Get a flow of content item details for content items that are one of the given [ContentItemType]s.
     *
     * @param contentItemTypes List of content item types to include.
     */
    fun getContentItemsOfMultipleTypes(
        contentItemTypes: List<ContentItemType>
    ): Flow<List<ContentItem>>

    /**
     * Get all non-deleted item ids that match any of the given [ContentItemType] parameters. If the list of parameters is empty,
     * all items are retrieved.
     *
     * @return List of ids of the items that match any of the given [ContentItemType] parameters, and that are in the content items table.
     */
    suspend fun getContentItemIdsByType(types: List<ContentItemType>): List<String>

    /**
     * Retrieves the ContentItemType based on the Id of the Content Item
     * @param id of the content item
     * @return the content item type
     */
    suspend fun getContentItemTypeByID(id: String): ContentItemType?

    suspend fun setContentItemDeletedStatus(contentItemId: String, deleted: Boolean): Boolean

    /**
     * Toggles the deleted flag that the non-deleted reads filter on. Passing false brings the
     * items back into those reads.
     */
    suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean): Boolean

    /**
     * Kept apart from setContentItemDeletedStatus, which only sets the flag.
     */
    suspend fun deleteContentItem(contentItemId: String): Boolean

    /**
     * Batch form of deleteContentItem.
     */
    suspend fun deleteContentItems(contentItemIds: List<String>): Boolean

    /**
     * Returns Unit, so callers get no success flag. A failure can reach them only as a thrown
     * exception.
     */
    suspend fun clearUserCreatedContentDb()

}
