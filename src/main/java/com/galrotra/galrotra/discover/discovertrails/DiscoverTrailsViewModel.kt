/*
 * Drives a Discover sheet's list content from map state: it picks, per map mode and vertical,
 * which content to load around the map center and writes it into one shared DiscoverTrailsState
 * flow. Loads are started by init() collectors (map ready, rich content updates, search-this-area
 * requests), by map motion that the ViewModel watches for its whole life, and by bindings such as
 * onSeeAllGroup. updateTrails and loadNextRegionPage share a single job field, so starting either
 * cancels any load still running. init() must run before search-this-area and map-ready events can
 * reach updateTrails.
 */
package com.galrotra.galrotra.discover.discovertrails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.guidebook.GuideBookRepository
import com.galrotra.backcountry.mountainproject.data.repo.MountainProjectRepository
import com.galrotra.backcountry.mountainproject.ui.state.ClimbCardOrigin
import com.galrotra.backcountry.mountainproject.util.toClimbAreaListItemData
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.common.utils.round
import com.galrotra.core.map.TileUtils
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.discover.discovertrails.model.FeatureItem
import com.galrotra.galrotra.featureaccess.features.OffroadTrailsFeatureAccess
import com.galrotra.galrotra.featurequery.richcontent.RichContentResolver
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toSeeAllEventOrigin
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.map.PanningEvent
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.mapmode.appliedFilterCount
import com.galrotra.galrotra.searchthisarea.SearchThisAreaButtonService
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.handleVerticalSpecificBehaviorAsync
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel
import com.galrotra.core.coroutines.IODispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class DiscoverTrailsViewModel @Inject constructor(
    internal val richContentRepository: RichContentRepository,
    private val guideBookRepository: GuideBookRepository,
    private val mountainProjectRepository: MountainProjectRepository,
    private val viewerRepository: ViewerRepository,
    private val userUnit: UserUnitsUseCase,
    internal val mapRepository: MapRepository,
    internal val connectivityUtils: ConnectivityUtils,
    private val send: SendAnalyticsEventUseCase,
    private val searchThisAreaButtonService: SearchThisAreaButtonService,
    private val preferencesDataSource: PreferencesDataSource,
    @IODispatcher internal val ioDispatcher: CoroutineDispatcher,
    internal val richContentResolver: RichContentResolver,
    private val offroadTrailsFeatureAccess: OffroadTrailsFeatureAccess
) : ViewModel() {

    // region Main Call Flow

    fun init(
        isHostedInFeatureQueryFragment: Boolean,
    ) {
        // Cancels the collectors from any earlier init() call so that calling init() again does
        // not leave duplicate subscriptions each triggering updateTrails.
        sessionJobs.forEach { it.cancel() }
        // Start from a fresh state, keeping only the current origin
        _state.update {
            DiscoverTrailsState(
                isLoading = true,
                isHostedInFeatureQueryFragment = isHostedInFeatureQueryFragment,
                currentOrigin = it.currentOrigin
            )
        }

        viewModelScope.launch {
            // Of the four branches, only the third can be true, and only when the viewer check
            // passes; every other branch hides the recently viewed section, so its routes are not
            // fetched.
            val showRecentlyViewed = handleVerticalSpecificBehavior(
                { false },
                { false },
                { viewerRepository.isViewerAPayingOrTrialUser() },
                { false }
            )
            val recentlyViewedRoutes =
                if (showRecentlyViewed) {
                    richContentRepository.getRecentlyViewedRoutes()
                } else {
                    emptyList()
                }
            _state.update {
                it.copy(
                    showRecentlyViewed = showRecentlyViewed,
                    recentlyViewedRoutes = recentlyViewedRoutes
                )
            }
        }

        // Runs on the IO dispatcher because it waits for the first stored preference value; a
        // missing value (null) leaves the section expanded.
        viewModelScope.launch(ioDispatcher) {
            _state.update {
                it.copy(
                    isRecentlyViewedExpanded = preferencesDataSource
                        .fetchBooleanPreference("recentlyViewedCollapsedState")
                        .first() ?: true
                )
            }
        }

        // combine emits only after both the subscription and the map mode have produced a value,
        // then again on each change of either one; a mode that is not Known is passed on as a null
        // mode.
        val subscriptionJob = viewSubscription.combine(mapMode) { subscription, mapModeState ->
            _state.update { state ->
                val mapMode = (mapModeState as? MapModeState.Known)?.mapMode
                state.withSubscription(subscription, mapMode)
            }
        }.launchIn(viewModelScope)

        // Only a true readiness value starts a load; false values are ignored.
        val mapReadyJob = mapRepository.mapReady.onEach { ready ->
            if (ready) updateTrails(false)
        }.launchIn(viewModelScope)

        // Ignores search-this-area requests when the viewer lacks membership access or the mode
        // cannot auto-query.
        val staJob = viewModelScope.launch {
            searchThisAreaButtonService.staRequested.collect {
                if (canSearchThisArea()) {
                    // Saved before the flag is reset below, because
                    // fetchPromoRoutesOrDiscoverContent reads it to send the list-updated event
                    // only when this search follows a completed one.
                    staAfterCompletedSearch = _state.value.firstSearchComplete
                    setHasSentEvent(false)
                    setFirstSearchComplete(false)
                    updateTrails(true)
                }
            }
        }

        val richContentJob = viewModelScope.launch {
            richContentRepository.getRichContentUpdated().collect {
                updateTrails(false)
            }
        }
        // Kept so the next init() can cancel these four; the two one-shot launches above finish on
        // their own and are not tracked.
        sessionJobs = listOf(subscriptionJob, mapReadyJob, staJob, richContentJob)
    }

    fun clearFeatureQueryHighlight() = mapRepository.clearHighlightedFeature()

    /**
     * Read again on each access, so it can differ between two reads during one load.
     */
    val mapModeOrNull: MapMode? get() = richContentRepository.getCurrentModeOrNull()

    // endregion

    // region Properties

    internal val _state = MutableStateFlow(DiscoverTrailsState())
    val state: StateFlow<DiscoverTrailsState> = _state

    /**
     * The LiveData is turned into a flow, so it is observed only while something collects it, here
     * the combine in init().
     */
    private val viewSubscription: Flow<Subscription> = viewerRepository.subscriptionLiveData.asFlow()
    val mapMode: StateFlow<MapModeState> = richContentRepository.getCurrentMode()

    private val _isDiscoverVisible = MutableStateFlow(false)
    val isDiscoverVisible: StateFlow<Boolean> = _isDiscoverVisible

    val filterConfig: StateFlow<MapModeFilterConfig?> = richContentRepository.getMapModeFilterConfig()

    /**
     * The single in-flight content load, shared by updateTrails and loadNextRegionPage; each
     * cancels it before storing its own job.
     */
    private var job: Job? = null

    private var sessionJobs: List<Job> = emptyList()

    /**
     * True when a search-this-area request arrived after a search had already completed; it stays
     * set until the next request overwrites it.
     */
    private var staAfterCompletedSearch = false

    data class MapMotionState(
        val panEvent: PanningEvent,
        val isVisible: Boolean,
        val mode: MapModeState
    )

    /**
     * Emits a new snapshot whenever any of the three inputs changes, once all three have emitted
     * at least once.
     */
    private val mapMotionEvents: Flow<MapMotionState> = combine(
        mapRepository.panningEvent,
        isDiscoverVisible,
        mapMode
    ) { panEvent, isVisible, mode ->
        MapMotionState(panEvent, isVisible, mode)
    }

    /**
     * Collected for the ViewModel's whole life, not per init() session, so the sessionJobs cancel
     * in init() does not stop it.
     */
    init {
        viewModelScope.launch {
            mapMotionEvents.collect { handleMapMotion(it) }
        }
    }

    /**
     * Example: panning while the sheet is visible in MTB mode, with membership, marks the area
     * unsearched and shows the button; with no membership, nothing happens while panning and a
     * STOPPED event with the sheet visible reloads directly.
     */
    fun handleMapMotion(mapMotionState: MapMotionState) {
        // Motion is ignored until the map mode is known.
        if (mapMotionState.mode !is MapModeState.Known) return

        val isSearchable = canSearchThisArea()
        val isAutoQuerying = canAutoQueryMap()
        val panning = mapMotionState.panEvent.type == PanningEvent.Type.PANNING
        val stopped = mapMotionState.panEvent.type == PanningEvent.Type.STOPPED

        when {
            // Panning with Discover visible leaves the area unsearched
            panning && mapMotionState.isVisible && isSearchable -> {
                areaIsUnsearched()
            }

            // Panning while Discover is hidden resets the first search
            panning && !mapMotionState.isVisible && isSearchable -> {
                setFirstSearchComplete(false)
            }

            // Auto-query once the map stops, when search this area is not available
            stopped && mapMotionState.isVisible && isAutoQuerying && !isSearchable -> {
                updateTrails(false)
            }
        }
    }

    // endregion

    // region Helpers

    suspend fun getRichContentPreviewsAsync(
        point: ONXPoint,
        searchThisArea: Boolean
    ): Deferred<List<RichContentPlaceDomain>> = supervisorScope {
        // supervisorScope returns only after its async child has finished, so the Deferred comes
        // back already completed; a failure is kept inside it instead of cancelling the caller,
        // and awaitCatching turns it into null.
        async {
            richContentResolver.getRichContentPreviews(point, searchThisArea)
        }
    }

    suspend fun getRenderedTrailsAsync(
        point: ONXPoint
    ): Deferred<List<FeatureItem>> = supervisorScope { async { fetchRenderedTrails(point) } }

    /**
     * Cancellation is rethrown so cancelling the job still stops the coroutine; any other error is
     * logged and becomes null, which callers treat as an empty result.
     */
    suspend fun <T> Deferred<T>.awaitCatching(): T? = try {
        await()
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        null
    }

    // endregion

    // region Rich Content

    fun updateTrails(
        searchThisArea: Boolean
    ) {
        // Only the latest request may update the list; a load already running is cancelled first.
        job?.cancel()

        job = viewModelScope.launch {
            // check SNOW separately
            val isNetworkingAllowed =
                if (_state.value.mapMode == MapMode.SNOW &&
                    handleVerticalSpecificBehavior({ false }, { false }, { true }, { false })
                ) {
                    isGuideBookLayerVisible(richContentRepository)
                } else {
                    isAnyTrailLayerVisible(richContentRepository)
                }

            // hasLocalExpertClassic is reset here and set again only in the third vertical branch
            // of handleRichContentResponse.
            _state.update {
                it.copy(
                    isLoading = true,
                    mapMode = mapModeOrNull,
                    unit = userUnit(),
                    isCentryContentAllowed = isNetworkingAllowed,
                    isSearchTriggered = searchThisArea,
                    hasLocalExpertClassic = false
                )
            }
            try {
                // Get the current map center
                val mapCenter = mapRepository.getCenter()
                // With no map center nothing is fetched, but the finally block still clears the
                // searching state.
                if (mapCenter != null) {
                    // fetch Promoted Routes or Discover content
                    fetchPromoRoutesOrDiscoverContent(mapCenter, searchThisArea)
                }
            } catch (e: Throwable) {
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
            } finally {
                // This coroutine updates the state when it was not cancelled, or when no other
                // load is active; a run cancelled by a newer load skips the update so the newer
                // load stays in the loading state.
                if (!coroutineContext.job.isCancelled || (job?.isActive != true)) {
                    _state.update {
                        it.setSearching(false).copy(firstSearchComplete = true)
                    }
                }
            }
        }
    }

    suspend fun fetchPromoRoutesOrDiscoverContent(
        point: ONXPoint,
        searchThisArea: Boolean
    ) {
        // seeAllGroup selects the source: null loads the normal Discover previews, RecentlyViewed
        // reuses the list fetched in init(), and any other group asks the repository for that one
        // group.
        when (val group = _state.value.seeAllGroup) {
            null -> {
                val asyncRichContent = getRichContentPreviewsAsync(point, searchThisArea)
                val resultCount = handleRichContentResponse(
                    point,
                    asyncRichContent.awaitCatching().orEmpty(),
                    searchThisArea
                )

                // The count sent is the total from handleRichContentResponse, and the location is
                // the rounded latitude and longitude joined as "lat, lon".
                if (staAfterCompletedSearch && searchThisArea) {
                    val location =
                        "${point.latitude.round(5)}, ${point.longitude.round(5)}"
                    send(
                        AnalyticsEvent.DiscoverCardListUpdated(
                            resultCount,
                            location
                        )
                    )
                }
            }

            DiscoverPromotedRouteGroup.RecentlyViewed -> {
                val recentlyViewedRoutes = _state.value.recentlyViewedRoutes
                _state.update { it.copy(richContent = recentlyViewedRoutes) }
                // The see-all analytics event is sent only for plain loads, not for
                // search-this-area reloads of the same group.
                if (!searchThisArea) {
                    send(
                        AnalyticsEvent.DiscoverCardSeeAll(
                            group.toSeeAllEventOrigin(),
                            recentlyViewedRoutes.size
                        )
                    )
                }
            }

            else -> {
                // The visible map envelope limits the group query only for search-this-area;
                // otherwise the query gets a null envelope with the center point.
                val mapEnvelope = if (searchThisArea) mapRepository.getEnvelope() else null
                val groupContent = richContentRepository.getSingleDiscoverGroup(
                    group to mapEnvelope,
                    point
                )
                _state.update { it.copy(richContent = groupContent) }

                if (!searchThisArea) {
                    send(
                        AnalyticsEvent.DiscoverCardSeeAll(
                            group.toSeeAllEventOrigin(),
                            groupContent.size
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns up to 20 rendered trails, offroad trails first, each list sorted by distance to [point].
     */
    suspend fun fetchRenderedTrails(point: ONXPoint): List<FeatureItem> =
        filterValidFeaturesByAppFlavor(mapRepository.fetchRenderedFeatures(20, true))
            .let { mapboxTrails ->
                val offroadTrails = if (offroadTrailsFeatureAccess.hasFeatureAccess.firstOrNull() == true) {
                    // Offroad trails are queried only when the first value of the access flow is
                    // true; an empty flow gives null and counts as no access.
                    toOffroadTrailDiscoverNearbyTrailItems(mapRepository.queryOffroadTrailFeatures(20, true))
                } else {
                    emptyList()
                }
                // Example: 15 offroad and 10 other trails give all 15 offroad trails, nearest
                // first, followed by the 5 nearest other trails.
                val qualifyingTrails = offroadTrails.sortByDistanceTo(point) + mapboxTrails.sortByDistanceTo(point)
                qualifyingTrails.take(20)
            }

    /**
     * Returns the number of results for analytics; what it counts depends on the vertical branch
     * and map mode.
     */
    suspend fun handleRichContentResponse(
        point: ONXPoint,
        richContent: List<RichContentPlaceDomain>,
        searchThisArea: Boolean
    ): Int {
        var resultCount = 0
        // The first and fourth vertical branches do nothing, so for them the state is unchanged
        // and the count stays 0.
        handleVerticalSpecificBehaviorAsync(
            {},
            {
                // This waits for the rendered trails to finish, then writes the places; the trails
                // go into the state after them.
                val renderedTrails = getRenderedTrailsAsync(point)
                _state.update { it.withPlaces(richContent) }
                val trailsList = renderedTrails.awaitCatching()
                _state.update { it.withFeatures(trailsList ?: emptyList()) }
                // Example: 7 rendered trails and 3 places give a count of 10; a failed trail fetch
                // counts as 0 trails.
                resultCount += (trailsList?.size ?: 0) + richContent.size
            },
            {
                _state.update {
                    it.copy(hasLocalExpertClassic = richContent.hasLocalExpertClassic())
                }
                if (shouldShowGuideBook()) {
                    // In guidebook mode only the snow regions are counted, not the rich content
                    // places, and a null region list counts as 0.
                    resultCount += supervisorScope {
                        val snowRegions = getSnowRegions(point, 0, searchThisArea)
                        _state.update {
                            it.withPlaces(richContent).withSnowRegions(snowRegions)
                        }
                        snowRegions?.size ?: 0
                    }
                } else if (!shouldShowClimbAreas()) {
                    val groupedRoutes = richContentRepository.getGroupedDiscoverRoutes(point)
                    val immutableMap = groupedRoutes.toImmutableMap()
                    // filter out groupedRoutes from richContent to show in See All screen
                    val groupedRouteIds = immutableMap.values.flatMap { it.map { model -> model.id } }.toList()
                    // Example: places with ids a, b, c and a group holding b leave a and c in the
                    // list, yet resultCount below still adds 3, the size before filtering.
                    val uniqueContent = richContent.filter { item ->
                        groupedRouteIds.contains(item.id).not()
                    }
                    _state.update {
                        it.withPlaces(uniqueContent).copy(
                            mapMode = mapModeOrNull,
                            richContentResponseJson = immutableMap
                        )
                    }
                    resultCount += richContent.size
                } else {
                    // When offline, no request is made and null reaches withClimbAreas, so the
                    // count adds 0.
                    val result =
                        if (connectivityUtils.offline) null else mountainProjectRepository.fetchDiscoverAreas()?.areas
                    _state.update { discoverState ->
                        discoverState.withClimbAreas(result?.map { area ->
                            area.toClimbAreaListItemData(null, null, "", ClimbCardOrigin.DISCOVER_CARD, false)
                        })
                    }
                    resultCount += result?.size ?: 0
                }
            },
            {}
        )
        return resultCount
    }

    /**
     * Both checks are false inside the feature query fragment, so there the content follows the
     * grouped-routes path even in SNOW or CLIMB mode.
     */
    fun shouldShowGuideBook() =
        !state.value.isHostedInFeatureQueryFragment &&
            mapModeOrNull == MapMode.SNOW
    fun shouldShowClimbAreas() =
        !state.value.isHostedInFeatureQueryFragment &&
            mapModeOrNull == MapMode.CLIMB

    fun setDiscoverVisible(isVisible: Boolean) {
        _isDiscoverVisible.update { isVisible }
    }

    /**
     * The state changes at once for the UI; the value is written to the same preference key that
     * init() reads back.
     */
    fun saveCollapsedState(expanded: Boolean) {
        _state.update { it.copy(isRecentlyViewedExpanded = expanded) }
        viewModelScope.launch(ioDispatcher) {
            preferencesDataSource.editBooleanPreference(
                "recentlyViewedCollapsedState",
                expanded
            )
        }
    }

    // endregion

    // region Guidebook

    suspend fun getSnowRegions(
        point: ONXPoint,
        loadedRegionCount: Int,
        searchThisArea: Boolean = false
    ): List<SnowRegionPreviewModel>? {
        // A null filter config counts as zero applied filters; the filter row is shown only when
        // no filters are applied.
        val noFiltersApplied = (filterConfig.value?.appliedFilterCount() ?: 0) == 0
        _state.update { discoverState ->
            discoverState.copy(shouldShowFilters = noFiltersApplied)
        }
        // Offline or with any filter applied, an empty list is returned, not null, so no regions
        // are shown.
        if (!connectivityUtils.offline && noFiltersApplied) {
            if (searchThisArea) {
                // Search-this-area queries the top half of the visible map; with no envelope it
                // returns null, which the callers treat as no regions.
                val topHalfEnvelope = mapRepository.getTopHalfEnvelope() ?: return null
                return withContext(ioDispatcher) {
                    guideBookRepository.getSnowRegionsByBbox(topHalfEnvelope)
                }
            }
            // Tile coordinates at zoom level 8
            val (z, x, y) = TileUtils.getTileForPoint(point, 8)
            // The count of regions already loaded is passed along with the zoom-8 tile so the
            // repository can return the next page.
            return withContext(ioDispatcher) {
                guideBookRepository.getSnowRegionsByLocation(x, y, z, loadedRegionCount)
            }
        }
        return emptyList()
    }

    // endregion

    // region Bindings

    fun setHasSentEvent(sent: Boolean) = _state.update {
        it.copy(hasSentEvent = sent)
    }

    fun setFirstSearchComplete(complete: Boolean) = _state.update {
        it.copy(firstSearchComplete = complete)
    }

    /**
     * Clearing richContent drops the previous group's items at once; a null group returns to the
     * normal list without starting a load.
     */
    fun onSeeAllGroup(group: DiscoverPromotedRouteGroup?) = _state.update {
        it.copy(seeAllGroup = group, richContent = null)
    }.let {
        if (group != null) {
            updateTrails(false)
        }
    }

    fun setSheetHeaderText(header: String) = _state.update {
        it.copy(sheetHeaderText = header)
    }

    fun setSheetHeight(height: Int?) = _state.update {
        it.copy(sheetHeight = height)
    }

    /**
     * Cancels any running load, including an updateTrails run, and uses the same job field and
     * finally check as updateTrails.
     */
    fun loadNextRegionPage() {
        job?.cancel()
        job = viewModelScope.launch {
            try {
                // Get the current map center
                val mapCenter = mapRepository.getCenter()
                if (mapCenter != null) {
                    // Example: with 10 regions already shown, 10 is passed as loadedRegionCount so
                    // the request continues after them.
                    val loadedRegionCount = _state.value.snowRegions.size
                    _state.update { discoverState ->
                        discoverState.setSearching(true)
                    }
                    val regions = getSnowRegions(mapCenter, loadedRegionCount)
                    _state.update { discoverState ->
                        discoverState.withSnowRegions(regions).copy(
                            mapMode = mapModeOrNull
                        )
                    }
                }
            } catch (e: Exception) {
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
            } finally {
                if (!coroutineContext.job.isCancelled || (job?.isActive != true)) {
                    _state.update { discoverState ->
                        discoverState.setSearching(false).copy(firstSearchComplete = true)
                    }
                }
            }
        }
    }

    /**
     * The button is shown only when requested and the area is marked unsearched; a false request
     * always hides it.
     */
    fun shouldShowSTA(show: Boolean) = searchThisAreaButtonService.showSTA(
        show && _state.value.areaIsUnsearched
    )

    fun areaIsUnsearched() = _state.update {
        it.copy(areaIsUnsearched = true)
    }.let {
        shouldShowSTA(true)
    }

    /**
     * Search this area needs both membership access and a mode that can auto-query.
     */
    fun canSearchThisArea(): Boolean = hasSearchThisAreaMembershipAccess(viewerRepository) && canAutoQueryMap()

    /**
     * Only DIRT, MTB and SNOW auto-query; a null mode never does.
     */
    fun canAutoQueryMap() =
        richContentRepository.getCurrentModeOrNull() in setOf(MapMode.DIRT, MapMode.MTB, MapMode.SNOW)

    fun setCurrentOrigin(origin: String) {
        _state.update {
            it.copy(currentOrigin = origin)
        }
    }

    // endregion
}
