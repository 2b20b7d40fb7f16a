package com.galrotra.galrotra.content.domain.useCase.folders

import javax.inject.Inject
import com.galrotra.core.coroutines.IODispatcher

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Finds the collections whose entities are all hidden, counting both visible markups and visible
 * routes as shown on the map.
 */
internal class HiddenCollectionsUseCase @Inject constructor(
    private val wrapperMarkupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher
) {
        /**
         * Filters a list of collections to find those where all entities are currently hidden from view.
         * @param collectionsToCheck The list of collections to evaluate. If null, all collections from
         *   the repository are fetched for evaluation.
         * @return A list of UUIDs for collections that meet the criteria (all entities hidden).
         */
        suspend operator fun invoke(collectionsToCheck: List<ContentCollection>? = null): List<String> {

            // The visible set is read once up front, so every collection is checked against the
            // same snapshot.
            val allUuidsVisibleOnTheMap = fetchAllVisibleMarkups()

            // If no list is passed and fetching collections fails, the result is empty.
            // Collections with a null uuid are dropped.
            return (collectionsToCheck ?: wrapperMarkupRepository.fetchAllCollections().getOrNull())?.filter { collection ->
                allEntitiesInThisCollectionAreHidden(
                    collection,
                    allUuidsVisibleOnTheMap
                )
            }?.mapNotNull { collection -> collection.uuid } ?: emptyList()
        }

    private fun allEntitiesInThisCollectionAreHidden(collection: ContentCollection, allVisibleMarkups: List<String>): Boolean {
        // A collection without entities is never treated as hidden.
        if (collection.entities.isEmpty()) return false

        // Returns true if every entity in this collection is NOT in allVisibleMarkups.
        return collection.entities.all { entity ->
            !allVisibleMarkups.contains(entity.entityUUID)
        }
    }

    /**
     * Returns a list of all visible UUIDs across both markups and routes
     */
    private suspend fun fetchAllVisibleMarkups(): List<String> = withContext(ioDispatcher) {
        // Reads the current value only, without waiting for a new emission.
        val visibleMarkups = wrapperMarkupRepository.getVisibleMarkups()
            .value
            .map { it.uuid }

        // first() takes the current route list and stops collecting, so this call returns.
        val visibleRoutes = routeRepository.getAllRoutes()
            .map { routes ->
                routes.filter { it.isVisible }.map { it.contentItemId }
            }
            .first()

        // An entity counts as visible if its UUID is in either list.
        visibleMarkups + visibleRoutes
    }
}
