/*
 * Reconciles collections of one type from the remote data source with those in the local
 * repository, returning COMPLETED or FAILED. synchronizeCollections fetches both lists, lets
 * getCollectionsToSave pick the server collections to store, and lets
 * getAndProcessCollectionsNotInServerResponse find local collections the server did not return; it
 * then builds a list of IDs to remove. Both helpers enqueue background sync work for local
 * collections that still need uploading. Writes run in a fixed order: collection records, then
 * their entities, then deletions, and any failed step ends the sync as FAILED.
 */
package com.galrotra.sync.collections

import com.galrotra.core.log.Log
import com.galrotra.sync.SyncWorkManager
import com.galrotra.sync.synchronizers.CollectionsSynchronizer
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedCollectionRemoteDataSource
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.sync.UccSyncStatus
import kotlin.coroutines.cancellation.CancellationException

internal class CollectionsSynchronizerImpl(
    private val remoteDataSource: UserCreatedCollectionRemoteDataSource,
    private val syncWorkManager: SyncWorkManager,
    private val collectionsRepository: CollectionRepository,
) : CollectionsSynchronizer {

    override suspend fun synchronizeCollections(type: String): UccSyncStatus = try {
        val collectionsFromApi = remoteDataSource.getAllCollections(type)
        val existingLocalCollections = collectionsRepository.fetchAllCollections()

        val collectionsToSave = getCollectionsToSave(
            undeletedApiCollections = collectionsFromApi.filter { !it.deleted },
            localCollections = existingLocalCollections,
        )

        val collectionsNotPresentInServerResponse = getAndProcessCollectionsNotInServerResponse(
            collectionsFromApi,
            existingLocalCollections,
        )

        // Removes local collections missing from the response that are flagged isOnServer or
        // deleted, plus server-deleted collections whose local copy exists and is not deleted;
        // e.g. absent local A with isOnServer removed, absent local-only B kept and only queued.
        val collectionsToRemove = collectionsNotPresentInServerResponse
            .filter { it.isOnServer || it.deleted }
            .map { it.contentItemId } +
            collectionsFromApi
                .filter { api -> api.deleted && existingLocalCollections.any { it.contentItemId == api.contentItemId && !it.deleted } }
                .map { it.contentItemId }

        // Entities are keyed by collection ID so they can be applied per collection after the
        // records themselves exist.
        val collectionEntities = collectionsToSave.associate { it.contentItemId to it.entities }

        // save collections first
        val isSavedSuccessfully = collectionsRepository.saveCollections(collectionsToSave)
        // The repository reports failure as a boolean, so false is turned into an exception that
        // reaches the RuntimeException handler and skips the entity and deletion steps.
        if (!isSavedSuccessfully) {
            throw RuntimeException(
                "failed to save collections, number of collections ${collectionsToSave.size}.  IDs: ${collectionsToSave.map { it.contentItemId }}",
            )
        }

        // then save entities
        collectionEntities.forEach { (collectionId, entities) ->
            collectionsRepository.updateContentItemsInCollection(
                collectionUUID = collectionId,
                collectionItemsAdd = entities,
                collectionItemsRemove = emptyList(),
            ) ?: throw RuntimeException("failed to update collection items for collection $collectionId")
        }

        // mark collections as deleted
        val isMarkedAsDeletedSuccessfully = collectionsRepository.deleteCollections(
            collectionIds = collectionsToRemove,
            ignoreIsOnServer = true,
        )
        if (!isMarkedAsDeletedSuccessfully) {
            throw RuntimeException("failed to delete collections")
        }

        // Reached only after all three write steps succeed.
        UccSyncStatus.COMPLETED
    } catch (e: CancellationException) {
        throw e
    } catch (e: RuntimeException) { // saves and deletes don't throw exceptions so explicitly throw RuntimeException
        Log.e(throwable = e, message = "failed to process collections, see throwable", tag = TAG)
        UccSyncStatus.FAILED
    } catch (e: Exception) {
        Log.e(throwable = e, message = "failed to synchronize collections", tag = TAG)
        UccSyncStatus.FAILED
    }

    /**
     * Finds local collections not present in the server response
     * and kicks off a background sync for each of them.
     */
    private fun getAndProcessCollectionsNotInServerResponse(
        apiCollections: List<Collection>,
        localCollections: List<Collection>,
    ): List<Collection> {
        // A set keeps the membership check per local collection cheap.
        val apiCollectionIds = apiCollections.map { it.contentItemId }.toSet()
        val localCollectionsNotInApiResponse = localCollections.filterNot {
            apiCollectionIds.contains(it.contentItemId)
        }

        // Each local collection absent from the response is queued, whether or not it is later
        // removed.
        localCollectionsNotInApiResponse.forEach {
            // make sure to sync local only collection to server
            syncWorkManager.enqueueCollectionSync(it.contentItemId)
        }

        return localCollectionsNotInApiResponse
    }

    /**
     * Keeps non-deleted server collections with no local copy, or whose local copy is neither
     * ahead nor deleted but the server copy carries changes.
     */
    private fun getCollectionsToSave(
        undeletedApiCollections: List<Collection>,
        localCollections: List<Collection>,
    ) = undeletedApiCollections.filter { apiCollection ->
        val local = localCollections.find { it.contentItemId == apiCollection.contentItemId }
        local
            ?.let {
                // When the local copy is ahead or deleted, the server copy is not saved and the
                // local one is queued for upload instead.
                if (local.isAheadOfServer || local.deleted) {
                    // making sure this collection gets uploaded to the server.
                    syncWorkManager.enqueueCollectionSync(local.contentItemId)
                    false
                } else {
                    // Comparing as sets ignores order and duplicates; null permissions on both
                    // sides count as equal.
                    val permissionsAreTheSame = apiCollection.permissions?.permissions?.toSet() ==
                        local.permissions?.permissions?.toSet()

                    val noNewEntities = apiCollection.updatedAt <= local.updatedAt &&
                        permissionsAreTheSame

                    val hasNoEntities = apiCollection.entities.isEmpty()
                    // Saved unless the server is not newer, permissions match, and no entity was
                    // added after the local updatedAt; e.g. local 100, server 90, entity addedAt
                    // 120 gives saved, addedAt 80 gives skipped.
                    val hasNewerEntities = apiCollection.entities.any { local.updatedAt < it.addedAt }

                    // this means the API response does not have changes that aren't in local db,
                    // so we can ignore it.
                    !(noNewEntities && (hasNoEntities || !hasNewerEntities))
                }
            } // there is a local collection with same ID, and it isn't behind the server
            ?: true // we don't have a local collection with the same ID, we need to save it
    }

    private companion object {
        /**
         * Tag used for both error logs in synchronizeCollections.
         */
        const val TAG = "CollectionsSynchronizer"
    }
}
