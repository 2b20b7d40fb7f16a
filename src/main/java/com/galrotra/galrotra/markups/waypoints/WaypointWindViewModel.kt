/*
 * Drives a screen for editing a waypoint's wind settings. On creation it loads the waypoint named
 * in saved state, its map point and the viewer's subscription into one state flow, and it turns
 * off map movement gestures while editing. User actions change the optimal compass directions and
 * the wind type in that state. Applying fetches current wind for the waypoint when online and then
 * saves. Every save stamps and persists the waypoint, syncs it, sends an analytics event comparing
 * the initial and final settings, and sets exit.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.WaypointWindModified.OptimalSelectionMethod
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.units.metersPerSecondToMilesPerHour
import com.galrotra.core.log.Log
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.Waypoint.WindConditions
import com.galrotra.markups.data.entity.Waypoint.WindSettings
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.weather.WeatherRepository
import com.galrotra.galrotra.weather.roundForQueryCall
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The screen observes three flows: a camera target, the waypoint to start sketch mode with, and
 * the screen state.
 */
@Deprecated("")
@HiltViewModel
class WaypointWindViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val connectivityUtils: ConnectivityUtils,
    private val mapRepository: MapRepository,
    private val markupRepository: WrapperMarkupRepository,
    private val send: SendAnalyticsEventUseCase,
    private val synchronizer: Synchronizer,
    private val viewerRepository: ViewerRepository,
    private val weatherRepository: WeatherRepository,
) : ViewModel() {

    companion object {
        /**
         * Selection is capped at one less than the number of compass directions, so with N entries
         * at most N−1 can be optimal at once and all of them can never be selected together.
         */
        private val OPTIMAL_DIRECTION_LIMIT = CompassDirection.entries.size - 1

        data class WindData(
            val markupUuid: String,
            val origin: AnalyticsEvent.WindEventOrigin,
        )
    }

    // region State

    private val origin: String? = savedStateHandle["wind_origin"]

    /**
     * When this is null, init loads nothing and fetchPointDataForWaypoint does nothing.
     */
    private val _waypointUuid: String? = savedStateHandle["waypoint_uuid"]

    /**
     * Stays null until a point fetch succeeds, then receives the waypoint's point on each fetch so
     * the view can move the camera there.
     */
    private val _cameraPositionRequested = MutableStateFlow<ONXPoint?>(null)
    val cameraPositionRequested: StateFlow<ONXPoint?> = _cameraPositionRequested

    /**
     * Set once, with the loaded waypoint, so the view can enter sketch mode; it stays null if
     * loading fails.
     */
    private val _startSketchMode = MutableStateFlow<Waypoint?>(null)
    val startSketchMode: StateFlow<Waypoint?> = _startSketchMode

    private val _state: MutableStateFlow<WaypointWindState> = MutableStateFlow(WaypointWindState())
    val state: StateFlow<WaypointWindState> = _state

    // endregion

    // region Init methods

    init {
        viewModelScope.launch {
            _waypointUuid?.let { markupUuid ->
                val markup = markupRepository.fetchMarkupForUUID(markupUuid).getOrNull()
                // This runs before the type check, so the point and camera are updated even when
                // the markup turns out not to be a Waypoint.
                fetchPointData(markupUuid)
                if (markup is Waypoint) {
                    // A missing wind type defaults to OPTIMAL for editing, while
                    // initialWindSettings keeps the untouched original so the save event can
                    // report NEW.
                    val newWindSettings =
                        if (markup.windSettings.type == null) markup.windSettings.copy(type = Waypoint.WindType.OPTIMAL)
                        else markup.windSettings

                    _startSketchMode.update {
                        markup
                    }
                    // Gestures stay off while the editor is shown; onPause turns them back on and
                    // onResume turns them off again.
                    mapRepository.enableMovementGestures(enabled = false)
                    _state.update {
                        it.copy(
                            initialWindSettings = markup.windSettings.copy(),
                            subscription = viewerRepository.subscription,
                            waypoint = markup,
                            windSettings = newWindSettings,
                        )
                    }
                } else {
                    Log.e("WaypointWindViewModel: unable to fetch Waypoint for UUID - $markupUuid")
                }
            }
        }
        // Keeps the subscription in state current after the one-time read done when the waypoint
        // loads.
        viewerRepository.subscriptionFlow.onEach { subscription ->
            _state.update { state ->
                state.copy(subscription = subscription)
            }
        }.launchIn(viewModelScope)
    }

    // endregion

    fun applyWindButtonClicked() {
        // Wind is fetched only when online. A null waypoint throws IllegalStateException, which
        // the generic catch logs. In every case the settings are saved afterwards, so a failed
        // fetch never blocks the save or the exit.
        viewModelScope.launch {
            try {
                val online: Boolean = connectivityUtils.online
                if (online) {
                    fetchWindData(_state.value.waypoint ?: error("Required value was null."))
                }
            } catch (e: ConnectionException) {
                Log.w("Unable to fetch wind data (connection failure)")
            } catch (e: Exception) {
                Log.e("Unable to fetch wind data", e)
            }
            saveWindSettings(_state.value.windSettings)
        }
    }

    fun onResume() {
        mapRepository.enableMovementGestures(enabled = false)
        fetchPointDataForWaypoint()
    }

    fun onPause() {
        mapRepository.enableMovementGestures()
    }

    /**
     * Recomputes the point's screen coordinate after the map moves, and stays null while no point
     * is known.
     */
    fun onPositionChangeCompleted() {
        _state.update { state ->
            state.copy(screenPoint = state.point?.let { mapRepository.toScreenCoordinateFromOnxPoint(it) })
        }
    }

    /**
     * Accumulates the selection methods used across clicks for the save event, and is never reset
     * within this view model.
     */
    private var optimalSelectionMethods: OptimalSelectionMethod? = null
    fun optimalDirectionClicked(compassDirection: CompassDirection, selectionMethod: OptimalSelectionMethod) {
        viewModelScope.launch {
            val updatedOptimalDirections = _state.value.optimalDirections.toMutableList()
            val isAlreadySelected = updatedOptimalDirections.contains(compassDirection)
            // Removal is always allowed, but adding is allowed only below the limit. With a limit
            // of 7 and 7 selected, clicking an unselected direction leaves the list unchanged.
            val validSelection = updatedOptimalDirections.size < OPTIMAL_DIRECTION_LIMIT || isAlreadySelected
            if (validSelection) {
                if (isAlreadySelected) {
                    updatedOptimalDirections.remove(compassDirection)
                } else {
                    updatedOptimalDirections.add(compassDirection)
                }
                _state.update { state ->
                    state.withSelectedOptimalDirections(updatedOptimalDirections)
                }
            }
            // Recorded even when the click was rejected, so a refused selection still counts
            // toward the method reported.
            updateSelectionMethod(selectionMethod)
        }
    }

    /**
     * Removes wind data from the current Waypoint and saves the results to
     * the database and any configured server.
     */
    fun removeWindConfirmed() {
        viewModelScope.launch {
            // Replaces the waypoint's settings with a default WindSettings, and like every save it
            // ends the screen.
            saveWindSettings(WindSettings())
        }
    }

    fun setWindType(windType: Waypoint.WindType) {
        _state.update { state ->
            state.copy(
                windSettings = state.windSettings.copy(type = windType),
            )
        }
    }

    fun sendWindEditDiscardedEvent() {
        val state = _state.value
        // When no waypoint is loaded, empty strings are sent for the UUID and icon.
        send(
            AnalyticsEvent.WaypointWindEditDiscarded(
                markupUUID = state.waypoint?.uuid ?: "",
                markupType = state.waypoint?.icon ?: "",
            ),
        )
    }

    fun fetchPointDataForWaypoint() {
        viewModelScope.launch {
            _waypointUuid?.let {
                fetchPointData(it)
            }
        }
    }

    private suspend fun fetchPointData(markupUuid: String) {
        // If the fetch yields null, state and camera target stay as they were.
        markupRepository.fetchWaypointPoint(markupUuid).getOrNull()?.let { point ->
            _state.update { state -> state.copy(point = point) }
            _cameraPositionRequested.update { point }
        }
    }

    @Throws(ConnectionException::class)
    suspend fun fetchWindData(waypoint: Waypoint) {
        // The query uses the waypoint's top latitude and left longitude, rounded for the call.
        // Speed is converted from meters per second to miles per hour, and a null speed stays
        // null.
        val windConditions = weatherRepository.fetchWind(
            waypoint.topLatitude.roundForQueryCall(),
            waypoint.leftLongitude.roundForQueryCall(),
        )
        val matchingConditions = WindConditions(
            speed = windConditions.speed?.metersPerSecondToMilesPerHour(),
            direction = windConditions.direction,
        )
        saveWindConditions(matchingConditions)
    }

    suspend fun saveWindConditions(windConditions: WindConditions) {
        // Returns without saving if no waypoint is loaded. Otherwise it overwrites only speed and
        // direction in the stored auxiliary data.
        val markup = _state.value.waypoint ?: return
        val auxiliaryModel = markupRepository.fetchMarkupAuxiliaryData(markup.uuid)
        val newModel = auxiliaryModel.copy(
            speed = windConditions.speed,
            direction = windConditions.direction,
        )
        markupRepository.saveMarkupAuxiliaryData(newModel)
    }

    suspend fun saveWindSettings(windSettings: WindSettings) {
        // The snapshot is taken before the state update below, so analytics compares against the
        // initialWindSettings captured when the screen loaded.
        val stateValue = _state.value
        var newWaypoint: Waypoint? = null
        stateValue.waypoint?.let { oldWaypoint ->
            newWaypoint = oldWaypoint.copy(
                updated = Date(),
                isAheadOfServer = true,
            ).setWindSettings(windSettings)
            // The new waypoint is published to state before it is saved and synced.
            _state.update { oldState ->
                oldState.copy(waypoint = newWaypoint)
            }
            markupRepository.saveMarkup(newWaypoint!!)
            synchronizer.syncMarkup(newWaypoint!!)

            sendAnalyticsEventOnSave(windSettings, stateValue.initialWindSettings, oldWaypoint)
        }
        // exit is set even when there was no waypoint to save.
        _state.update { state ->
            state.copy(exit = true)
        }
    }

    fun sendAnalyticsEventOnSave(
        finalWindSettings: WindSettings,
        initialWindSettings: WindSettings,
        waypoint: Waypoint,
    ) {
        // Comparing sets ignores order and duplicates. For example, initial {N, E} and final {E,
        // S} give added {S} and removed {N}.
        val initialIds = initialWindSettings.optimalCompassDirections().toSet()
        val finalIds = finalWindSettings.optimalCompassDirections().toSet()

        val compassDirectionsAdded = finalIds - initialIds
        val compassDirectionsRemoved = initialIds - finalIds

        val windTypeChanged = initialWindSettings.type != finalWindSettings.type

        // Branch order matters. Going from null to non-null is NEW even if directions also
        // changed. A null final type is DELETE, which includes null to null because the first
        // branch needs a non-null final type. NONE requires the same type and equal sets;
        // everything else is EDIT.
        val windCalendarModifyType = when {
            initialWindSettings.type == null && finalWindSettings.type != null -> {
                AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.NEW
            }
            finalWindSettings.type == null -> {
                AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.DELETE
            }
            !windTypeChanged && compassDirectionsAdded.isEmpty() && compassDirectionsRemoved.isEmpty() -> {
                AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.NONE
            }
            else -> {
                AnalyticsEvent.WaypointWindModified.WindCalendarModifyType.EDIT
            }
        }

        send(
            AnalyticsEvent.WaypointWindModified(
                origin.toString(),
                waypoint.uuid,
                windCalendarModifyType,
                waypoint.icon,
                finalWindSettings.type?.value.toString(),
                finalWindSettings.optimalCompassDirections().toString(),
                compassDirectionsRemoved.size,
                compassDirectionsAdded.size,
                optimalSelectionMethods,
            ),
        )
    }

    // Switches to BOTH once a second, different selection method has been used.
    fun updateSelectionMethod(selectionMethod: OptimalSelectionMethod) {
        // Once BOTH is recorded it stays BOTH, because any later specific method differs from it.
        // Repeating the same method keeps that method.
        optimalSelectionMethods = if (optimalSelectionMethods != null && optimalSelectionMethods != selectionMethod) {
            OptimalSelectionMethod.BOTH
        } else {
            selectionMethod
        }
    }
}
