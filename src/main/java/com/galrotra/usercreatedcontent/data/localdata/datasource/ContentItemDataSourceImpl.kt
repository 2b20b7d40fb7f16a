/*
 * Adapts a content item DAO and its database to the repository's local data source interface,
 * converting stored entities into domain ContentItem objects with toContentItem. Reads come back
 * either as a Flow that converts every list the DAO emits, or as a one-shot suspend result. Delete
 * and deleted-status writes catch SQLException, log it and return false instead of throwing.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import com.galrotra.core.log.Log
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItem
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.ContentItemDataSource
import com.usercreatedcontent.domain.data.contentitem.ContentItem
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ContentItemDataSourceImpl(
    private val contentItemDao: ContentItemDao,
    private val userCreatedContentDatabase: UserCreatedContentDatabase,
) : ContentItemDataSource {

    /**
     * Each list the DAO flow emits is converted as a whole, so an empty result arrives as an empty
     * list rather than no emission.
     */
    override fun getAllContentItems(): Flow<List<ContentItem>> =
        contentItemDao.getGetAllContentItems()
            .map { entities ->
                entities.map { it.toContentItem() }
            }

    /**
     * Returns null without conversion when the DAO finds no item for the id.
     */
    override suspend fun getContentItem(contentItemId: String): ContentItem? =
        contentItemDao.getContentItem(contentItemId)
            ?.toContentItem()

    /**
     * The type is returned as the DAO gives it, with no entity conversion.
     */
    override suspend fun getContentItemTypeByID(id: String): ContentItemType? =
        contentItemDao.getContentItemTypeByID(id)

    override fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>): Flow<List<ContentItem>> =
        contentItemDao.getContentItemsOfMultipleTypes(contentItemTypes)
            .map { entities ->
                entities.map { it.toContentItem() }
            }

    override suspend fun getContentItemsOfType(contentItemType: ContentItemType): List<ContentItem> =
        contentItemDao.getContentItemsOfType(contentItemType)
            .map { it.toContentItem() }

    override suspend fun getContentItemIdsByType(types: List<ContentItemType>): List<String> =
        contentItemDao.getContentItemIdsByType(types)

    /**
     * This empties every table in the database, not just content items, and any exception reaches
     * the caller because nothing here catches it.
     */
    override suspend fun clearUserCreatedContentDb() {
        userCreatedContentDatabase.clearAllTables()
    }

    /**
     * The DAO's return value is ignored, so true only means no SQLException was thrown; an id that
     * matches nothing still yields true.
     */
    override suspend fun deleteContentItem(contentItemId: String): Boolean = try {
        contentItemDao.deleteContentItem(contentItemId)
        true
    } catch (e: SQLException) {
        Log.e("failed to delete content item", e)
        false
    }

    override suspend fun deleteContentItems(contentItemIds: List<String>): Boolean = try {
        contentItemDao.deleteContentItems(contentItemIds)
        true
    } catch (e: SQLException) {
        Log.e("failed to delete content items", e)
        false
    }

    /**
     * Only SQLException is turned into false; any other exception from the DAO still propagates.
     */
    override suspend fun setContentItemDeletedStatus(
        contentItemId: String,
        deleted: Boolean
    ): Boolean = try {
        contentItemDao.setContentItemDeletedStatus(contentItemId, deleted)
        true
    } catch (e: SQLException) {
        Log.e("failed to set content item deleted status", e)
        false
    }

    override suspend fun setContentItemsDeletedStatus(
        contentItemIds: List<String>,
        deleted: Boolean
    ): Boolean = try {
        contentItemDao.setContentItemsDeletedStatus(contentItemIds, deleted)
        true
    } catch (e: SQLException) {
        Log.e("failed to set content items deleted status", e)
        false
    }
}
