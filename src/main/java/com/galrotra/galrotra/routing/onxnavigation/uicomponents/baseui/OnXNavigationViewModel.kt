package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.waypoints.DropWaypointAtCurrentLocationUseCase
import com.galrotra.galrotra.routing.onxnavigation.FeedbackSurvey
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.FeedbackSurveyStep
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.SurveyOption
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationDisplay
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationUseCase
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDestinationDisplayValues
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDirectionItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationPreviewState
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics
import com.galrotra.galrotra.split.SplitSDKProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The navigation screen's view model: the previewed route from the routing session, starting
 * navigation along it and ending it.
 */
@HiltViewModel
class OnXNavigationViewModel @Inject constructor(
    val navigationRepositoryV2: NavigationRepositoryV2,
    val navigationAnalytics: NavigationAnalytics,
    val preferencesDatasource: PreferencesDataSource,
    splitSDKProvider: SplitSDKProvider,
    connectivityRepository: ConnectivityRepository,
    userUnitsUseCase: UserUnitsUseCase,
    mapRepository: MapRepository,
    private val dropWaypointAtCurrentLocationUseCase: DropWaypointAtCurrentLocationUseCase,
) : ViewModel() {
    internal val _state = MutableStateFlow(NavigationPreviewState.blankState())
    internal val state: StateFlow<NavigationPreviewState> = _state.asStateFlow()

    val routingSession: StateFlow<RoutingSessionV2> = navigationRepositoryV2.routingSessionV2

    /** The cue card: the next turn and the distance to it, rerouting, or back to the route. */
    val activeNavigation: StateFlow<ActiveNavigationDisplay?> =
        ActiveNavigationUseCase(navigationRepositoryV2, connectivityRepository, userUnitsUseCase).invoke()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The directions list: the route's steps under the headers of its start and destinations. */
    val directions: StateFlow<List<NavigationDirectionItem>> = _state
        .distinctUntilChangedBy { it.route to it.destinations }
        .map { state ->
            DirectionItemsBuilder()(
                state.route,
                state.destinations.map { NavigationDestinationDisplayValues(it.destinationOrder, it.name, it.locationSubtitle) }.toImmutableList(),
                navigationRepositoryV2.requestedInternalNavigationPoint.value,
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _recenterRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Each Recenter: the screen sets the camera to follow the user again. */
    val recenterRequests: SharedFlow<Unit> = _recenterRequests.asSharedFlow()

    private val _feedbackSurveyStep = MutableStateFlow(FeedbackSurveyStep.ASK)

    /** The arrival's feedback survey: shown once navigation arrived, until answered or cancelled. */
    val feedbackSurveyStep: StateFlow<FeedbackSurveyStep> = _feedbackSurveyStep.asStateFlow()

    private var feedbackOption: SurveyOption? = null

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
        viewModelScope.launch {
            preferencesDatasource.fetchBooleanPreference(VOICE_NAVIGATION_KEY).collect(VoiceNavigationCollector(this, this@OnXNavigationViewModel))
        }
        viewModelScope.launch {
            val onPanning = PanningEventHandler(this@OnXNavigationViewModel)
            mapRepository.panningEvent.collect { onPanning(it) }
        }
    }

    /** The user panned the map while navigating: the camera no longer follows them, so Recenter is offered. */
    fun onPanOrZoomWhileActiveNav() {
        if (_state.value.navigationActive) _state.update { it.copy(isRecenterNeeded = true) }
    }

    /** Recenter: the camera follows the user (and their heading) again. */
    fun recenterMap() {
        _state.update { it.copy(isRecenterNeeded = false) }
        _recenterRequests.tryEmit(Unit)
    }

    /** Driving mode on or off: the camera follows the user top-down, or turning with their heading. */
    fun toggleDrivingModeState() = _state.update {
        it.copy(drivingModeState = if (it.drivingModeState == DrivingModeState.NONE) DrivingModeState.FOLLOW_TOP_DOWN else DrivingModeState.NONE)
    }

    fun startNavigating() {
        arrivalEndEventSent = false
        _feedbackSurveyStep.value = FeedbackSurveyStep.ASK
        navigationRepositoryV2.startNavigation()
    }

    /** Turns the voice guidance on or off. */
    fun enableVoiceNavigation() {
        viewModelScope.launch {
            val enabled = preferencesDatasource.fetchBooleanPreference(VOICE_NAVIGATION_KEY).first()
            preferencesDatasource.editBooleanPreference(VOICE_NAVIGATION_KEY, !enabled)
        }
    }

    /** The preview sheet expanded or collapsed. */
    fun setExpanded(expanded: Boolean) = _state.update { it.copy(expanded = expanded) }

    /** The directions list shown or hidden. */
    fun showDirectionsUpdate(visible: Boolean) = _state.update { it.copy(showDirections = visible) }

    /** Saves a waypoint where the user is. */
    fun dropWaypointAtCurrentLocation(): Job = viewModelScope.launch { dropWaypointAtCurrentLocationUseCase() }

    /** The survey's option chosen: it asks for more in words next. */
    fun onFeedbackSelected(option: SurveyOption) {
        feedbackOption = option
        _feedbackSurveyStep.value = FeedbackSurveyStep.TELL_MORE
    }

    /** The answer in words: the survey goes out with the option and the text, then thanks. */
    fun onFeedbackTextSubmit(text: String) = sendFeedback(text)

    /** No words: the survey goes out with the option alone, then thanks. */
    fun onFeedbackSurveySkip() = sendFeedback(null)

    /** The survey closed unanswered: nothing goes out. */
    fun onFeedbackSurveyCancel() {
        feedbackOption = null
        _feedbackSurveyStep.value = FeedbackSurveyStep.DONE
    }

    fun onFeedbackThanksClosed() {
        _feedbackSurveyStep.value = FeedbackSurveyStep.DONE
    }

    private fun sendFeedback(text: String?) {
        val option = feedbackOption ?: return
        navigationAnalytics.navigationFeedbackSurvey(FeedbackSurvey.blankState(), option, text)
        feedbackOption = null
        _feedbackSurveyStep.value = FeedbackSurveyStep.THANKS
    }

    fun stopNavigating() {
        navigationRepositoryV2.stopNavigation()
        _state.value = NavigationPreviewState.blankState()
    }

    companion object {
        const val VOICE_NAVIGATION_KEY = "voice_navigation_enabled"
    }
}
