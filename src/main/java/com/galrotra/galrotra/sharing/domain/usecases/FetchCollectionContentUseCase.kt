/*
 * Turns a shared collection into its shareable items as a single-emission flow on the given
 * dispatcher. The collection is fetched by id, and each entity is resolved through
 * FetchShareableTypeUseCase before the list is emitted once.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.common.migration.MarkupType
import com.galrotra.data.sharing.ShareableContent
import com.galrotra.data.sharing.shareabletypes.ShareableCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchCollectionContentUseCase(
    private val wrapperMarkupRepostory: WrapperMarkupRepository,
    private val fetchShareableTypeUseCase: FetchShareableTypeUseCase,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(shareableCollection: ShareableCollection): Flow<List<ShareableContent>> =
        flow {
            // A failed or empty fetch gives null here, and the mapper then produces an empty list
            // rather than failing.
            val collection = wrapperMarkupRepostory.fetchCollection(shareableCollection.collectionId).getOrNull()
            val contentCollection = collection?.entities
            val contentList = contentCollection.mapCollectionEntitiesToShareModel(fetchShareableTypeUseCase)
            emit(contentList)
        }.flowOn(defaultDispatcher)

    private suspend fun List<ContentCollectionEntity>?.mapCollectionEntitiesToShareModel(
        fetchShareableTypeUseCase: FetchShareableTypeUseCase,
    ): List<ShareableContent> {
        // Routes use fetchShareableRoute, while area, track, distance and waypoint entries use
        // fetchShareableMarkup. Other types, and lookups yielding null, are dropped, so the result
        // can be shorter than the entity list.
        return (this ?: emptyList()).mapNotNull { collectionEntity ->
            when (collectionEntity.type) {
                MarkupType.ROUTE -> fetchShareableTypeUseCase.fetchShareableRoute(collectionEntity.entityUUID)

                MarkupType.AREA,
                MarkupType.TRACK,
                MarkupType.DISTANCE,
                MarkupType.WAYPOINT,
                -> fetchShareableTypeUseCase.fetchShareableMarkup(collectionEntity.entityUUID)

                else -> null
            }
        }
    }
}
