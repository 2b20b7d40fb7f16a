/*
 * Bridges the domain collection models and the Room database that stores them. Read methods fetch
 * collection rows from CollectionDao and attach each collection's items through a separate
 * getCollectionItems query, one query per collection. Write methods convert domain objects to
 * entities and call the DAOs. They catch android.database.SQLException and report failure as false
 * or null, so any other exception still reaches the caller. The multi-step item changes re-read
 * the item list after the DAO call, so the returned Collection shows the stored state.
 */
package com.galrotra.usercreatedcontent.data.localdata.datasource

import android.database.SQLException
import androidx.room.withTransaction
import com.galrotra.core.log.Log
import com.galrotra.usercreatedcontent.data.localdata.converters.toCollection
import com.galrotra.usercreatedcontent.data.localdata.converters.toCollectionEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toCollectionItem
import com.galrotra.usercreatedcontent.data.localdata.converters.toCollectionJoinEntity
import com.galrotra.usercreatedcontent.data.localdata.converters.toContentItemEntity
import com.galrotra.usercreatedcontent.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.usercreatedcontent.data.localdata.db.collection.CollectionDao
import com.galrotra.usercreatedcontent.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.usercreatedcontent.data.repository.localdatasource.CollectionDataSource
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Both DAOs are expected to belong to the same database, because database.withTransaction only
 * groups calls made on that database.
 */
