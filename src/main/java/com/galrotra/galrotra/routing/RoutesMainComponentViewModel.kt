package com.galrotra.galrotra.routing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.utils.equalsIgnoreOrder
import com.usercreatedcontent.domain.data.route.ComparisonRoute
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class RoutesMainComponentViewModel(
    val markupRepository: WrapperMarkupRepository,
    val routeRepository: RouteRepository,
) : ViewModel() {

    private val _allRoutes = MutableStateFlow<List<Route>>(emptyList())
    val allRoutes: StateFlow<List<Route>> =
        _allRoutes.asStateFlow()
    /**
     * Holds only the fields compared for change detection, taken from the last update,
     * so a later list is checked against it.
     */
    private val routeListCache = mutableListOf<ComparisonRoute>()

    /**
     * Keyed by contentItemId; true means hidden. If two routes share an id, the later one wins.
     */
    private val _isHiddenList = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val isHiddenList: StateFlow<Map<String, Boolean>> = _isHiddenList

    init {
        // Listening to route updates from the repository
        viewModelScope.launch {
            routeRepository.getAllRoutes().collect {
                handleRouteListUpdates(it)
            }
        }
    }

    /**
     * Each distinct sharedUserId is looked up once per call, one after another on the IO
     * dispatcher.
     */
    fun handleSharedRouteAuthors(routes: List<Route>) {
        // If there are any shared routes, we need to handle grabbing the author info here.
        val sharedUserIds = routes
            .filter { it.sharedUserId != null }
            .mapNotNull { it.sharedUserId }
            .distinct()

        viewModelScope.launch(Dispatchers.IO) {
            sharedUserIds.forEach { userId ->
                var isMissingLocally = false
                // Checking local storage to see if we have any info
                val localResult = runCatching<OtherAccountInfo?> {
                    markupRepository.fetchShareAuthorById(userId).getOrNull()
                }
                    .onSuccess {
                        isMissingLocally = it == null
                    }

                // The server is asked only when the local lookup ran without throwing and found
                // nothing. A thrown lookup skips the server and is logged below.
                if (isMissingLocally) {
                    // Didn't find it in local storage, so now we need to try to fetch it
                    runCatching {
                        markupRepository.fetchShareAuthorFromServer(userId)
                    }
                        .onSuccess { accountInfo ->
                            OtherAccountInfo.createAndSave(
                                userId,
                                accountInfo.firstName ?: "",
                                accountInfo.lastName ?: "",
                                accountInfo.photoUrl ?: ""
                            )
                        }
                        .onFailure(Timber::e)
                }

                localResult.onFailure(Timber::e)
            }
        }
    }

    fun handleRouteListUpdates(routes: List<Route>) {
        // Returns before the hidden map is touched.
        if (routes.isNullOrEmpty()) {
            // No routes, so clear the list
            _allRoutes.value = emptyList()
            routeListCache.clear()
            return
        }

        // This is used to compare the current list of routes to a previous list
        val newComparisonRouteList = routes.map { route ->
            ComparisonRoute(
                contentItemId = route.contentItemId,
                userId = route.userId,
                topLatitude = route.topLatitude,
                bottomLatitude = route.bottomLatitude,
                rightLongitude = route.rightLongitude,
                leftLongitude = route.leftLongitude,
                geometry = route.geometry,
                routeColor = route.routeColor,
                style = route.style,
                weight = route.weight
            )
        }

        // This is used to figure out if each route is hidden or not
        _isHiddenList.value = routes.associate { route ->
            Pair(
                route.contentItemId,
                route.isVisible.not()
            )
        }

        // This checks to see if any of the routes have been added, removed, or changed.  If a change is detected
        // then we publish the new routes list.
        if (newComparisonRouteList.equalsIgnoreOrder(routeListCache).not()) {
            // isVisible is not part of ComparisonRoute, so a visibility-only change leaves
            // allRoutes as is. That change is published through isHiddenList, which is set on
            // every non-empty update.
            _allRoutes.value = routes
        }

        // Updating the route list cache to contain the new items (i.e. removing what's in the cache and
        // adding in all of the new items)
        routeListCache.clear()
        // Replaced after the comparison so the check above sees the previous list.
        routeListCache.addAll(newComparisonRouteList)
    }
}
