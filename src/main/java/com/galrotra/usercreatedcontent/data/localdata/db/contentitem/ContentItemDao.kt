package com.galrotra.usercreatedcontent.data.localdata.db.contentitem

import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.coroutines.flow.Flow

/**
 * Data access for ContentItemEntity records, each looked up by its contentItemId.
 */
interface ContentItemDao {

    /**
     * Insert a new content item in the database. If it already exists, replace it.
     */
    suspend fun upsertContentItem(item: ContentItemEntity)

    /**
     * Batch form of upsertContentItem for a whole list of items.
     */
    suspend fun upsertContentItems(items: List<ContentItemEntity>)

    /**
     * Queries a [ContentItemEntity] with `contentItemId` matching the passed in [contentItemId]
     *
     * @param contentItemId The contentItemId of the [ContentItemEntity] to query.
     * @return A [ContentItemEntity] object if the contentItemId matches the query, or `null` if no match.
     */
    suspend fun getContentItem(contentItemId: String): ContentItemEntity?

    /**
     * Returns the content Item type for a given contentItemId
     */
    suspend fun getContentItemTypeByID(contentItemId: String): ContentItemType?

    /**
     * Returns a Flow of every content item, not a one-time list like getContentItemsOfType.
     */
    fun getGetAllContentItems(): Flow<List<ContentItemEntity>>

    /**
     * Retrieves a list of [ContentItemEntity] records that match the provided list of [contentItemTypes].
     *
     * @param contentItemTypes The list of [ContentItemType]s to filter the results.
     * @return A Flow that emits a list of [ContentItemEntity] objects matching the specified types.
     */
    fun getContentItemsOfMultipleTypes(
        contentItemTypes: List<ContentItemType>
    ): Flow<List<ContentItemEntity>>

    /**
     * Retrieves a list of [ContentItemEntity] records that match a single [contentItemType].
     *
     * @param contentItemType The [ContentItemType] to filter the results.
     * @return A list of content items with the matching type.
     */
    suspend fun getContentItemsOfType(contentItemType: ContentItemType): List<ContentItemEntity>

    /**
     * Retrieves a list of [ContentItemEntity] contentItemIds that match the given [ContentItemType]s.
     *
     * @param types The list of [ContentItemType] to filter the results.
     * @return A list of content item contentItemIds with the specified types.
     */
    suspend fun getContentItemIdsByType(types: List<ContentItemType>): List<String>

    /**
     * Set the content item deleted state to [deleted] for the given [contentItemId] in the database.
     */
    suspend fun setContentItemDeletedStatus(contentItemId: String, deleted: Boolean): Int

    /**
     * Batch form of setContentItemDeletedStatus. It only sets the deleted flag and differs from
     * deleteContentItems.
     */
    suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean): Int

    /**
     * Unlike setContentItemDeletedStatus, which only changes the deleted flag, this deletes the
     * item itself.
     */
    suspend fun deleteContentItem(contentItemId: String): Int

    /**
     * Batch form of deleteContentItem for a list of contentItemIds.
     */
    suspend fun deleteContentItems(contentItemIds: List<String>): Int
}