internal class CollectionDataSourceImpl(
    private val database: UserCreatedContentDatabase,
    private val collectionDao: CollectionDao,
    private val contentItemDao: ContentItemDao,
) : CollectionDataSource {

    override suspend fun getAllCollections(): List<Collection> {
        // Each returned row triggers its own item query, so n collections cost n + 1 queries.
        return collectionDao.getAllContentItemWithCollections()
            .map {
                it.toCollection(
                    collectionItems = getCollectionItems(it.uuid),
                )
            }
    }

    override suspend fun getAllNonDeletedCollections(): List<Collection> {
        return collectionDao.getAllNonDeletedContentItemWithCollections()
            .map {
                it.toCollection(
                    collectionItems = getCollectionItems(it.uuid),
                )
            }
    }

    /**
     * Returns null when no row matches, and the item query is skipped in that case because it runs
     * inside let.
     */
    override suspend fun getCollection(uuid: String): Collection? {
        return collectionDao.getContentItemWithCollection(uuid)?.let {
            it.toCollection(
                collectionItems = getCollectionItems(uuid),
            )
        }
    }

    override suspend fun upsertCollection(collection: Collection): Boolean {
        return try {
            // Wrapping both upserts in one transaction means an SQLException from either rolls
            // back both, so a content item is never left written without its collection row. The
            // content item row is written first.
            database.withTransaction {
                contentItemDao.upsertContentItem(collection.toContentItemEntity())
                collectionDao.upsertCollection(collection.toCollectionEntity())
            }
            true
        } catch (e: SQLException) {
            Log.e("Failed upserting collection", e)
            false
        }
    }

    override suspend fun upsertCollections(collections: List<Collection>): Boolean {
        return try {
            database.withTransaction {
                // The whole list goes in one transaction, so one bad entry rolls back every entry
                // in the list.
                contentItemDao.upsertContentItems(collections.map { it.toContentItemEntity() })
                collectionDao.upsertCollections(collections.map { it.toCollectionEntity() })
            }
            true
        } catch (e: SQLException) {
            Log.e("Failed upserting collections", e)
            false
        }
    }

    override fun getAllCollectionsForItem(itemId: String): Flow<List<Collection>> {
        // Each emission from the DAO flow re-runs getCollectionItems for every collection in that
        // emission. Because the items are fetched with a suspend call inside the flow's map, a
        // slow item query delays that emission.
        return collectionDao.getCollectionsThatGivenItemIsIn(itemId).map {
            it.map { collection ->
                collection.toCollection(
                    collectionItems = getCollectionItems(collection.uuid),
                )
            }
        }
    }

    override fun getAllCollectionsForItems(itemIds: List<String>): Flow<List<Collection>> {
        return collectionDao.getCollectionsThatGivenItemsAreIn(itemIds).map {
            it.map { collection ->
                collection.toCollection(
                    collectionItems = getCollectionItems(collection.uuid),
                )
            }
        }
    }

    /**
     * No SQLException is caught here, unlike the other write methods, so failures propagate to the
     * caller.
     */
    override suspend fun removeCollectionItem(collectionItem: CollectionItem) {
        collectionDao.removeItemFromCollection(collectionItem.toCollectionJoinEntity())
    }

    override suspend fun getCollectionItems(
        collectionId: String,
        onlyUndeleted: Boolean,
    ): List<CollectionItem> {
        // onlyUndeleted picks between the two DAO queries. The results go through the same
        // converter either way.
        return if (onlyUndeleted) {
            collectionDao.getAllUndeletedCollectionItems(collectionId)
                .map { it.toCollectionItem() }
        } else {
            collectionDao.getCollectionItems(collectionId)
                .map { it.toCollectionItem() }
        }
    }

    /**
     * Returns false both when no row matched and when an SQLException occurred, so callers cannot
     * tell those cases apart from the result alone.
     */
    override suspend fun deleteCollection(collectionId: String): Boolean {
        return try {
            val deletedRows = collectionDao.deleteCollectionByUuid(collectionId)
            if (deletedRows == 0) {
                Log.w("Collection not found: $collectionId")
                false
            } else {
                Log.i("Deleted collection: $collectionId")
                true
            }
        } catch (e: SQLException) {
            Log.e("Error deleting collection $collectionId", e)
            false
        }
    }

    override suspend fun addItemsAndUpdateCollection(
        itemEntities: List<CollectionItem>,
        updatedCollection: Collection,
    ): Collection? {
        // Returns null either when the DAO returns null or when an SQLException is caught.
        return try {
            // The debug log is skipped for an empty list, but the DAO call below still runs and
            // updates the collection row.
            if (itemEntities.isNotEmpty()) {
                Log.d(
                    "Adding ${itemEntities.size} items to collection ${updatedCollection.contentItemId}",
                    tag = "CollectionDataSource",
                )
            }

            val collectionJoins = itemEntities.map { it.toCollectionJoinEntity() }
            val collectionEntity = updatedCollection.toCollectionEntity()

            // updatedCollection.contentItemId is used as the collection key when items are
            // re-read. For example, adding two items to a collection that had three should yield
            // five items in the result, since the read comes after the DAO call.
            val result = collectionDao.addItemsAndUpdateCollection(collectionJoins, collectionEntity)
            // The item query runs even when result is null, and its output is then discarded.
            val items = getCollectionItems(updatedCollection.contentItemId)
            result?.toCollection(items)
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            null
        }
    }

    override suspend fun removeItemsAndUpdateCollection(
        itemToRemove: List<CollectionItem>,
        updatedCollection: Collection,
    ): Collection? {
        return try {
            val collectionJoins = itemToRemove.map { it.toCollectionJoinEntity() }
            val collectionEntity = updatedCollection.toCollectionEntity()

            // Removal and the collection update are passed to the DAO together as a single call.
            val result =
                collectionDao.removeItemsAndUpdateCollection(collectionJoins, collectionEntity)
            val items = getCollectionItems(updatedCollection.contentItemId)
            result?.toCollection(
                collectionItems = items,
            )
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            null
        }
    }

    override suspend fun manageItemsInCollectionAndUpdateCollection(
        updatedCollection: Collection,
        itemsToAdd: List<CollectionItem>,
        itemsToRemove: List<CollectionItem>,
    ): Collection? {
        return try {
            if (itemsToAdd.isNotEmpty()) {
                Log.d(
                    "Adding ${itemsToAdd.size} items to collection ${updatedCollection.contentItemId}",
                    tag = "CollectionDataSource",
                )
            }

            val updatedCollectionEntity = updatedCollection.toCollectionEntity()
            val collectionItemToAdd = itemsToAdd.map { it.toCollectionJoinEntity() }
            val collectionItemToRemove = itemsToRemove.map { it.toCollectionJoinEntity() }

            // Additions, removals and the collection update are handed to the DAO in one call. How
            // that call orders them is decided inside the DAO.
            val result = collectionDao.manageItemsInCollectionAndUpdateCollection(
                updatedCollectionEntity,
                collectionItemToAdd,
                collectionItemToRemove,
            )
            val items = getCollectionItems(updatedCollection.contentItemId)
            result?.toCollection(
                collectionItems = items,
            )
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            null
        }
    }

    /**
     * Returns true even when some items are skipped. Only an SQLException yields false.
     */
    override suspend fun addItemsToCollectionSafe(items: List<CollectionItem>): Boolean {
        return try {
            val entities = items.map { it.toCollectionJoinEntity() }
            val result = collectionDao.addItemsToCollectionSafe(entities)
            // The DAO result is read as the count of inserted rows. For example, if 5 items are
            // sent and 3 are inserted, the warning reports 2 skipped, and the method still returns
            // true.
            if (result < items.size) {
                Log.w(
                    message = "Only inserted $result of ${items.size} items. " +
                        "${items.size - result} items skipped (missing ContentItemEntity records)",
                    tag = "CollectionDataSource",
                )
            }
            true
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            false
        }
    }
}
