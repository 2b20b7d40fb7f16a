/*
 * Adapts a Retrofit collections API into suspend functions that work with domain collections,
 * converting request models on the way out and responses on the way in. Every call goes through
 * the private await extension, which suspends on a callback-based Call and wraps failures in
 * ApiException or ConnectionException. Most operations then read the status code of a wrapped
 * HttpException and remap some codes: 404 becomes NotFoundException and 409 becomes
 * AlreadyExistsException. A 404 on delete counts as success, and every other failure is rethrown
 * unchanged.
 */
package com.galrotra.usercreatedcontent.data.remotedata

import com.galrotra.core.error.AlreadyExistsException
import com.galrotra.core.error.NotFoundException
import com.galrotra.core.log.Log
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.network.collections.api.CollectionsAPI
import com.galrotra.network.collections.converters.toApiContentCollectionEntitiesAddRequest
import com.galrotra.network.collections.converters.toApiContentCollectionEntityAddRequest
import com.galrotra.network.collections.converters.toApiCreateRequest
import com.galrotra.network.collections.converters.toApiMetadataUpdateRequest
import com.galrotra.network.collections.converters.toApiRemoveCollectionEntityRequest
import com.galrotra.network.collections.converters.toCollection
import com.galrotra.network.collections.models.APIContentCollectionDeleteRequest
import com.galrotra.usercreatedcontent.data.repository.remotedatasource.UserCreatedCollectionRemoteDataSource
import com.usercreatedcontent.domain.data.collections.Collection
import com.usercreatedcontent.domain.data.collections.CollectionItem
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class UserCreatedCollectionRemoteDataSourceImpl(
    private val collectionsAPI: CollectionsAPI,
) : UserCreatedCollectionRemoteDataSource {
    /**
     * No error remapping happens here, so any ApiException from await reaches the caller as is;
     * each returned API collection is converted to the domain Collection.
     */
    override suspend fun getAllCollections(type: String, includeEntities: Boolean) =
        collectionsAPI.getAllCollections(type, includeEntities).await().map { it.toCollection() }

    override suspend fun getCollection(uuid: String): Collection? {
        return try {
            // If await gets a successful response with no body, it throws an ApiException whose
            // cause is an IllegalStateException, and that takes the rethrow branch below.
            collectionsAPI.getCollection(uuid).await()?.toCollection()
        } catch (e: ApiException) {
            Log.e("api exception while fetching content collection $uuid", e, tag = TAG)
            // Only an HttpException cause carries a status code. Any other cause is rethrown as
            // the original ApiException, keeping its cause attached.
            when (e.cause) {
                is HttpException -> when ((e.cause as HttpException).code()) {
                    // For example, a 404 for uuid "abc" becomes NotFoundException("Collection with
                    // uuid abc not found"), which separates absence from other HTTP failures.
                    404 -> throw NotFoundException("Collection with uuid $uuid not found")
                    else -> throw e
                }

                else -> throw e
            }
        }
    }

    override suspend fun createCollection(collection: Collection) {
        try {
            collectionsAPI.createCollection(collection.toApiCreateRequest()).await()
        } catch (e: ApiException) {
            when (e.cause) {
                is HttpException -> when ((e.cause as HttpException).code()) {
                    // A 409 conflict on create maps to AlreadyExistsException, with the collection
                    // identified by its contentItemId.
                    409 -> throw AlreadyExistsException("Collection with uuid ${collection.contentItemId} already exists")
                    else -> throw e
                }

                else -> throw e
            }
        }
    }

    override suspend fun updateCollectionMetadata(collection: Collection) {
        try {
            collectionsAPI.updateCollectionMetadata(collection.toApiMetadataUpdateRequest()).await()
        } catch (e: ApiException) {
            when (e.cause) {
                is HttpException -> when ((e.cause as HttpException).code()) {
                    // Updating metadata of a collection the server doesn't have gives 404, which
                    // maps to NotFoundException.
                    404 -> throw NotFoundException("Collection with uuid ${collection.contentItemId} not found")
                    else -> throw e
                }

                else -> throw e
            }
        }
    }

    override suspend fun deleteCollection(uuid: String) {
        try {
            collectionsAPI.deleteCollection(APIContentCollectionDeleteRequest(uuid)).await()
        } catch (e: ApiException) {
            when (e.cause) {
                is HttpException -> when ((e.cause as HttpException).code()) {
                    // Deletion is idempotent: a collection that is already gone is logged at debug
                    // level, and the method returns normally instead of throwing.
                    404 -> {
                        Log.d("Collection with uuid $uuid not found when attempting to delete, considering success", tag = TAG)
                        return
                    }

                    else -> throw e
                }

                else -> throw e
            }
        }
    }

    /**
     * Expression body, so the function returns the awaited result of the add call, and its type is
     * inferred from that.
     */
    override suspend fun addEntity(item: CollectionItem) = try {
        collectionsAPI.addEntity(item.toApiContentCollectionEntityAddRequest()).await()
    } catch (e: ApiException) {
        when (e.cause) {
            is HttpException -> when ((e.cause as HttpException).code()) {
                404 -> throw NotFoundException("Collection with uuid ${item.collectionId} not found")
                else -> throw e
            }

            else -> throw e
        }
    }

    override suspend fun addEntities(items: List<CollectionItem>) {
        // An empty list returns before any request is built or sent.
        if (items.isEmpty()) {
            return
        }
        try {
            collectionsAPI.addEntities(items.toApiContentCollectionEntitiesAddRequest()).await()
        } catch (e: ApiException) {
            when (e.cause) {
                is HttpException -> when ((e.cause as HttpException).code()) {
                    // The message names only the first item's collectionId. The early return above
                    // means the list is non-empty here, so firstOrNull finds an item.
                    404 -> throw NotFoundException("Collection with uuid ${items.firstOrNull()?.collectionId} not found")
                    else -> throw e
                }

                else -> throw e
            }
        }
    }

    /**
     * Unlike the other mutations, no status codes are remapped, so a 404 here reaches the caller
     * as ApiException.
     */
    override suspend fun removeEntity(item: CollectionItem) = collectionsAPI.removeEntity(
        item.toApiRemoveCollectionEntityRequest(),
    ).await()

    companion object {
        // Tag used by the Log calls in getCollection and deleteCollection.
        private const val TAG = "UserCreatedCollectionRemoteDataSource"
    }
}

