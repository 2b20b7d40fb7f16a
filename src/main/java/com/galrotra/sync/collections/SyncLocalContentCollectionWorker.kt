package com.galrotra.sync.collections

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.common.logError
import com.galrotra.core.error.AlreadyExistsException
import com.galrotra.core.error.NotFoundException
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.usercreatedcontent.data.repository.localdatasource.CollectionDataSource
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedCollectionRemoteDataSource
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

private const val TAG = "SyncLocalContentCollectionWorker"

/**
 * Pushes one locally edited collection, given by COLLECTION_UUID_KEY in the input data, to the
 * server: it deletes, creates or merges the collection depending on its local flags.
 */
@HiltWorker
class SyncLocalContentCollectionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    val collectionDataSource: CollectionDataSource,
    val remoteDataSource: UserCreatedCollectionRemoteDataSource
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val collectionUUID = inputData.getString(COLLECTION_UUID_KEY)

        if (collectionUUID == null) {
            // A missing uuid returns failure rather than retry, because no later attempt could
            // find a collection.
            logError(SyncContentCollectionWorkerException("Unable to retrieve collection uuid from worker input data"))
            return Result.failure()
        }

        val collection = collectionDataSource.getCollection(collectionUUID)
        val collectionItems = collectionDataSource.getCollectionItems(collectionUUID, false)

        // Computed before the null check. Pending item changes alone are enough to start an
        // update, even when the collection's own fields are in sync.
        val shouldReEnqueueToSyncCollectionItems = collectionItems.any { !it.isOnServer || it.removedAt != null }

        try {
            if (collection == null) {
                Log.e("Unable to find collection with uuid $collectionUUID", tag = TAG)
                return Result.failure()
            }

            // Deletion is checked before isOnServer, so a deleted collection is never created on
            // the server first.
            if (collection.deleted) {
                Log.d("deleting collection on API", tag = TAG)
                return apiDeleteCollection(collection)
            }

            if (!collection.isOnServer) {
                Log.d("creating collection on API", tag = TAG)
                return apiCreateCollection(collection)
            }

            if (collection.isAheadOfServer || shouldReEnqueueToSyncCollectionItems) {
                Log.d("updating collection on API", tag = TAG)
                return apiUpdateCollection(collection)
            }

            Log.d("collection is already synced, no action needed", tag = TAG)
            return Result.success()
        } catch (e: Exception) {
            Log.e(
                message = "Unexpected error while syncing collection",
                throwable = e,
                metaData = mapOf("collection uuid" to collectionUUID),
                tag = TAG
            )
            // Exceptions not caught by the api helpers end as failure, not retry.
            return Result.failure()
        }
    }

    suspend fun apiCreateCollection(collection: Collection): Result {
        var collectionToUpdateLocally = collection

        try {
            remoteDataSource.createCollection(collection)
            collectionToUpdateLocally = collection.copy(isAheadOfServer = false, isOnServer = true)
        } catch (e: ApiException) {
            Log.d("API exception while creating collection, marking as not on server", tag = TAG)
            // Keeping isOnServer false sends a later run back into the create branch.
            collectionToUpdateLocally = collection.copy(isAheadOfServer = true, isOnServer = false)
        } catch (e: ConnectionException) {
            Log.d("Connection exception while creating collection, marking as not on server", tag = TAG)
            collectionToUpdateLocally = collection.copy(isAheadOfServer = true, isOnServer = false)
        } catch (e: AlreadyExistsException) {
            // The collection is marked as on the server and kept ahead of it, so a later run updates it.
            Log.d("Collection already exists on server while creating, returning collection", tag = TAG)
            collectionToUpdateLocally = collection.copy(isAheadOfServer = true, isOnServer = true)
        }

        val upsertResult = collectionDataSource.upsertCollection(collectionToUpdateLocally)
        return if (upsertResult) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    suspend fun apiDeleteCollection(collection: Collection): Result {
        try {
            remoteDataSource.deleteCollection(collection.contentItemId)
            // The local row is removed only after the server delete succeeds. On failure it keeps
            // its deleted flag.
            collectionDataSource.deleteCollection(collection.contentItemId)
            return Result.success()
        } catch (e: ApiException) {
            Log.e("API exception while deleting collection", e, tag = TAG, metaData = mapOf("collection uuid" to collection.contentItemId))
            return Result.failure()
        } catch (e: ConnectionException) {
            Log.e("Connection exception while deleting collection", e, tag = TAG, metaData = mapOf("collection uuid" to collection.contentItemId))
            return Result.failure()
        }
    }

    suspend fun apiUpdateCollection(collection: Collection): Result {
        try {
            val remoteCollection = remoteDataSource.getCollection(collection.contentItemId)
                ?: throw NotFoundException("collection ${collection.contentItemId}")
            return mergeAndUpdateCollection(collection, remoteCollection)
        } catch (e: ApiException) {
            Log.e("API exception while updating collection", e, tag = TAG, metaData = mapOf("collection uuid" to collection.contentItemId))
            return Result.failure()
        } catch (e: ConnectionException) {
            Log.e("Connection exception while updating collection", e, tag = TAG, metaData = mapOf("collection uuid" to collection.contentItemId))
            return Result.failure()
        } catch (e: NotFoundException) {
            Log.e("Collection not found on server while updating collection", e, tag = TAG, metaData = mapOf("collection uuid" to collection.contentItemId))
            return Result.failure()
        }
    }

    suspend fun mergeAndUpdateCollection(localCollection: Collection, apiCollection: Collection): Result {
        val localCollectionItems = collectionDataSource.getCollectionItems(localCollection.contentItemId, false)
        // If an entityId appears more than once, associateBy keeps the last item.
        val apiCollectionItemsByEntityId = apiCollection.entities.associateBy { it.entityId }
        val localCollectionItemsByEntityId = localCollectionItems.associateBy { it.entityId }

        // gather entities to remove from API
        val apiItemsToRemove = localCollectionItems
            .filter { localItem ->
                val apiEntity = apiCollectionItemsByEntityId[localItem.entityId]
                (localItem.removedAt != null) && apiEntity != null
            }

        // Only items the server has never seen. Items that are on the server locally but absent
        // from the API copy are not re-sent here.
        val newLocalItemsToAddToServer = localCollectionItems
            .filter { localItem ->
                val apiEntity = apiCollectionItemsByEntityId[localItem.entityId]
                !localItem.isOnServer && apiEntity == null
            }

        // Items to add locally: API items not present in local items, or whose local item is not marked as removed
        val apiEntitiesToAddLocally = apiCollection.entities.filter { apiEntity ->
            localCollectionItemsByEntityId[apiEntity.entityId]?.removedAt == null
        }

        // Remove entities from API that are marked as removed locally
        val removeEntitiesResult = if (apiItemsToRemove.isEmpty()) {
            Result.success()
        } else {
            // apiAddOrRemoveEntities re-reads every local item. Besides the removals, this pass
            // also sends any item that is neither removed nor on the server.
            apiAddOrRemoveEntities(localCollection.contentItemId)
        }

        if (removeEntitiesResult != Result.success()) {
            return Result.failure()
        }

        // The items are saved before they are sent, because apiAddOrRemoveEntities reads them back
        // from the local store.
        val newItemsToSaveLocally = apiEntitiesToAddLocally + newLocalItemsToAddToServer
        val addItemsToCollectionSafeResult = collectionDataSource.addItemsToCollectionSafe(newItemsToSaveLocally)

        if (!addItemsToCollectionSafeResult) {
            return Result.failure()
        }

        if (newLocalItemsToAddToServer.isNotEmpty()) {
            val addEntitiesResult = apiAddOrRemoveEntities(localCollection.contentItemId)
            if (addEntitiesResult == Result.failure()) {
                Log.e("Failed to add new entities during collection merge", tag = TAG)
                return Result.failure()
            }
        }

        // Equal timestamps favour the server copy, which then replaces the local row, flags
        // included.
        if (localCollection.updatedAt <= apiCollection.updatedAt) {
            // if local collection has NOT been updated
            val updateResult = collectionDataSource.upsertCollection(apiCollection)
            return if (updateResult) {
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            // if local collection HAS been updated
            if (!localCollection.isNameAheadOfServer) {
                // if local collection name isn't ahead of server, just update local
                val updatedLocalCollection = localCollection.copy(
                    isAheadOfServer = false,
                    name = if (apiCollection.name != localCollection.name) {
                        // If the local name is NOT ahead of the server, then we just need to update
                        // the local name in case the name was updated on the server.
                        apiCollection.name
                    } else {
                        localCollection.name
                    }
                )
                return if (collectionDataSource.upsertCollection(updatedLocalCollection)) {
                    Result.success()
                } else {
                    Result.failure()
                }
            }

            // try to patch local update to API
            try {
                // This is reached only when the local name is ahead of the server, so local
                // metadata overwrites the server's.
                remoteDataSource.updateCollectionMetadata(localCollection)
                val updatedCollection = localCollection.copy(isAheadOfServer = false, isNameAheadOfServer = false)
                return if (collectionDataSource.upsertCollection(updatedCollection)) {
                    Result.success()
                } else {
                    Result.failure()
                }
            } catch (e: ApiException) {
                Log.e("API exception while updating collection metadata during merge", e, tag = TAG, metaData = mapOf("collection uuid" to localCollection.contentItemId))
                return Result.failure()
            } catch (e: ConnectionException) {
                Log.e("Connection exception while updating collection metadata during merge", e, tag = TAG, metaData = mapOf("collection uuid" to localCollection.contentItemId))
                return Result.failure()
            } catch (e: NotFoundException) {
                Log.e("Collection not found on server while updating collection metadata during merge", e, tag = TAG, metaData = mapOf("collection uuid" to localCollection.contentItemId))
                return Result.failure()
            }
        }
    }

    private suspend fun apiAddOrRemoveEntities(collectionUUID: String): Result {
        // Items are read fresh rather than passed in, because filterCollectionItemForServer
        // deletes some of them as a side effect.
        val collectionItems = collectionDataSource.getCollectionItems(collectionUUID, false)
        val itemsToSend = collectionItems
            .mapNotNull { itemToUpdateLocally ->
                filterCollectionItemForServer(itemToUpdateLocally)
            }

        Log.d("items to send to server size ${itemsToSend.size}", tag = TAG)

        if (itemsToSend.isEmpty()) {
            return Result.success()
        }

        // A single item goes through addEntity, and larger lists go through the bulk call.
        val result = if (itemsToSend.size == 1) {
            val singleEntity = itemsToSend.first()
            try {
                remoteDataSource.addEntity(singleEntity)
                Result.success()
            } catch (e: ApiException) {
                Result.failure()
            } catch (e: ConnectionException) {
                Result.failure()
            } catch (e: NotFoundException) {
                Result.failure()
            }
        } else {
            val result = bulkAddEntities(itemsToSend)
            if (result == Result.failure()) {
                // This returns from the whole function, not just from the if expression.
                return Result.failure()
            }

            Result.success()
        }

        if (result == Result.failure()) {
            return Result.failure()
        }

        // Only items that were actually sent are marked isOnServer. Items that
        // filterCollectionItemForServer removed are not written back.
        val updatedItems = itemsToSend.map { it.copy(isOnServer = true) }
        val updateLocalResult = collectionDataSource.addItemsToCollectionSafe(updatedItems)

        return if (updateLocalResult) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    /**
     * Filters out [CollectionItem] objects that shouldn't be sent to the remote data source by mutating the local cache and/or removing them from the server.
     *
     * - Items marked as removed and not on the server should be deleted from the local cache.
     * - Items that are already on the server should not be added again.
     * - Items marked for removal and present on the server should be deleted from the server.
     *
     * @param item The [CollectionItem] to be filtered.
     * @return The filtered [CollectionItem] if it should be sent to the server, or null if it should not.
     */
    suspend fun filterCollectionItemForServer(item: CollectionItem): CollectionItem? {
        // there is an item that is marked as removed and not on the server.
        // We should just delete it from the local cache.
        if (item.removedAt != null && !item.isOnServer) {
            // The server never had this item, so dropping the local row is enough.
            Log.d("Locally removing item not on server, entityID ${item.entityId}", tag = TAG)
            collectionDataSource.removeCollectionItem(item)
            return null
        }

        // there is an item that is not marked as removed and
        // is already on the server so we should not add it to the server again.
        if (item.removedAt == null && item.isOnServer) {
            Log.d("Item already on server, skipping entityID ${item.entityId}", tag = TAG)
            return null
        }

        // there is an item that is not on the server and not marked as removed,
        // so it should be added to the server.
        if (item.removedAt == null) {
            Log.d("Adding item to server, entityID ${item.entityId}", tag = TAG)
            return item
        }

        // there is an item that is marked as removed and is present on the server.
        // We should delete it from the server.
        Log.d("Removing item from server and locally, entityID ${item.entityId}", tag = TAG)
        // The local row is removed only after the server removal succeeds. If that fails, the item
        // keeps removedAt and stays on the server, so a later pass meets it again. Either way null
        // is returned, so it is never added.
        try {
            remoteDataSource.removeEntity(item)
            collectionDataSource.removeCollectionItem(item)
        } catch (e: ApiException) {
            Log.e("Failed to delete entity for collection, entityID ${item.entityId}", e, tag = TAG)
        } catch (e: ConnectionException) {
            Log.e("Failed to delete entity for collection, entityID ${item.entityId}", e, tag = TAG)
        }

        return null
    }

    private suspend fun bulkAddEntities(itemsToSend: List<CollectionItem>): Result {
        // The bulk call is limited to 999 items. For example, 2500 items are sent as chunks of
        // 999, 999 and 502.
        val addResult = if (itemsToSend.size > 999) {
            // every chunk is sent even if an earlier one fails
            var allChunksAdded = true
            itemsToSend.chunked(999).forEach { chunk ->
                try {
                    remoteDataSource.addEntities(chunk)
                } catch (e: Exception) {
                    Log.e("Exception during bulk add entities", e, tag = TAG)
                    allChunksAdded = false
                }
            }
            // If any chunk fails, the whole call reports failure, so no item in the batch is
            // marked isOnServer, including those in chunks that succeeded.
            allChunksAdded
        } else {
            try {
                remoteDataSource.addEntities(itemsToSend)
                true
            } catch (e: Exception) {
                Log.e("Exception during bulk add entities", e, tag = TAG)
                false
            }
        }
        return if (addResult) {
            Result.success()
        } else {
            Result.failure()
        }
    }

    companion object {
        const val COLLECTION_UUID_KEY = "collection_uuid_key"
    }

    open class SyncContentCollectionWorkerException(message: String) : RuntimeException(message)
}
