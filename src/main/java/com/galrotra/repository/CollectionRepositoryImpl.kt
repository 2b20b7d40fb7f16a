/*
 * Persists collections and their items through CollectionDataSource. After a write that the data
 * source reports as successful, it asks SyncWorkManager to enqueue a collection sync so the change
 * can reach the server. Reads pass straight through to the data source. The shared-collection
 * flows wrap data source flows in filters that drop collections whose userId equals the given
 * viewUUID. Edits stamp updatedAt from the system clock, and item additions and removals are
 * recorded through addedAt and removedAt timestamps. Most item operations catch SQLException, log
 * it and report failure as false or null.
 */
package com.galrotra.repository

import android.database.SQLException
import com.galrotra.core.log.Log
import com.galrotra.sync.SyncWorkManager
import com.galrotra.usercreatedcontent.data.repository.localdatasource.CollectionDataSource
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import com.usercreatedcontent.domain.repository.CollectionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Clock

class CollectionRepositoryImpl(
    private val collectionDataSource: CollectionDataSource,
    private val syncWorkManager: SyncWorkManager
) : CollectionRepository {
    /**
     * The sync is keyed by the collection's contentItemId and is enqueued only when the upsert
     * returns true.
     */
    override suspend fun saveCollection(collection: Collection): Boolean {
        val collectionReturned = collectionDataSource.upsertCollection(collection)
        if (collectionReturned) {
            syncWorkManager.enqueueCollectionSync(contentItemId = collection.contentItemId)
        }
        return collectionReturned
    }

    /**
     * The batch upsert reports a single Boolean for the whole list. When it is true, one sync is
     * enqueued per collection in list order, and repeated contentItemIds are not merged.
     */
    override suspend fun saveCollections(collections: List<Collection>): Boolean {
        val result = collectionDataSource.upsertCollections(collections)
        if (result) {
            collections.forEach { collection ->
                syncWorkManager.enqueueCollectionSync(collection.contentItemId)
            }
        }
        return result
    }

    override suspend fun fetchAllCollections(): List<Collection> {
        return collectionDataSource.getAllCollections()
    }

    override suspend fun fetchAllNonDeletedCollections(): List<Collection> {
        return collectionDataSource.getAllNonDeletedCollections()
    }

    override suspend fun fetchCollection(collectionId: String): Collection? {
        return collectionDataSource.getCollection(collectionId)
    }

    /**
     * An id with no stored collection yields false through the elvis branch, and nothing is
     * written or synced.
     */
    override suspend fun deleteCollection(collectionId: String): Boolean {
        // Collections already on the server are only marked deleted and synced; local-only ones are removed.
        return collectionDataSource.getCollection(collectionId)?.let { collection ->
            if (collection.isOnServer) {
                val collectionReturned = collectionDataSource.upsertCollection(
                    collection = collection.copy(deleted = true)
                )
                // On this path the sync is enqueued before the upsert result is returned, whether
                // or not that upsert succeeded.
                syncWorkManager.enqueueCollectionSync(contentItemId = collectionId)
                collectionReturned
            } else {
                collectionDataSource.deleteCollection(collectionId)
            }
        } ?: false
    }

    /**
     * ignoreIsOnServer sends every collection down the hard-delete branch, even those already on
     * the server, so no sync is queued for them.
     */
    override suspend fun deleteCollections(collectionIds: List<String>, ignoreIsOnServer: Boolean): Boolean {
        return if (collectionIds.isEmpty()) {
            true
        } else {
            // all stops at the first id that is unknown or whose write returns false, and later
            // ids are left untouched. For example, with ["a","b","c"] and "b" unknown, "a" is
            // deleted, false is returned and "c" is never visited.
            collectionIds.all { collectionId ->
                collectionDataSource.getCollection(collectionId)?.let { collection ->
                    if (collection.isOnServer && !ignoreIsOnServer) {
                        val collectionReturned = collectionDataSource.upsertCollection(
                            collection = collection.copy(deleted = true)
                        )
                        syncWorkManager.enqueueCollectionSync(contentItemId = collectionId)
                        collectionReturned
                    } else {
                        collectionDataSource.deleteCollection(collectionId)
                    }
                } ?: false
            }
        }
    }

    /**
     * Returns null when the id is unknown or when the upsert fails, and in both cases no sync is
     * enqueued. The copy sets isOnServer and isAheadOfServer to true and bumps updatedAt alongside
     * the new name.
     */
    override suspend fun updateCollectionName(collectionId: String, collectionName: String): Collection? {
        collectionDataSource.getCollection(collectionId)?.let { collection ->
            val newCollection = collection.copy(
                isOnServer = true,
                name = collectionName,
                updatedAt = Clock.System.now(),
                isAheadOfServer = true
            )
            val wasSuccessful = collectionDataSource.upsertCollection(newCollection)
            return if (wasSuccessful) {
                syncWorkManager.enqueueCollectionSync(contentItemId = collectionId)
                newCollection
            } else {
                null
            }
        } ?: return null
    }

    /**
     * The returned flow re-filters every list the data source emits, so collections whose userId
     * equals viewUUID never reach collectors, even as the underlying data changes.
     */
    override suspend fun fetchSharedCollectionsForContentItem(
        itemUUID: String,
        viewUUID: String
    ): Flow<List<Collection>> {
        return SharedCollectionsForItemFlow(collectionDataSource.getAllCollectionsForItem(itemUUID), viewUUID)
    }

    override suspend fun fetchSharedCollectionsForContentItems(
        itemUUIDs: List<String>,
        viewUUID: String
    ): Flow<List<Collection>> {
        return SharedCollectionsForItemsFlow(collectionDataSource.getAllCollectionsForItems(itemUUIDs), viewUUID)
    }

    /**
     * Follows the same path as updateCollectionName but replaces notes instead of name, with the
     * same flag changes and the same null results.
     */
    override suspend fun updateCollectionNotes(collectionId: String, collectionNotes: String): Collection? {
        collectionDataSource.getCollection(collectionId)?.let { collection ->
            val newCollection = collection.copy(
                isOnServer = true,
                updatedAt = Clock.System.now(),
                isAheadOfServer = true,
                notes = collectionNotes
            )
            val wasSuccessful = collectionDataSource.upsertCollection(newCollection)
            return if (wasSuccessful) {
                syncWorkManager.enqueueCollectionSync(contentItemId = collectionId)
                newCollection
            } else {
                null
            }
        } ?: return null
    }

    override suspend fun getCollectionsItems(collectionUUID: String): List<CollectionItem> {
        return collectionDataSource.getCollectionItems(collectionUUID)
    }

    /**
     * Clearing removedAt lets an item that was previously removed be added back as active. The
     * item's addedAt and the collection's updatedAt come from two separate clock reads, so they
     * can differ slightly. isOnServer is copied unchanged, so only updatedAt changes on the
     * collection.
     */
    override suspend fun addContentItemToCollection(collectionUUID: String, collectionItem: CollectionItem): Boolean {
        try {
            val collection = fetchCollection(collectionUUID) ?: return false
            val collectionItems = listOf(
                collectionItem.copy(addedAt = Clock.System.now(), removedAt = null)
            )
            val updatedCollection = collection.copy(
                isOnServer = collection.isOnServer,
                updatedAt = Clock.System.now()
            )
            val result = collectionDataSource.addItemsAndUpdateCollection(collectionItems, updatedCollection)
            // A null result from the data source returns false without queueing a sync.
            return if (result != null) {
                syncWorkManager.enqueueCollectionSync(contentItemId = collectionUUID)
                true
            } else {
                false
            }
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            return false
        }
    }

    override suspend fun addContentItemsToCollection(
        collectionUUID: String,
        collectionItems: List<CollectionItem>
    ): Boolean {
        try {
            val collection = fetchCollection(collectionUUID) ?: return false
            // One instant is shared by every item and by the collection, so a batch of three items
            // all carry the same addedAt, and that value equals the collection's updatedAt.
            val instant = Clock.System.now()
            val itemsToAdd = collectionItems.map { collectionItem ->
                collectionItem.copy(addedAt = instant, removedAt = null)
            }
            val updatedCollection = collection.copy(
                isOnServer = collection.isOnServer,
                updatedAt = instant
            )
            val result = collectionDataSource.addItemsAndUpdateCollection(itemsToAdd, updatedCollection)
            return if (result != null) {
                syncWorkManager.enqueueCollectionSync(collectionUUID)
                true
            } else {
                false
            }
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            return false
        }
    }

    override suspend fun updateContentItemsInCollection(
        collectionUUID: String,
        collectionItemsAdd: List<CollectionItem>,
        collectionItemsRemove: List<CollectionItem>
    ): Collection? {
        try {
            // Additions and removals share this single instant, so added items' addedAt, removed
            // items' removedAt and the collection's updatedAt all match.
            val instant = Clock.System.now()
            return fetchCollection(collectionUUID)?.let {
                it.copy(
                    isOnServer = it.isOnServer,
                    updatedAt = instant
                )
            }?.let { updatedCollection ->
                val itemsToAdd = collectionItemsAdd.map { collectionItem ->
                    collectionItem.copy(addedAt = instant, removedAt = null)
                }
                // Removal is recorded by stamping removedAt on the item copy, not by dropping the
                // item from the request.
                val itemsToRemove = collectionItemsRemove.map { collectionItem ->
                    collectionItem.copy(removedAt = instant)
                }
                // The collection returned by the data source becomes the method's result. A null
                // from the data source means no sync is queued and null is returned.
                collectionDataSource.manageItemsInCollectionAndUpdateCollection(
                    updatedCollection,
                    itemsToAdd,
                    itemsToRemove
                )?.also {
                    syncWorkManager.enqueueCollectionSync(collectionUUID)
                }
            }
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            return null
        }
    }

    override suspend fun removeContentItemFromCollection(
        collectionUUID: String,
        collectionItem: CollectionItem
    ): Collection? {
        try {
            // As in the single-item add, removedAt and updatedAt come from separate clock reads.
            return fetchCollection(collectionUUID)?.let {
                it.copy(
                    isOnServer = it.isOnServer,
                    updatedAt = Clock.System.now()
                )
            }?.let { updatedCollection ->
                collectionDataSource.removeItemsAndUpdateCollection(
                    listOf(
                        collectionItem.copy(removedAt = Clock.System.now())
                    ),
                    updatedCollection
                )?.also {
                    syncWorkManager.enqueueCollectionSync(collectionUUID)
                }
            }
        } catch (e: SQLException) {
            Log.e("Failed adding items to collection", e)
            return null
        }
    }

    /**
     * There is no try/catch here, so a SQLException from the data source propagates to the caller.
     * The sync is keyed by the item's collectionId.
     */
    override suspend fun deleteCollectionItem(collectionItem: CollectionItem) {
        collectionDataSource.removeCollectionItem(collectionItem)
        syncWorkManager.enqueueCollectionSync(contentItemId = collectionItem.collectionId)
    }

    /**
     * Unlike fetchSharedCollectionsForContentItem, this flow is returned unfiltered, with no
     * viewUUID check.
     */
    override fun getCollectionsForContentItem(itemUUID: String): Flow<List<Collection>> {
        return collectionDataSource.getAllCollectionsForItem(itemUUID)
    }

    /**
     * Items may belong to several collections, and distinct ensures one sync per collection: items
     * in A, A and B queue two syncs. Nothing is queued when the data source returns false.
     */
    override suspend fun addAListOfCollectionItems(collectionItems: List<CollectionItem>): Boolean {
        return collectionDataSource.addItemsToCollectionSafe(collectionItems).also { result ->
            if (result) {
                collectionItems.map {
                    it.collectionId
                }.distinct().forEach { collectionId ->
                    syncWorkManager.enqueueCollectionSync(collectionId)
                }
            }
        }
    }
    
}