// Suspends until the call completes; HTTP errors become ApiException, transport errors
// become ConnectionException or ApiException. Unit calls resume with Unit instead of the body.
@Suppress("UNCHECKED_CAST")
private suspend inline fun <reified T> Call<T>.await(): T =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }
        // enqueue runs the request off the calling thread. Exactly one callback resumes the
        // continuation, and cancelling the coroutine cancels the Call through the handler
        // registered above.
        enqueue(
            object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // isSuccessful means a 2xx status; any other status falls to the HttpException
                    // branch.
                    if (response.isSuccessful) {
                        // Endpoints typed as Unit resume with Unit without reading the body, so an
                        // empty success body is fine for them. For any other type, a null body
                        // resumes with an ApiException.
                        val body = if (Unit is T) Unit as T else response.body()
                        if (body != null) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(ApiException(IllegalStateException("Response body is null")))
                        }
                    } else {
                        // Wrapping HttpException lets the data source methods read code() from
                        // e.cause and remap 404 or 409.
                        continuation.resumeWithException(ApiException(HttpException(response)))
                    }
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    // Exceptions are sorted by isConnectionFailure into ConnectionException or
                    // ApiException. A Throwable that is not an Exception, such as an Error,
                    // resumes the coroutine unwrapped.
                    val error = if (throwable is Exception) {
                        if (throwable.isConnectionFailure()) ConnectionException(throwable) else ApiException(throwable)
                    } else {
                        throwable
                    }
                    continuation.resumeWithException(error)
                }
            },
        )
    }
