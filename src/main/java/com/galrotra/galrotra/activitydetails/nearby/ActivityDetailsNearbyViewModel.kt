/*
 * Loads the routes near a parent place for a nearby-routes screen and exposes the outcome as one
 * state flow. Navigation arguments supply the place id, identifiers and activity type. Init reads
 * the unit system in the background and watches connectivity, fetching on the first emission and
 * on each later online one. A fetch sets Loading, asks the repository, then builds a Success state
 * with zoom point, bounding box and converted routes, or Error or Offline on failure.
 * selectParentRoute separately highlights the parent place on the map.
 */
package com.galrotra.galrotra.activitydetails.nearby

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.common.geometry.getMiddleIndexPoint
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.coroutines.IODispatcher
import com.galrotra.core.log.Log
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXGeometry
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepository
import com.galrotra.galrotra.activitydetails.domain.toNearbyRoute
import com.galrotra.galrotra.activitydetails.nearby.state.ActivityDetailsNearbyState
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsDestinations
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.RenderedFeatures
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

@HiltViewModel
class ActivityDetailsNearbyViewModel @Inject constructor(
    private val activityDetailsRepository: ActivityDetailsRepository,
    private val getViewerHasBasicSubscriptionUseCase: GetViewerHasBasicSubscriptionUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val mapRepository: MapRepository,
    @IODispatcher ioDispatcher: CoroutineDispatcher,
    @ApplicationContext appContext: Context,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress before the first connectivity emission
     * triggers a fetch.
     */
    private val _state = MutableStateFlow<ActivityDetailsNearbyState>(
        ActivityDetailsNearbyState.Loading,
    )
    val state: StateFlow<ActivityDetailsNearbyState> = _state.asStateFlow()

    private val nearbyArgs: ActivityDetailsDestinations.NearbyRoutes =
        savedStateHandle.toRoute<ActivityDetailsDestinations.NearbyRoutes>()

    private val richPlaceId: String = nearbyArgs.richPlaceId
    private val identifiers: List<String> = nearbyArgs.identifiers
    private val activityType: ActivityDetailsActivity? = nearbyArgs.activityType

    /**
     * Completed once by the IO coroutine in init; fetchNearbyRoutes awaits it, so a fetch that
     * returns before preferences are read suspends until the unit system is known.
     */
    private val unitPreference = CompletableDeferred<UnitSystem>()

    /**
     * getAndSet returns the previous value, so only the first emission sees false and fetches even
     * when offline. For emissions false, false, true: fetch, skip, fetch.
     */
    private val launchedInitialDataJob: AtomicBoolean = AtomicBoolean(false)

    init {
        // Reading shared preferences is kept off the main dispatcher.
        viewModelScope.launch(ioDispatcher) {
            UnitSystem.fromSharedPreferences(appContext).let(unitPreference::complete)
        }

        // Refetch whenever connectivity comes back; the first emission triggers the initial load.
        viewModelScope.launch {
            // collectLatest cancels a fetch still in flight when connectivity changes. The first
            // emission sets the flag, so later offline emissions do not fetch.
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                if (!launchedInitialDataJob.getAndSet(true) || isOnline) {
                    fetchNearbyRoutes()
                }
            }
        }
    }

    /**
     * Launches its own coroutine, so collectLatest in init does not cancel this fetch when
     * connectivity changes.
     */
    fun retryFetchingRoutes() {
        viewModelScope.launch {
            fetchNearbyRoutes()
        }
    }

    /**
     * Clears any highlight first, then selects the first rendered feature whose adventureId equals
     * richPlaceId. Nothing is selected if the plugin or rendered features are null or nothing
     * matches.
     */
    fun selectParentRoute() {
        viewModelScope.launch {
            mapRepository.clearHighlightedFeature()
            mapRepository.featureQueryPlugin?.let { plugin ->
                val allLoadedFeatures: RenderedFeatures? = plugin.queryRenderedFeatures()

                // Only the firstFeature collection is searched.
                allLoadedFeatures?.firstFeature?.firstOrNull { feature ->
                    feature.adventureId == richPlaceId
                }?.let { topFeature ->
                    mapRepository.selectFeature(topFeature)
                }
            }
        }
    }

    /**
     * Precondition: identifiers must be non-empty and activityType non-null, otherwise the state
     * goes straight to Error without calling the repository.
     */
    suspend fun fetchNearbyRoutes() {
        if (identifiers.isEmpty() || activityType == null) {
            _state.update { ActivityDetailsNearbyState.Error }
            return
        }

        _state.update { ActivityDetailsNearbyState.Loading }

        val result = activityDetailsRepository.nearbyRoutes(
            activityType = activityType,
            identifiers = identifiers,
        )

        when (result) {
            is Success -> {
                // Awaited only on success, so a failing fetch never waits on preferences.
                val unitSystem = unitPreference.await()
                // A successful result with a null node is treated as Error.
                val queryNode: ActivityDetailsNearbyRoutesQuery.Node = result.value ?: return _state.update { ActivityDetailsNearbyState.Error }

                // Prefers the point at the geometry's middle index and falls back to the node's
                // location. An IllegalArgumentException from the conversion is logged and yields a
                // null point, so the state still becomes Success, just without a zoom point.
                val initialZoomPoint: ONXPoint? = try {
                    queryNode.geometry?.getMiddleIndexPoint()?.toONXPoint()
                        ?: queryNode.location?.toONXPoint()
                } catch (ex: IllegalArgumentException) {
                    Log.e("Invalid route geometry type: ${queryNode.geometry?.type()}", ex)
                    null
                }

                // Null when the node has no geometry.
                val initialZoomRegion: ONXBoundingBox? = queryNode.geometry
                    ?.toONXGeometry()
                    ?.toBoundingBox()

                // Edges with a null node or null preview model are dropped. Five edges, one with a
                // null node, give four routes.
                val routes: ImmutableList<ActivityDetailsRoutePreviewData> =
                    queryNode.nearbyRoutesConnection.edges.mapNotNull { edge: ActivityDetailsNearbyRoutesQuery.Edge1 ->
                        edge.node?.routeDetailsPreviewModel?.let { route ->
                            route.toNearbyRoute(activityType, unitSystem)
                        }
                    }.toImmutableList()

                // The subscription use case is invoked at this moment, so showUpsellBanner
                // reflects the viewer when the fetch completes.
                _state.update {
                    ActivityDetailsNearbyState.Success(
                        showUpsellBanner = getViewerHasBasicSubscriptionUseCase(),
                        parentRichPlaceId = richPlaceId,
                        parentQueryPoint = initialZoomPoint,
                        parentBBox = initialZoomRegion,
                        activityType = activityType,
                        nearbyRoutes = routes,
                    )
                }
            }
            is Failure, is Loading -> _state.update {
                // A Loading result is handled like Failure. Connectivity is checked at this point
                // to choose between Offline and Error.
                if (connectivityUtils.online) {
                    ActivityDetailsNearbyState.Error
                } else {
                    ActivityDetailsNearbyState.Offline
                }
            }
        }
    }
}
