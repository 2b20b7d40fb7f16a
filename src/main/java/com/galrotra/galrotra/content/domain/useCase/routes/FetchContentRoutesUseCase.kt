/*
 * Builds a live list of route markup data from the selected sort, content filter, highlighted
 * route IDs and title search. It rebuilds the list whenever any of those change. For each new set
 * of criteria, invoke reads one snapshot of all routes to look up share-author markup and which
 * routes sit in shared collections. It then runs every later route-list emission through extent
 * filtering, title filtering, sorting and markup conversion. flatMapLatest drops the previous
 * inner pipeline once criteria change. The map extent is read on each route emission rather than
 * observed.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.geometry.ONXPolygon
import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.RouteExtensions
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteMarkupListData
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.map.MapStateRepository
import com.galrotra.routing.util.Filter
import com.usercreatedcontent.domain.extensions.fetchRouteIds
import com.usercreatedcontent.domain.extensions.fetchShareAuthors
import com.usercreatedcontent.domain.extensions.filterByExtent
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Fetches routes based on the current criteria and augments them with additional markup data.
 */
class FetchContentRoutesUseCase(
    val routeRepository: RouteRepository,
    val markupRepository: WrapperMarkupRepository,
    val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    val featureContentSelectionRepository: FeatureContentSelectionRepository,
    val userRepository: UserRepository,
) {
    /**
     * These getters hand back the repository state flows directly; since each StateFlow always
     * holds a value, the combine in invoke emits as soon as it is collected.
     */
    fun getSelectedSortType(): StateFlow<SortType> {
        return contentFilterAndSortRepository.selectedContentRouteSort
    }

    fun getSelectedFilter(): StateFlow<ContentFilter> {
        return contentFilterAndSortRepository.selectedContentFilter
    }

    fun getSelectedCheckedItems(): StateFlow<Set<String>> {
        return featureContentSelectionRepository.highlightedRouteIDs
    }

    fun getTitleSearchFilter(): StateFlow<String> {
        return contentFilterAndSortRepository.titleSearchFilter
    }

    operator fun invoke(isExpanded: Boolean, boundary: ONXPolygon? = null): Flow<RouteMarkupListData> {
        val routes = combine(
            getSelectedSortType(),
            getSelectedFilter(),
            getSelectedCheckedItems(),
            getTitleSearchFilter(),
        ) { sort, filter, checked, titleSearchFilter ->
            RouteRefreshCriteria(sort, filter, checked, titleSearchFilter)
        }.flatMapLatest { routeRefresh ->
            val routesFlow = routeRepository.getAllRoutes()
            // Author markup and shared-folder IDs come from this first snapshot only, so later
            // route-list emissions reuse them until the criteria change.
            val currentRoutes = routesFlow.first()
            // A failed lookup becomes null through getOrNull and is passed on to the markup
            // conversion as is.
            val authorMarkupMap = markupRepository.fetchShareAuthors(currentRoutes.fetchShareAuthors()).getOrNull()
            // Suspends for one repository call per route before any list is emitted.
            val routeIdsInFolders = fetchRoutesInSharedFolders(currentRoutes.fetchRouteIds())
            routesFlow.map { routeList ->
                val currentMapFilterBoundingBox = fetchExtent()
                val hasMapFilter = fetchFilter(routeRefresh.filter).onMapOnly
                // An explicit boundary takes precedence over the on-map extent filter
                val filteredRoutes = if (boundary != null) {
                    routeList.filterByExtent(boundary)
                } else if (hasMapFilter && currentMapFilterBoundingBox != null) {
                    routeList.filterByExtent(currentMapFilterBoundingBox)
                } else {
                    routeList
                }
                // Case-insensitive substring match on the route name, applied after the spatial
                // filter.
                filteredRoutes.filter { it.name.contains(routeRefresh.titleFilter, ignoreCase = true) }
            }.map { routeList ->
                with(RouteExtensions) {
                    // Sorting runs on the already filtered list, and the checked set marks which
                    // entries are highlighted.
                    fetchSortedRoutes(
                        routeList,
                        routeRefresh.sort,
                    ).fetchRouteMarkupListData(
                        isExpanded,
                        routeRefresh.checked,
                        authorMarkupMap,
                        routeIdsInFolders,
                    )
                }
            }
        }
        return routes
    }

    /**
     * Copies both flags, though invoke reads only onMapOnly from the result.
     */
    fun fetchFilter(contentFilter: ContentFilter): Filter {
        return Filter(
            sharedByUser = contentFilter.sharedByUser,
            onMapOnly = contentFilter.onMapOnly,
        )
    }

    /**
     * Keeps the input order and checks routes one at a time; a failed lookup counts as having no
     * shared collections.
     */
    suspend fun fetchRoutesInSharedFolders(routeIds: List<String>): List<String> {
        val user = userRepository.currentUserIdOrEmpty
        val routesInSharedFolders = mutableListOf<String>()
        for (routeId in routeIds) {
            val sharedCollectionsForRoute = markupRepository.fetchSharedCollectionsForMarkup(routeId, user).getOrNull().orEmpty()
            if (sharedCollectionsForRoute.isNotEmpty()) {
                routesInSharedFolders.add(routeId)
            }
        }
        return routesInSharedFolders
    }

    /**
     * Returns the current value once rather than subscribing to changes.
     */
    fun fetchExtent(): ONXPolygon? {
        return MapStateRepository.extent.value
    }
}
