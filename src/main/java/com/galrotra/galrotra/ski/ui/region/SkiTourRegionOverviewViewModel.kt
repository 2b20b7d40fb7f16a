/*
 * Loads one ski region's details for a detail card and exposes them as state. On construction it
 * reads the region id, origin and share link from the current nav stack entry, then fetches on
 * each connectivity emission that allows it. A fetch fills content from the repository, or falls
 * back to the map plugin's snow region feature. Either path stores the geometry and asks the
 * highlight manager to focus it. A card-loaded analytics event goes out once, after the first
 * fetch, and includes the sheet height recorded by onCardHeightChanged.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Geometry
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.util.getAnalyticsTypeName
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.domain.SkiTourDetailsHighlightManager
import com.galrotra.galrotra.ski.ui.base.BaseSkiTourDetailsChildViewModel
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOverviewState
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionOfflineContent
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionOnlineContent
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsNavStack
import com.galrotra.useractions.UserActionRepository
import com.galrotra.useractions.data.UserViewedType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import java.util.concurrent.atomic.AtomicBoolean

internal class SkiTourRegionOverviewViewModel(
    private val mapRepository: MapRepository,
    private val skiTourRepository: SkiTourRepository,
    val skiTourDetailsNavStack: SkiTourDetailsNavStack,
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    private val skiTourDetailsHighlightManager: SkiTourDetailsHighlightManager,
    private val logUserAction: UserActionRepository,
    connectivityUtils: ConnectivityUtils,
    viewerRepository: ViewerRepository,
    userUnitsUseCase: UserUnitsUseCase,
    ioDispatcher: CoroutineDispatcher,
    richContentRepository: RichContentRepository,
) : BaseSkiTourDetailsChildViewModel(
    connectivityUtils = connectivityUtils,
    viewerRepository = viewerRepository,
    userUnitsUseCase = userUnitsUseCase,
    ioDispatcher = ioDispatcher,
    richContentRepository = richContentRepository
) {
    /**
     * Holds the card state; fetchRegionData is the only place that writes it.
     */
    private val _state = MutableStateFlow(SkiTourRegionOverviewState(false, false, null, null))
    val state = _state.asStateFlow()

    /**
     * Read once at construction, so later nav stack changes do not reach this instance; missing
     * params leave regionKgId empty, which makes every fetch mark the card offline and return.
     */
    private val navArgs =
        skiTourDetailsNavStack.currentContentParams.value?.first
    private val regionKgId = navArgs?.regionId ?: ""
    private val origin = navArgs?.origin
    private val shareLinkId = navArgs?.shareLinkId

    private var regionGeometry: Geometry? = null
    private val isBottomSheetFullHeight: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by the first connectivity emission, after which offline emissions skip the fetch.
     */
    private val launchedInitialDataJob: AtomicBoolean = AtomicBoolean(false)
    private val sentCardLoadedEvent: AtomicBoolean = AtomicBoolean(false)
    private var focusJob: Job? = null

    init {
        viewModelScope.launch {
            // The first emission always fetches, even offline; later ones fetch only when online.
            // For emissions false, false, true, fetches run on the first and third. collectLatest
            // cancels a fetch still running when a new value arrives.
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                if (!launchedInitialDataJob.getAndSet(true) || isOnline) {
                    fetchRegionData()
                }
            }
        }
    }

    /**
     * Calls loadPreviousContent once per cleared instance, tying the nav stack's back step to this
     * view model's lifetime.
     */
    override fun onCleared() {
        skiTourDetailsNavStack.loadPreviousContent()
    }

    fun retryFetchingRegion() {
        viewModelScope.launch {
            fetchRegionData()
        }
    }

    /**
     * Cancelling the earlier job means only the latest focus request runs; a blank id does
     * nothing, and the geometry passed may still be null.
     */
    fun focusRegion() {
        focusJob?.cancel()
        focusJob = viewModelScope.launch {
            if (regionKgId.isNotBlank()) {
                skiTourDetailsHighlightManager.focusRegion(regionKgId, regionGeometry)
            }
        }
    }

    fun onCardHeightChanged(isFullHeight: Boolean) {
        isBottomSheetFullHeight.set(isFullHeight)
    }

    private suspend fun fetchRegionData() {
        // Returns before the repository call, so isLoading stays unchanged and no card-loaded
        // event is sent.
        if (regionKgId.isBlank()) {
            _state.update { it.copy(isOffline = true) }
            return
        }

        _state.update { it.copy(isLoading = true, isOffline = false) }

        // Failure and Loading both count as no details and take the map fallback below.
        val region = when (val result = skiTourRepository.skiRegionDetailsById(regionKgId)) {
            is Failure, is Loading -> null
            is Success -> result.value
        }

        if (region != null) {
            // The geometry must be stored before focusRegion, which reads regionGeometry.
            region.geometry?.let {
                regionGeometry = it
                focusRegion()
            }
            val offlineContent = region.toSkiTourRegionOfflineContent()

            // Online content depends on the unit system, so it waits for the base view model's
            // preference first.
            val unitSystem = unitSystemPreference.await()
            val onlineContent = region.toSkiTourRegionOnlineContent(unitSystem)

            _state.update {
                it.copy(
                    offlineContent = offlineContent,
                    onlineContent = onlineContent,
                )
            }

            // Logged only on the details path, so a map fallback records no view; each successful
            // refetch after reconnecting logs again.
            logUserAction.viewAction(
                region.name,
                regionKgId,
                UserViewedType.SnowRegion
            )
        } else {
            // Fall back to the snow region feature from the map when the details can't be fetched
            val regionFeature =
                mapRepository.guideBookMapPlugin?.querySnowRegionById(regionKgId)
            regionFeature?.feature?.geometry()?.let {
                regionGeometry = it
                focusRegion()
            }

            // isOffline is true when the base state reports online or no map feature was found,
            // and false only when offline with a feature; onlineContent keeps whatever an earlier
            // fetch set.
            _state.update {
                it.copy(
                    isOffline = baseState.value.isOnline || regionFeature == null,
                    offlineContent = regionFeature?.toSkiTourRegionOfflineContent(),
                )
            }
        }

        // Cleared on both the details and fallback paths.
        _state.update { it.copy(isLoading = false) }

        // getAndSet sends the event at most once per instance, so refetches on reconnect do not
        // resend it.
        if (!sentCardLoadedEvent.getAndSet(true)) {
            sendCardLoadedEvent()
        }
    }

    private suspend fun sendCardLoadedEvent() {
        // Without offline content the event is skipped, and since the flag is already set it is
        // never retried.
        val offlineContent = state.value.offlineContent ?: return

        // The share link event needs both a deeplink origin and a location; a missing share id is
        // sent as an empty string.
        if (origin == Origin.DEEPLINK && offlineContent.location != null) {
            backcountryQueryCardAnalyticsManager.sendEvent(
                BackcountryQueryCardAnalyticsEvents.ShareLinkReceived(
                    shareLinkId ?: "",
                    offlineContent.location
                )
            )
        }

        val onlineContent = state.value.onlineContent

        // The height flag is read at send time, so it holds the last value given to
        // onCardHeightChanged before the first fetch finished.
        backcountryQueryCardAnalyticsManager.sendEvent(
            BackcountryQueryCardAnalyticsEvents.QueryCardLoaded(
                offlineContent.id,
                offlineContent.name,
                SkiTourContentType.Region.getAnalyticsTypeName(),
                navArgs?.originContentType,
                onlineContent?.publisherPreview?.name,
                offlineContent.location,
                listOf(),
                origin?.origin,
                null,
                null,
                null,
                null,
                null,
                onlineContent?.photos?.size,
                onlineContent?.isFavorited,
                isBottomSheetFullHeight.get(),
            )
        )
    }
}
