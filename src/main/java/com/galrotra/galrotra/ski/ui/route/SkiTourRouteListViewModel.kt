/*
 * Loads ski tour route previews for a set of zones and a route type, both read from saved
 * navigation arguments, and publishes them as a StateFlow of loading, success or failure. The init
 * block listens to connectivity and calls fetchRoutes. fetchRoutes queries the repository for each
 * zone in parallel, drops the route the parent screen is showing, and merges the results. Missing
 * or undecodable arguments turn the state into a fixed failure, and the repository is not called.
 * Separately, focusParentContent asks the highlight manager to focus the zone, route or region of
 * the parent content, which is captured from the nav stack at construction.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.ui.model.toSnowRoutePurpose
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.guidebook.GuidebookGeometryType
import com.galrotra.backcountry.guidebook.toGuidebookGeometryType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteListState
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import java.util.concurrent.atomic.AtomicBoolean

internal class SkiTourRouteListViewModel(
    private val skiTourRepository: SkiTourRepository,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    private val defaultDispatcher: CoroutineDispatcher,
    skiTourDetailsNavStack: SkiTourDetailsNavStack,
    savedStateHandle: SavedStateHandle,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    ioDispatcher: CoroutineDispatcher,
    userUnitsUseCase: UserUnitsUseCase,
    richContentRepository: RichContentRepository
) : BaseSkiTourDetailsChildViewModel(
    connectivityUtils,
    viewerRepository,
    userUnitsUseCase,
    ioDispatcher,
    richContentRepository
) {
    /**
     * Decodes "zone_ids" as a serialized list of strings. A missing key or a decoding error yields
     * an empty list, which fetchRoutes treats as missing parameters.
     */
    val zoneIds: List<String> =
        savedStateHandle.get<String>("zone_ids")?.let {
            try {
                backcountrySerializer.decodeFromString<List<String>>(it)
            } catch (e: SerializationException) {
                Log.e("Failed to decode zone IDs: $it", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("Failed to decode zone IDs: $it", e)
                null
            }
        } ?: listOf()
    /**
     * Null when the key is absent or decoding fails, and either case leads to the
     * missing-parameters failure.
     */
    val routeType: SkiTourRouteType? =
        savedStateHandle.get<String>("route_type")?.let {
            try {
                backcountrySerializer.decodeFromString<SkiTourRouteType>(it)
            } catch (e: SerializationException) {
                Log.e("Failed to decode route type: $it", e)
                null
            } catch (e: IllegalArgumentException) {
                Log.e("Failed to decode route type: $it", e)
                null
            }
        }
    /**
     * Read once, from the nav stack's value at construction, so later changes to the stack do not
     * update the parent geometry or the route to omit.
     */
    private val parentContent =
        skiTourDetailsNavStack.currentContentParams.value?.first
    private val parentGeometryType = parentContent?.toGuidebookGeometryType()
    /**
     * The parent's route id is excluded from the fetched list so the route being viewed is not
     * listed again. It is null when there is no parent content.
     */
    private val currentRouteIdToOmit = parentContent?.routeId

    /**
     * getAndSet returns false only on the first call, so the first connectivity emission fetches
     * whether online or not.
     */
    private val launchedInitialDataJob = AtomicBoolean(false)

    /**
     * One instance serves both the initial state and the early exit in fetchRoutes.
     */
    private val missingParamsFailure = Failure<SkiTourRouteListState>("Missing parameters")

    /**
     * Starts as Loading when both arguments are present, so the UI shows progress before the first
     * fetch finishes. Otherwise it starts as the missing-parameters failure.
     */
    private val _state =
        MutableStateFlow<ONXResult<SkiTourRouteListState>>(
            if (zoneIds.isNotEmpty() && routeType != null) {
                Loading()
            } else {
                missingParamsFailure
            }
        )

    val state: StateFlow<ONXResult<SkiTourRouteListState>>
        get() = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Fetch once on the first emission, then again whenever the device is online.
            connectivityUtils.onlineFlow.collectLatest { online ->
                if (!launchedInitialDataJob.getAndSet(true) || online) {
                    // The first emission flips the flag, so later offline emissions skip the
                    // fetch. collectLatest cancels a fetch still running when a new
                    // connectivity value arrives.
                    fetchRoutes()
                }
            }
        }
    }

    /**
     * Does nothing when the parent has no geometry type or the matching id is null or blank. Only
     * the ROUTE branch runs inside viewModelScope, so focusing a route happens asynchronously and
     * is cancelled with the view model.
     */
    fun focusParentContent() {
        parentGeometryType?.let {
            when (it) {
                GuidebookGeometryType.ZONE -> {
                    val zoneId = parentContent?.zoneId
                    // This return leaves focusParentContent entirely, not just the let block.
                    if (zoneId.isNullOrBlank()) {
                        return
                    }
                    skiTourDetailsHighlightManager.focusZone(zoneId)
                }
                GuidebookGeometryType.ROUTE -> {
                    val routeId = parentContent?.routeId
                    if (routeId.isNullOrBlank()) {
                        return
                    }
                    viewModelScope.launch {
                        skiTourDetailsHighlightManager.focusRoute(routeId)
                    }
                }
                GuidebookGeometryType.REGION -> {
                    val regionId = parentContent?.regionId
                    if (regionId.isNullOrBlank()) {
                        return
                    }
                    skiTourDetailsHighlightManager.focusRegion(regionId)
                }
            }
        }
    }

    /**
     * Launches a fetch outside the connectivity collector, so collectLatest does not cancel it. It
     * can overlap a connectivity-triggered fetch, and whichever finishes last sets the state.
     */
    fun retryRoutesFetch() {
        viewModelScope.launch {
            fetchRoutes()
        }
    }

    private suspend fun fetchRoutes() {
        if (zoneIds.isNotEmpty() && routeType != null) {
            withContext(defaultDispatcher) {
                // The previous value is discarded, so this only resets to Loading, replacing a
                // prior Success or Failure while the fetch runs.
                _state.getAndUpdate { Loading() }
                val snowRoutePurpose = routeType.toSnowRoutePurpose()
                // Every async is started before any await, so the per-zone repository calls run
                // concurrently and inherit defaultDispatcher. flatMap awaits them in list order,
                // so output keeps zone order. For example, zones [A, B] returning two routes and
                // none give A's two routes. A Failure or Loading from a zone counts as no routes,
                // so one failing zone does not fail the list.
                val fetchedRoutes = zoneIds
                    .map { zoneId ->
                        async {
                            when (val routesResult = skiTourRepository.skiRoutesInZone(
                                zoneId,
                                snowRoutePurpose
                            )) {
                                is Failure ->
                                    emptyList()
                                is Loading ->
                                    emptyList()
                                is Success ->
                                    routesResult.value.orEmpty().mapNotNull { ski ->
                                        if (ski.id != currentRouteIdToOmit) {
                                            // Each preview is built with the unit preference from
                                            // the base view model, awaited per route.
                                            ski.toSkiTourRoutePreviewData(unitSystemPreference.await())
                                        } else {
                                            null
                                        }
                                    }
                            }
                        }
                    }
                    .flatMap { it.await() }
                // An empty merged list becomes a Failure. Zones that all fail, all return nothing,
                // or hold only the omitted route therefore look the same to the UI.
                val finalResult = if (fetchedRoutes.isNotEmpty()) {
                    Success(
                        SkiTourRouteListState(
                            routes = fetchedRoutes.toImmutableList()
                        )
                    )
                } else {
                    Failure("Error fetching routes")
                }
                _state.getAndUpdate { finalResult }
            }
        } else {
            // Reached only when an argument is missing; it sets the failure again after a retry or
            // reconnect.
            _state.getAndUpdate { missingParamsFailure }
            return
        }
    }
}
