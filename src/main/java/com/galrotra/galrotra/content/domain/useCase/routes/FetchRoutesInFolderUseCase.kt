package com.galrotra.galrotra.content.domain.useCase.routes

import javax.inject.Inject
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class FetchRoutesInFolderUseCase @Inject constructor(
    val routeRepository: RouteRepository,
    val collectionRepository: CollectionRepository
) {

    /**
     * Returns a single snapshot: first() takes the current emission of getAllRoutes and stops, so
     * later route changes are not seen. Result order follows getAllRoutes, not the collection, and
     * duplicate ids collapse in the set.
     */
    suspend operator fun invoke(collectionId: String): List<Route> {
        // we need the ids of the routes in this collection
        val routeIds = collectionRepository.getCollectionsItems(collectionId)
            .filter { it.type == ContentItemType.ROUTE }
            .map { it.entityId }
            .toSet()

        // early return
        if (routeIds.isEmpty()) return listOf()

        // we then filter the whole list of routes
        // by the ids we got from the collection
        return routeRepository.getAllRoutes()
            .map { routes -> routes.filter { routeIds.contains(it.contentItemId) } }
            .first()
    }
}
