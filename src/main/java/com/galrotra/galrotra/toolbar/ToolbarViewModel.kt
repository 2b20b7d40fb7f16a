package com.galrotra.galrotra.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.featureaccess.features.HuntHRTMapFeatureAccess
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.launch
import com.galrotra.galrotra.ViewToolbarState
import com.galrotra.galrotra.account.ViewerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The main screen's top bar, shared by [com.galrotra.galrotra.MainActivity] and the screens over the
 * map: title, mode, height, drawer lock, the HRT button, and full-map mode (bar, drawer and bottom
 * navigation hidden, with an exit button; basic hunt users also get an upgrade button there).
 */
@HiltViewModel
class ToolbarViewModel @Inject constructor(
    val viewerRepository: ViewerRepository,
    val splitSDKProvider: SplitSDKProvider,
    val huntHRTMapFeatureAccess: HuntHRTMapFeatureAccess,
) : ViewModel() {

    /** What the map's chrome shows for one full-map state. */
    data class FullMapData(
        val isEnabled: Boolean,
        val isHRTVisible: Boolean,
        val isDrawerStateVisible: Boolean,
        val isDisplayHomeAsUpEnabled: Boolean,
        val isFullMapExitButtonVisible: Boolean,
        val isFullMapUpgradeButtonVisible: Boolean,
        val isBottomNavigationVisible: Boolean,
    )

    private data class FullMap(val enabled: Boolean = false, val basicUser: Boolean = false)

    private val fullMap = MutableStateFlow(FullMap())
    private val _state = MutableStateFlow(ViewToolbarState())

    /** The bar's state; hidden while full-map mode is on. */
    val state: StateFlow<ViewToolbarState> = _state.asStateFlow()

    init {
        // The logo, the HRT button and basic members' full-map mode follow the membership
        viewModelScope.launch { setupSubscriptionToolbar() }
    }

    /** Whether the map shows its scale bar: not in full-map mode. */
    val isScalebarEnabled: LiveData<Boolean> = fullMap.map { !it.enabled }.distinctUntilChanged().asLiveData()

    fun isFullMapEnabled(): Flow<FullMapData> = combine(fullMap, _state) { full, state ->
        FullMapData(
            isEnabled = full.enabled,
            isHRTVisible = !full.enabled && state.isHrtVisible,
            isDrawerStateVisible = !full.enabled,
            isDisplayHomeAsUpEnabled = !full.enabled,
            isFullMapExitButtonVisible = full.enabled,
            isFullMapUpgradeButtonVisible = full.enabled && full.basicUser,
            isBottomNavigationVisible = !full.enabled,
        )
    }.distinctUntilChanged()

    /** Full-map mode on: only the map shows. */
    fun enterFullMap() = setFullMap(FullMap(enabled = true, basicUser = fullMap.value.basicUser))

    /** Back to the map with its bar, drawer and bottom navigation. */
    fun exitFullMap() = setFullMap(fullMap.value.copy(enabled = false))

    /** Basic hunt users (flag hunt_basic_user_full_screen) see the map full screen, with an upgrade button. */
    fun turnOnBasicUserFullMapSettings() = setFullMap(FullMap(enabled = true, basicUser = true))

    /** After an upgrade: full-map mode and its upgrade button go. */
    fun turnOffBasicUserFullMapSettings() = setFullMap(FullMap())

    private fun setFullMap(value: FullMap) {
        fullMap.value = value
        _state.update { it.copy(isVisible = !value.enabled) }
    }

    fun setToolbarMode(mode: ToolbarMode) = _state.update { it.copy(mode = mode) }

    fun setTitle(title: String?) = _state.update { it.copy(title = title) }

    /** A title that follows what is being edited (a markup's name as it is typed). */
    fun setDynamicTitle(title: String?) = setTitle(title)

    fun resetTitle() = setTitle(null)

    fun setHeight(heightPx: Int) = _state.update { it.copy(heightPx = heightPx) }

    /** Keeps [title] (or the current one, when null) until [disableLock]. */
    fun enableLock(title: String?) = _state.update { it.copy(lockedTitle = title ?: it.title.orEmpty()) }

    fun disableLock() = _state.update { it.copy(lockedTitle = null) }

    fun enableToolbarDrawer() = _state.update { it.copy(isDrawerEnabled = true) }

    fun disableToolbarDrawer() = _state.update { it.copy(isDrawerEnabled = false) }

    fun showHrtButton() = _state.update { it.copy(isHrtVisible = true) }

    /** The hunt logo: the unrestricted (paid) one for [isUnrestricted] users. */
    fun setupHuntToolbarLogo(isUnrestricted: Boolean) = _state.update { it.copy(isLogoUnrestricted = isUnrestricted) }

    /** The map's default bar (a screen over the map closed); [resetFullMap] also leaves full-map mode. */
    fun resetToolbar(resetFullMap: Boolean = false) {
        if (resetFullMap) exitFullMap()
        _state.update {
            ViewToolbarState(isVisible = !fullMap.value.enabled, isHrtVisible = it.isHrtVisible, isLogoUnrestricted = it.isLogoUnrestricted)
        }
    }
}
