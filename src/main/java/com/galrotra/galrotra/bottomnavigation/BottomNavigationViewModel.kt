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
import com.galrotra.galrotra.tools.ToolsButtonsEnum
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.map.MapViewMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * State of the main screen's bottom navigation, shared by the fragment and its tab screens: the
 * sheet header and footer the current tab asks for, tab titles and icons from the config, the
 * selected tab and the sheet state.
 */
@HiltViewModel
class BottomNavigationViewModel @Inject constructor(
    configRepository: BottomNavigationConfigRepository,
    viewerRepository: ViewerRepository,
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
        _bottomSheetState.value = state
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
