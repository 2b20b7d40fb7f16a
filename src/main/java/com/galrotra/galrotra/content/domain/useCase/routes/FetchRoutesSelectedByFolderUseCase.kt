/*
 * Builds one RouteSelectData from three sources: the route ids held by the given folder, the
 * highlighted route ids from the selection repository, and a snapshot of all routes. The
 * highlighted ids are read once from the StateFlow's current value at call time, so the result
 * does not change when later selections are made.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteSelectData
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.repository.CollectionRepository
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class FetchRoutesSelectedByFolderUseCase(
    val routeRepository: RouteRepository,
    val featureContentSelectionRepository: FeatureContentSelectionRepository,
    val collectionRepository: CollectionRepository
) {

    val selectedCheckedItems: StateFlow<Set<String>>
        get() = featureContentSelectionRepository.highlightedRouteIDs

    suspend operator fun invoke(folderId: String): RouteSelectData {

        // Only ROUTE items are kept, in the collection's order, and duplicates stay; an empty
        // folder gives an empty list, but all routes are still fetched.
        val folderContentItems = collectionRepository.getCollectionsItems(folderId)
            .filter { it.type == ContentItemType.ROUTE }
            .map { it.entityId }

        val routeDataSet = RouteSelectData(
            originalRoutesSelectedInFolder = folderContentItems,
            routeSelectedInFolder = selectedCheckedItems.value,
            routes = routeRepository.getAllRoutes().first()
        )
        return routeDataSet
    }
}
