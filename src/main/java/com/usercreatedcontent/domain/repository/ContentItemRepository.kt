/*
 * Declares access to the content_item rows that all content types share. It offers lookups by id
 * and by type, changes to the deleted flag, hard deletes, and wiping the whole database. The two
 * list reads return Flows and are the only members that are not suspend.
 */
package com.usercreatedcontent.domain.repository

import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.coroutines.flow.Flow

/** The shared content_item rows of all user-created content. */
interface ContentItemRepository {
    suspend fun getContentItem(contentItemId: String): ContentItem?
    suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean): Boolean
    fun getAllContentItems(): Flow<List<ContentItem>>
    fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>): Flow<List<ContentItem>>
    suspend fun getContentItemTypeByID(id: String): ContentItemType?
    suspend fun deleteContentItems(contentItemIds: List<String>): Boolean
    /** Removes every row of the user-created-content database (on logout). */
    suspend fun clearUserCreatedContentDb()
    suspend fun getContentItemIdsByType(types: List<ContentItemType>): List<String>
    /**
     * Single-id form of setContentItemsDeletedStatus. Unlike deleteContentItems, it sets a deleted
     * flag rather than removing the rows.
     */
    suspend fun setContentItemDeletedStatus(contentItemId: String, deleted: Boolean): Boolean
}
