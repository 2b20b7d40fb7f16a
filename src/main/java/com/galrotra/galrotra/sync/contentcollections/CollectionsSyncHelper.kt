/*
 * Pulls the user's collections from the backend and reconciles them into two local stores: the
 * markups database and the collection repository. The sync method fetches backend collections
 * through the private Retrofit await extension and loads both local copies. It then works out, for
 * each store, which backend collections to save, which local ones to queue for upload through the
 * work manager, and which to delete. Writes run in a fixed order: repository save, database save,
 * item updates, entity replace, repository delete, database delete. The first write step that
 * fails stops the chain and yields a Failure, and the wrapper method passes that result on and
 * logs success.
 */
package com.galrotra.galrotra.sync.contentcollections

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.time.toDate
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.galrotra.data.MarkupsDatabaseDataSource
import com.galrotra.galrotra.retrofit.CollectionsAPI
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.CollectionRepository
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Keeps no state of its own between calls; every sync reads fresh copies from the API and both
 * stores.
 */
class CollectionsSyncHelper(
    val markupsDatabaseDataSource: MarkupsDatabaseDataSource,
    val collectionRepository: CollectionRepository,
    val collectionsAPI: CollectionsAPI,
    val localContentCollectionWorkManager: SyncLocalContentCollectionWorkManager,
) {
    /**
     * Only the write chain is turned into a Failure. A failed fetch or database read escapes as a
     * RuntimeException before any write starts.
     */
    suspend fun syncBackendCollectionsT(): ONXResult<Unit> {
        val backendCollections = try {
            // await raises ApiException for HTTP errors or a null body and ConnectionException for
            // connection failures; any other throwable escapes unwrapped.
            collectionsAPI.getAllCollections().await()
        } catch (e: ApiException) {
            throw RuntimeException("failed to retrieve collections from API, $e")
        } catch (e: ConnectionException) {
            throw RuntimeException("Connection error while tyring to obtain users collections from API, $e")
        }
        // A null from getOrNull means the read failed; an empty list is valid and simply matches
        // nothing.
        val usersCollections = markupsDatabaseDataSource.fetchAllCollections(isCollectionsOnly = true).getOrNull()
            ?: throw RuntimeException("unable to retrieve users local collections from database")
        val collectionRepositoryCollections = collectionRepository.fetchAllCollections()

        // Backend collections that are newer than, or differ from, the local database copy
        val toSaveOrUpdate = backendCollections
            .filter { it.deleted_at == null }
            .filter {
                // Matched by uuid with a linear find, so the cost grows with backend count times
                // local count.
                val usersCollection = usersCollections.find { usersCollection -> usersCollection.uuid == it.uuid }
                if (usersCollection != null) {
                    // Pending local edits or a local deletion take priority: an upload is queued
                    // and the backend copy is not saved over them.
                    if (usersCollection.isAheadOfServer || usersCollection.deletedAt != null) {
                        localContentCollectionWorkManager.enqueueSyncCollection(usersCollection.uuid)
                        false
                    } else if (it.updated_at > usersCollection.updatedAt) {
                        true
                    } else if (it.permissions.toSet() != usersCollection.permissions?.permissions?.toSet()) {
                        true
                    } else if (it.entities?.any { entity -> usersCollection.updatedAt < entity.insertedAt } == true) {
                        true
                    } else {
                        false
                    }
                } else {
                    // A collection the database has never seen is always saved.
                    true
                }
            }
        // Backend collections that are newer than, or differ from, the repository copy
        val toSaveOrUpdateRepository = backendCollections
            .filter { it.deleted_at == null }
            .filter {
                val collection = collectionRepositoryCollections.find { collection -> collection.contentItemId == it.uuid }
                if (collection != null) {
                    // Unlike the database branch above, no upload is queued here.
                    if (collection.isAheadOfServer || collection.deleted) {
                        false
                    } else if (it.updated_at > collection.updatedAt.toDate()) {
                        true
                    } else if (it.permissions.toSet().toString() != collection.permissions?.permissions?.toSet().toString()) {
                        true
                    } else if (
                        (it.entities?.any { entity -> collection.updatedAt < entity.insertedAt.toKotlinInstant() } == true) ||
                        (it.updated_at == collection.updatedAt.toDate() && it.entities?.filter { it.markupType == ContentItemType.ROUTE.type } != collection.entities.filter { it.type == ContentItemType.ROUTE })
                    ) {
                        // A save is also forced by a newer backend entity, or by a mismatch in
                        // route entries when the timestamps are equal.
                        true
                    } else {
                        false
                    }
                } else {
                    // A collection missing from the repository is always saved.
                    true
                }
            }
        // These are local collections the backend does not know and that were never uploaded, so
        // they are queued for upload rather than deleted.
        val toQeueForMigration = usersCollections
            .filter {
                backendCollections
                    .find { backendCollection -> backendCollection.uuid == it.uuid } == null
            }
            .filter { !it.isOnServer }

        toQeueForMigration.forEach {
            localContentCollectionWorkManager.enqueueSyncCollection(it.uuid)
        }

        // These are collections missing from the backend that were once on the server or are
        // marked deleted. A collection that is not on the server but has deletedAt set lands in
        // both this list and the upload queue.
        val toDelete = usersCollections
            .filter {
                backendCollections
                    .find { backendCollection -> backendCollection.uuid == it.uuid } == null
            }
            .filter { it.isOnServer || it.deletedAt != null }
            .map { it.uuid }
        // Flattened database entity rows for every collection being saved; they are written at the
        // entity replace step.
        val entities = toSaveOrUpdate
            .flatMap { it.toContentCollectionEntityModels() }

        // Built from the repository list, not the database list. A collection with null entities
        // maps to an empty list, which is skipped during the item updates.
        val collectionItems = toSaveOrUpdateRepository.associate { savingCollection ->
            val entities = (savingCollection.entities?.map { entity ->
                entity.toCollectionItem(savingCollection.uuid)
            } ?: listOf())
            savingCollection.uuid to entities
        }

        // Only the save-replace-delete chain is turned into a failure result; earlier errors propagate
        val result: Result<Unit> = try {
            val saveCollectionsToRepositoryResult = collectionRepository
                .saveCollections(collections = toSaveOrUpdateRepository.map { it.toCollection() })
            // saveCollections reports failure as false rather than throwing, so it is turned into
            // an exception to stop the chain.
            if (!saveCollectionsToRepositoryResult) {
                throw RuntimeException("failed to save collections to repository")
            }

            markupsDatabaseDataSource.saveCollections(toSaveOrUpdate.map { it.toContentCollectionModel() }).getOrNull() ?: throw RuntimeException("failed to save collections to database")

            // The third argument is always an empty list here.
            collectionItems.forEach { (collectionId, collectionItems) ->
                if (collectionItems.isNotEmpty()) {
                    collectionRepository.updateContentItemsInCollection(collectionId, collectionItems = collectionItems, emptyList())
                }
            }

            // Keyed by the same uuids as toSaveOrUpdate, so the entity rows match the collections
            // saved just before.
            markupsDatabaseDataSource.replaceCollectionEntities(toSaveOrUpdate.map { it.uuid }, entities).getOrNull() ?: throw RuntimeException("failed to replace collection entities in db")

            val deleteCollectionsFromRepositoryResult = collectionRepository.deleteCollections(toDelete, true)
            if (!deleteCollectionsFromRepositoryResult) {
                throw RuntimeException("failed to delete collections from repository")
            }

            markupsDatabaseDataSource.deleteCollections(toDelete).getOrNull() ?: throw RuntimeException("failed to delete collections")
            Result.success(Unit)
        } catch (e: Throwable) {
            // A cancellation is rethrown rather than reported as a Failure, so the coroutine still
            // cancels.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        // The Failure carries a fixed message; the cause is only logged by Timber above.
        return result.fold(
            onSuccess = { Success(Unit) },
            onFailure = { Failure("failed to finish the chain of save-replace-delete for collections") },
        )
    }

    /**
     * Passes Success and Failure through, and returns null for any other ONXResult subtype.
     */
    suspend fun syncBackendCollectionsForResult(): ONXResult<Unit>? {
        return when (val result = syncBackendCollectionsT()) {
            is Success -> {
                Timber.i("Successfully synced markups from backend")
                Success(Unit)
            }
            is Failure -> {
                Failure(result.error)
            }
            else -> null
        }
    }
}

// Awaits the call, mapping HTTP errors to ApiException and network failures to ConnectionException
private suspend inline fun <reified T> Call<T>.await(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // The call runs asynchronously; the cancellation hook registered above cancels it if the
    // coroutine is cancelled first.
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // For a Call<Unit> the body is never read, so an empty success response still
                // resumes. For any other T, a null body resumes with an ApiException.
                val body = if (Unit is T) Unit as T else response.body()
                if (body != null) {
                    continuation.resume(body)
                } else {
                    continuation.resumeWithException(ApiException(IllegalStateException("Response body is null")))
                }
            } else {
                // A non-2xx status is wrapped as an HttpException inside an ApiException.
                continuation.resumeWithException(ApiException(HttpException(response)))
            }
        }

        override fun onFailure(call: Call<T>, throwable: Throwable) {
            // Only Exceptions are classified; a non-Exception Throwable such as an Error resumes
            // unchanged.
            val error = if (throwable is Exception) {
                if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
            } else {
                throwable
            }
            continuation.resumeWithException(error)
        }
    })
}
