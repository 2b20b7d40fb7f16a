package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationPreviewState
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics
import com.galrotra.galrotra.split.SplitSDKProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The navigation screen's view model: the previewed route from the routing session, starting
 * navigation along it and ending it.
 */
@HiltViewModel
class OnXNavigationViewModel @Inject constructor(
    val navigationRepositoryV2: NavigationRepositoryV2,
    val navigationAnalytics: NavigationAnalytics,
    val preferencesDatasource: PreferencesDatasource,
    splitSDKProvider: SplitSDKProvider,
) : ViewModel() {
    internal val _state = MutableStateFlow(NavigationPreviewState.blankState())
    internal val state: StateFlow<NavigationPreviewState> = _state.asStateFlow()

    val routingSession: StateFlow<RoutingSessionV2> = navigationRepositoryV2.routingSessionV2

    /** Set once the arrival's end event went out, so it is sent once per session. */
    var arrivalEndEventSent = false

    init {
        viewModelScope.launch {
            navigationRepositoryV2.routingSessionV2.collect(RoutingSessionCollector(this@OnXNavigationViewModel, splitSDKProvider))
        }
        viewModelScope.launch {
            navigationRepositoryV2.requestedInternalNavigationPoint.collect(PlaceholderDestinationsCollector(this@OnXNavigationViewModel))
        }
        viewModelScope.launch {
            navigationRepositoryV2.navigationActive.collect { active -> _state.update { it.copy(navigationActive = active) } }
        }
    }

    fun startNavigating() {
        arrivalEndEventSent = false
        navigationRepositoryV2.startNavigation()
    }

    fun stopNavigating() {
        navigationRepositoryV2.stopNavigation()
        _state.value = NavigationPreviewState.blankState()
    }
}
