package com.galrotra.galrotra.bottomnavigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.livedata.Event
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.ImportState
import com.galrotra.galrotra.gpx.domain.ImportAllGpxRoutesUseCase
import com.galrotra.galrotra.gpx.domain.ImportRouteUseCase
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.map.MapViewMode
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.domain.usecase.route.GenerateRouteBoundsUseCase
import com.usercreatedcontent.domain.usecase.route.GenerateULIDUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * State of the main screen's bottom navigation, shared by the fragment and its tab screens: the
 * sheet header and footer the current tab asks for, tab titles and icons from the config, the
 * selected tab and the sheet state.
 */
@HiltViewModel
class BottomNavigationViewModel @Inject constructor(
    configRepository: BottomNavigationConfigRepository,
    viewerRepository: ViewerRepository,
    richContentRepository: RichContentRepository,
    trailCamerasRepository: TrailCamerasRepository,
    private val gpxRepository: GpxRepository,
    private val routeRepository: RouteRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    sealed interface ViewEvent {
        data object FocusOnStart : ViewEvent
        data object WaitForAnimationDone : ViewEvent
    }

    private val _headerConfig = MutableStateFlow<BottomNavigationHeaderButtonConfig?>(null)
    val headerConfig: StateFlow<BottomNavigationHeaderButtonConfig?> = _headerConfig.asStateFlow()

    private val _footerConfig = MutableStateFlow<FooterButtonConfig?>(null)
    val footerConfig: StateFlow<FooterButtonConfig?> = _footerConfig.asStateFlow()

    /** True when the current header carries a help icon. */
    val showQuestionButton: StateFlow<Boolean> = headerConfig.map { it?.helpIconConfig != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val bottomNavText: StateFlow<BottomNavigationTextData?> = configRepository.bottomNavMenuText
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)


    /** Tab menu id to the alternative icon it shows, for the tabs the alt-icon config switches (none while it is off). */
    val bottomNavAltIcons: Flow<Map<Int, Int>> = configRepository.bottomNavAltIconModel.map { altIcons ->
        buildMap {
            if (altIcons?.offlineMaps == true) put(R.id.bottom_nav_offline, R.drawable.ic_bottom_nav_offline_alt)
            if (altIcons?.tools == true) put(R.id.bottom_nav_tools, R.drawable.ic_bottom_nav_tools_alt)
        }
    }

    /** The signed-in user's subscription; the tab gates (paywall bumper) read it. */
    val subscriptionFlow: Flow<Subscription> = viewerRepository.subscriptionFlow

    /** [subscriptionFlow]'s latest value, null until it first emits (a null subscription is not gated). */
    val subscriptionState: StateFlow<Subscription?> = subscriptionFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether this build's variant offers trail cameras (the tools tab's trail-camera tool, the trail-cams tab and link). */
    val hasTrailCameraAccess: StateFlow<Boolean> =
        MutableStateFlow(ToolsButtonsEnum.TRAIL_CAMERAS in VariantConfigContract.config.toolsTabIconOrder).asStateFlow()

    private val _selectItemEvent = MutableLiveData<Event<Int>>()
    val selectItemEvent: LiveData<Event<Int>> = _selectItemEvent

    private val _selectedMenuId = MutableStateFlow<Int?>(null)
    val selectedMenuId: StateFlow<Int?> = _selectedMenuId.asStateFlow()

    private val _bottomSheetState = MutableLiveData<Int>()
    val bottomSheetState: LiveData<Int> = _bottomSheetState

    private val _isBottomSheetOpen = MutableStateFlow(false)
    val isBottomSheetOpen: StateFlow<Boolean> = _isBottomSheetOpen.asStateFlow()

    private val _hideBottomSheet = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val hideBottomSheet = _hideBottomSheet.asSharedFlow()

    private val _setDrivingModeScrim = MutableStateFlow(false)
    val setDrivingModeScrim: StateFlow<Boolean> = _setDrivingModeScrim.asStateFlow()

    private val _locationButtonState = MutableLiveData<LocationButtonStateHolder>()
    val locationButtonState: LiveData<LocationButtonStateHolder> = _locationButtonState

    private val _compassOffset = MutableStateFlow(0)
    val compassOffset: StateFlow<Int> = _compassOffset.asStateFlow()

    private val _requestCameraFocus = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 1)
    val requestCameraFocus = _requestCameraFocus.asSharedFlow()

    private val _trackReselected = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val trackReselected = _trackReselected.asSharedFlow()

    /** Progress of a GPX import (saving, server reprocessing, upload); the content tab's badge and the loading view follow it. */
    private val _gpxImportState = MutableSharedFlow<ImportState>(replay = 1)
    val gpxImportState: SharedFlow<ImportState> = _gpxImportState.asSharedFlow()

    /** Whether the compass-mode button shows over the map (the hunt vertical's compass mode). */
    val compassModeButtonVisible: StateFlow<Boolean> =
        MutableStateFlow(handleVerticalSpecificBehavior({ true }, { false }, { false }, { false })).asStateFlow()

    /** Whether the map controls overlap the sheet, so the anchored views are bound again when the location button changes. */
    private val _isOverlap = MutableStateFlow(false)
    val isOverlap: StateFlow<Boolean> = _isOverlap.asStateFlow()

    /** Whether layers are hidden while a tab shows, so the "show map" button offers them back. */
    private val _activeHiddenLayers = MutableStateFlow(false)
    val activeHiddenLayers: StateFlow<Boolean> = _activeHiddenLayers.asStateFlow()

    /** The hunt map button's icon (null: none, outside the hunt vertical). */
    val huntMapButtonIcon: StateFlow<Int?> = MutableStateFlow<Int?>(null).asStateFlow()

    /** The sheet header's back button (closing the track screen) the track tab asks for. */
    private val _headerBackButton = MutableStateFlow<HeaderBackButton?>(null)
    val headerBackButton: StateFlow<HeaderBackButton?> = _headerBackButton.asStateFlow()

    /** The track tab's title: how many recorded tracks still wait for upload, or the tracks title. */
    private val _notUploadedTracksTitle = MutableStateFlow<String?>(null)
    val notUploadedTracksTitle: StateFlow<String?> = _notUploadedTracksTitle.asStateFlow()

    /** The hunt vertical's combined go-and-track tab (its own tab while off); the other verticals have no such tab. */
    private val huntGoAndTrackEnabled = MutableStateFlow(false)

    /** Whether the hunt sidekick button shows (hunt vertical only). */
    val sidekickShown: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** The offroad vertical's 3D map button (replaces the advanced layers button). */
    val offroadMap3DButtonEnabled: StateFlow<Boolean> =
        MutableStateFlow(handleVerticalSpecificBehavior({ false }, { true }, { false }, { false })).asStateFlow()

    /** The current map mode's filters (the map-mode activity selector over the map). */
    val mapModeFilterConfig: Flow<MapModeFilterConfig> = richContentRepository.mapModeFilterConfig.filterNotNull()

    /** Whether the current map mode's trails are filtered: an activity turned off or a range/value filter set (the filters button's dots, the first tab's badge). */
    val hasFiltersApplied: StateFlow<Boolean> = richContentRepository.mapModeFilterConfig
        .map { config -> config != null && config.copy(onActivities = emptyList(), enabledActivities = null, onLayers = emptyList(), offLayers = emptyList()) != MapModeFilterConfig(config.mapMode) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val appliedFiltersState: Flow<Boolean> = hasFiltersApplied

    /**
     * Whether the user owns trail cameras (null until known): the cameras the trail cameras store last fetched, fetched
     * here once where the variant offers them (only the hunt vertical has them).
     */
    val userHasTrailCameras: StateFlow<Boolean?> = flow {
        if (hasTrailCameraAccess.value) trailCamerasRepository.fetchAllTrailCameras().join()
        emitAll(trailCamerasRepository.allTrailCameras.map { it.isNotEmpty() })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The employee switch for the live-events debug button. */
    val uccEventLiveEventsEnabled: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** The add-photo deep link, passed on to the photo flow once the map is up. */
    private val _addPhotoDeepLinkEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val addPhotoDeepLinkEvent: SharedFlow<Unit> = _addPhotoDeepLinkEvent.asSharedFlow()

    /** The markup the import summary asks to show on the map. */
    private val _showMarkupEvent = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val showMarkupEvent: SharedFlow<String> = _showMarkupEvent.asSharedFlow()

    /** Asks for the decluttered driving-mode screen (the hunt go-and-track tab). */
    private val _drivingModeDeclutteredRequested = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val drivingModeDeclutteredRequested: SharedFlow<Unit> = _drivingModeDeclutteredRequested.asSharedFlow()

    /** Tab menu id to icon: the alternative icons the config switches on. */
    val bottomNavIcons: Flow<Map<Int, Int>> = bottomNavAltIcons

    fun isHuntGoAndTrackEnabled(): StateFlow<Boolean> = huntGoAndTrackEnabled.asStateFlow()

    /** Imports the routes of the GPX file [open] reads (My content's import button); [gpxImportState] follows it until saved, or failed when nothing was saved. */
    fun importGpx(open: () -> InputStream?) {
        viewModelScope.launch {
            _gpxImportState.emit(ImportState.Saving)
            gpxRepository.clearImported()
            runCatching {
                val gpx = withContext(Dispatchers.IO) { open()!!.use(gpxRepository::parseGpx) }
                val importRoute = ImportRouteUseCase(gpxRepository, GenerateULIDUseCase(), routeRepository, GenerateRouteBoundsUseCase(), userRepository)
                ImportAllGpxRoutesUseCase(gpxRepository, Dispatchers.IO, importRoute)(gpx.routes)
            }.onFailure(Timber::e)
            val saved = gpxRepository.importedRoutes.value.firstOrNull()?.contentItemId ?: gpxRepository.importedMarkups.value.firstOrNull()?.uuid
            _gpxImportState.emit(if (saved != null) ImportState.Saved(saved) else ImportState.Failed)
        }
    }

    fun headerBackButtonChanged(backButton: HeaderBackButton) {
        _headerBackButton.value = backButton
    }

    fun updateNotUploadedTracksTitle(title: String) {
        _notUploadedTracksTitle.value = title
    }

    fun handleAddPhotoDeeplink() {
        _addPhotoDeepLinkEvent.tryEmit(Unit)
    }

    fun showMarkup(markupUuid: String) {
        _showMarkupEvent.tryEmit(markupUuid)
    }

    fun presentDrivingModeDeclutteredFragment() {
        _drivingModeDeclutteredRequested.tryEmit(Unit)
    }

    /** Sets the sheet's header (title, action buttons, help icon) and footer button for the tab on show. */
    fun setConfigs(headerConfig: BottomNavigationHeaderButtonConfig?, footerConfig: FooterButtonConfig? = null) {
        _headerConfig.value = headerConfig
        _footerConfig.value = footerConfig
    }

    fun selectNavItemById(itemId: Int) {
        _selectItemEvent.value = Event(itemId)
    }

    fun openDiscover() = selectNavItemById(R.id.bottom_nav_first_tab)

    fun openOfflineMaps() = selectNavItemById(R.id.bottom_nav_offline)

    fun openMyContent() = selectNavItemById(R.id.bottom_nav_content)

    fun openGoAndTrack() = selectNavItemById(R.id.bottom_nav_track)

    /** Records the tab whose content shows ([menuId] null: none, the sheet is closed) and, if given, the sheet state. */
    fun onNavItemSelected(menuId: Int?, sheetState: Int? = null) {
        _selectedMenuId.value = menuId
        sheetState?.let { setBottomSheetState(it) }
    }

    fun setBottomSheetState(state: Int) {
        // The sheet also reports its passing dragging (1) and settling (2) states, which can't be set back on it.
        if (state != 1 && state != 2) _bottomSheetState.value = state
        // 3 and 6 are BottomSheetBehavior.STATE_EXPANDED and STATE_HALF_EXPANDED.
        _isBottomSheetOpen.value = state == 3 || state == 6
    }

    fun requestHideBottomSheet() {
        _hideBottomSheet.tryEmit(Unit)
    }

    fun setDrivingModeScrim(show: Boolean) {
        _setDrivingModeScrim.value = show
    }

    /** The location button shows selected while the map follows the user, activated while it also follows the heading. */
    fun setLocationButtonState(mapViewMode: MapViewMode) {
        _locationButtonState.value = LocationButtonStateHolder(
            isSelected = mapViewMode == MapViewMode.FIX_LOCATION || mapViewMode == MapViewMode.FIX_HEADING,
            isActivated = mapViewMode == MapViewMode.FIX_HEADING,
        )
    }

    fun updateCompassOffset(offset: Int) {
        _compassOffset.value = offset
    }

    fun requestCameraFocus(event: ViewEvent) {
        _requestCameraFocus.tryEmit(event)
    }

    fun trackReselectButtonPressed() {
        _trackReselected.tryEmit(Unit)
    }
}
