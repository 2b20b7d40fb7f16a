/*
 * Loads one ski-tour route for the route overview card and publishes it as a state flow holding
 * loading and offline flags plus offline and online content. The route id and identifiers are read
 * once, at construction, from the nav stack's current content params. The init block fetches on
 * the first connectivity emission and again on each later emission that reports online. A fetch
 * asks the repository by id or by identifiers, falls back to the map tiles, then focuses the route
 * on the map and, at most once per instance, sends card analytics.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.util.getAnalyticsName
import com.galrotra.backcountry.ski.util.getAnalyticsTypeName
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRouteOfflineContent
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.useractions.UserActionRepository
import com.galrotra.useractions.data.UserViewedType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class SkiTourRouteOverviewViewModel(
    private val mapRepository: MapRepository,
    private val skiTourRepository: SkiTourRepository,
    private val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    private val logUserAction: UserActionRepository,
    ioDispatcher: CoroutineDispatcher,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    richContentRepository: RichContentRepository,
): BaseSkiTourDetailsChildViewModel(
    connectivityUtils = connectivityUtils,
    viewerRepository = viewerRepository,
    userUnitsUseCase = userUnitsUseCase,
    ioDispatcher = ioDispatcher,
    richContentRepository = richContentRepository
) {

    private val _state = MutableStateFlow(SkiTourRouteOverviewState(false, false, null, null))
    val state: StateFlow<SkiTourRouteOverviewState> = _state.asStateFlow()

    /**
     * Read only once, so later nav stack changes do not reach this instance; when null, both the
     * id and the identifiers are empty and fetchRouteData only marks the state offline.
     */
    private val navArgs: GuideBookNavigation? = skiTourDetailsNavStack.currentContentParams.value?.first
    /**
     * Mutable because a lookup by identifiers fills it from the returned route, so later focus and
     * view logging have an id.
     */
    private var routeKgId = navArgs?.routeId ?: ""
    private val routeIdentifiers = navArgs?.routeIdentifiers ?: emptyList()
    private val origin = navArgs?.origin
    private val shareLinkId = navArgs?.shareLinkId

    /**
     * Set from the UI and sampled only when the card-loaded event is built.
     */
    private val isBottomSheetFullHeight = AtomicBoolean(false)
    /**
     * Last geometry from the repository or the tiles; it stays null until one of them supplies
     * one.
     */
    private var routeGeometry: Geometry? = null

    /**
     * Held so that a new focusRoute call cancels a focus that is still running.
     */
    private var focusJob: Job? = null

    private val launchedInitialDataJob = AtomicBoolean(false)

    /**
     * Limits the card-loaded event to one per instance, although retries and reconnects run
     * fetchRouteData again.
     */
    private val sentCardLoadedEvent = AtomicBoolean(false)

    init {
        viewModelScope.launch {
            // collectLatest cancels a fetch still in progress when connectivity emits again.
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                if (launchedInitialDataJob.getAndSet(true) && !isOnline) return@collectLatest

                val unitSystem = unitSystemPreference.await()
                fetchRouteData(unitSystem)
            }
        }
    }

    override fun onCleared() {
        // Closing this card returns the shared nav stack to the content shown before it.
        skiTourDetailsNavStack.loadPreviousContent()
    }

    fun retryFetchingRoute() {
        // Not gated on connectivity, so a retry also runs while offline.
        viewModelScope.launch {
            val unitSystem = unitSystemPreference.await()
            fetchRouteData(unitSystem)
        }
    }

    fun focusRoute() {
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            // With a blank id the launched job does nothing.
            if (routeKgId.isNotBlank()) {
                skiTourDetailsHighlightManager.focusRoute(
                    routeKgId, routeGeometry
                )
            }
        }
    }

    fun updateElevationScrubbing(scrubbingData: ElevationScrubbingData) {
        mapRepository.setElevationScrubbingData(scrubbingData)
    }

    fun clearElevationScrubbing() {
        // Null removes the scrubbing data from the map.
        mapRepository.setElevationScrubbingData(null)
    }

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isBottomSheetFullHeight.set(isFullHeight)
    }

    suspend fun fetchRouteData(unitSystem: UnitSystem) {
        // Without any id there is nothing to query, so the card shows offline and no request is
        // made.
        if (routeKgId.isBlank() && routeIdentifiers.isEmpty()) {
            _state.update { it.copy(isOffline = true) }
            return
        }
        _state.update { it.copy(isLoading = true, isOffline = false) }

        val routeResult = when {
            // The id lookup is preferred; identifiers are used only while no id is known.
            routeKgId.isBlank() -> skiTourRepository.skiRouteDetailsByIdentifiers(routeIdentifiers)
            else -> skiTourRepository.skiRouteDetailsById(routeKgId)
        }
        with(routeResult) {
            // Failure and Loading are handled alike, both leading to the tile fallback.
            val snowRoute = when (this) {
                is Failure, is Loading -> null
                is Success -> value
            }

            if (snowRoute != null) {
                if (routeKgId.isBlank()) {
                    // Adopts the repository's id so that focusRoute and the tile fallback work on
                    // later fetches.
                    routeKgId = snowRoute.id
                }
                snowRoute.geometry?.let {
                    routeGeometry = it
                    // focusRoute launches its own job, so this fetch does not wait for the map.
                    focusRoute()
                }
                val offlineContent = snowRoute.toSkiTourRouteOfflineContent(unitSystem)
                val onlineContent = snowRoute.toSkiTourRouteOnlineContent(unitSystem)
                _state.update {
                    it.copy(
                        offlineContent = offlineContent,
                        onlineContent = onlineContent
                    )
                }
                // Logged on every successful fetch, including refetches after reconnecting.
                logUserAction.viewAction(snowRoute.name, routeKgId, UserViewedType.SnowRoute)
            } else {
                // Fall back to the route feature from the map tiles
                val feature = if (routeKgId.isBlank()) null else fetchRouteFromTiles(routeKgId)
                feature?.feature?.geometry()?.let {
                    routeGeometry = it
                    focusRoute()
                }
                val offlineContent = feature?.toSkiTourRouteOfflineContent(unitSystem)
                // Offline is shown when online (the repository failed despite connectivity) or
                // when no tile feature was found; for example, offline with a tile feature gives
                // false and shows tile content. Online content from an earlier fetch is left in
                // place.
                _state.update {
                    it.copy(
                        isOffline = baseState.value.isOnline || feature == null,
                        offlineContent = offlineContent
                    )
                }
            }
        }
        // Runs after both branches, so loading always ends once a fetch completes.
        _state.update { it.copy(isLoading = false) }

        // The flag is set even if the event is skipped for lack of offline content, so later
        // fetches never send it.
        if (!sentCardLoadedEvent.getAndSet(true)) {
            sendCardLoadedEvent()
        }
    }

    /*
     * Only send on the initial card load.
     * Don't send if we just go online/offline and re-fetch data.
     * Dont send in the error state.
     */
    private suspend fun sendCardLoadedEvent() {
        // The event needs the offline content's id and name; without them nothing is sent.
        val offlineContent = state.value.offlineContent ?: return

        // Share-link receipt is reported only for deep-link origins with a known location; a
        // missing link id is sent as an empty string.
        if (origin == Origin.DEEPLINK && offlineContent.location != null) {
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.ShareLinkReceived(
                    linkId = shareLinkId.orEmpty(),
                    coordinates = offlineContent.location
                )
            )
        }

        // Fields taken from online content are null when it failed to load; the content type is
        // always the analytics name of UNKNOWN.
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                kgId = offlineContent.id,
                contentName = offlineContent.name,
                contentType = SkiTourRouteType.UNKNOWN.getAnalyticsTypeName(),
                originContentType = navArgs?.originContentType,
                sourceName = state.value.onlineContent?.publisher?.name,
                location = offlineContent.location,
                promotionReasons = listOfNotNull(
                    state.value.onlineContent?.promotion?.getAnalyticsName()
                ),
                origin = origin?.origin,
                latestTrailReportValue = null,
                trailReportExists = null,
                commentExists = null,
                communityStarRating = null,
                localExpertRatings = null,
                photoCount = state.value.onlineContent?.photos?.size,
                isFavorited = state.value.onlineContent?.isFavorited,
                isCardFullHeight = isBottomSheetFullHeight.get()
            )
        )
    }

    suspend fun fetchRouteFromTiles(kgId: String): RequestedFeature? {
        val guideBookMapPlugin =
            mapRepository.guideBookMapPlugin ?: return null
        // Only the first matching feature is used.
        return guideBookMapPlugin.queryGuideBookRoutesById(kgId)?.firstOrNull()
    }

}
