/*
 * Holds compass mode's state in two flows, compass (fix, heading, rangefinder switch) and
 * rangefinder (distance, dropped point, info window), plus the overlay geometry the screen hands
 * back, and merges all three into one StateFlow for the screen. Heading arrives from the compass
 * handler's flow and position through the location listener callback, while onEvent only rewrites
 * these flows. Placing a waypoint builds a target from the latest fix and heading, records it,
 * then emits it on waypointRequests. The listener registered in init is unregistered in onCleared.
 */
package com.galrotra.galrotra.compassmode

import android.location.Location
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.compassmode.data.CompassModeState
import com.galrotra.galrotra.compassmode.data.RangeFinderModeState
import com.galrotra.galrotra.compassmode.data.UIState
import com.galrotra.galrotra.compassmode.ui.CompassRangeState
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassHandler
import com.galrotra.location.map.LocationListener
import com.galrotra.location.map.LocationRepository
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Compass mode: the device's heading and the user's position, and the rangefinder, which drops a
 * waypoint at a distance along the heading (or, opened from a rangefinder partner's link, at the
 * point the partner sent). Opened with [CompassModeParameters] under [ARG_PARAMETERS].
 */
@HiltViewModel
class CompassModeViewModel @Inject constructor(
    private val compassHandler: CompassHandler,
    private val locationRepository: LocationRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), LocationListener {
    val parameters: CompassModeParameters? = savedStateHandle[ARG_PARAMETERS]

    /**
     * Partner data is kept only when hasProperRangeWaypointData() passes; kept data opens the
     * screen in rangefinder mode and pins rangefinderTarget() to the sent point.
     */
    private val rangedWaypoint = parameters?.rangedWaypointData?.takeIf { it.hasProperRangeWaypointData() }

    internal val _compassState = MutableStateFlow(CompassModeState(isRangefinderMode = rangedWaypoint != null))
    /**
     * The partner's dist is read as yards, so 250 starts the rangefinder at 250 yards; without
     * partner data the 100-yard default applies.
     */
    internal val _rangeFinderState = MutableStateFlow(
        rangedWaypoint?.let { RangeFinderModeState(distance = Distance(it.dist, DistanceUnit.YARD)) } ?: RangeFinderModeState()
    )
    private val uiState = MutableStateFlow<UIState?>(null)

    /**
     * stateIn needs a starting value, so the combiner is called once directly on the current
     * values with no overlay; Eagerly keeps the combination running for the view model's whole
     * life.
     */
    val state: StateFlow<CompassRangeState> =
        combine(_compassState, _rangeFinderState, uiState, CompassRangeStateCombiner())
            .stateIn(viewModelScope, SharingStarted.Eagerly, CompassRangeStateCombiner()(_compassState.value, _rangeFinderState.value, null))

    /** The user's position, once known. */
    val gpsPoint: Flow<ONXPoint?> = GpsPointFlow(_compassState)

    /**
     * The one buffered slot lets tryEmit in onEvent succeed without suspending; with no replay, a
     * request sent while nothing collects is not kept.
     */
    private val _waypointRequests = MutableSharedFlow<ONXPoint>(extraBufferCapacity = 1)

    /** Points where the user asked for a waypoint; the screen opens waypoint creation there. */
    val waypointRequests: SharedFlow<ONXPoint> = _waypointRequests.asSharedFlow()

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so collection stops when the view model is cleared.
            compassHandler.compassBearingUpdates.collect { heading -> _compassState.update { it.copy(heading = heading) } }
        }
        locationRepository.registerListener(this)
    }

    override fun onLocationUpdated(location: Location) {
        // Stored as latitude then longitude; rangefinderTarget swaps them for Point.fromLngLat,
        // which takes longitude first.
        _compassState.update { it.copy(gpsLocation = doubleArrayOf(location.latitude, location.longitude)) }
    }

    fun onStart() = compassHandler.onStart()

    fun onStop() = compassHandler.onStop()

    /** The overlay's geometry, once the screen knows where the user's position is drawn. */
    fun setUiState(ui: UIState?) {
        uiState.value = ui
    }

    /**
     * A tap picks the distance marker whose y is nearest the tap, the first one on a tie: markers
     * at 100 and 200 with a tap at 160 give the 200 marker (40 px off against 60). With no overlay
     * or no markers a tap changes nothing, and a drag keeps the current unit and replaces only the
     * value.
     */
    fun onEvent(event: CompassModeEvent) {
        when (event) {
            is CompassModeEvent.RangefinderModeToggled -> _compassState.update { it.withRangefinderMode(event.isOn) }
            is RangeFinderModeEvent.RangeFinderDistanceDragged ->
                _rangeFinderState.update { it.copy(distance = Distance(event.distance, it.distance.unit)) }
            is RangeFinderModeEvent.RangeFinderDistanceTap -> uiState.value?.distanceMarkers
                ?.minByOrNull { kotlin.math.abs(it.y - event.tapYPosition) }
                ?.let { marker -> _rangeFinderState.update { it.copy(distance = marker.distance) } }
            RangeFinderModeEvent.PlaceWaypointRequest -> placeWaypoint()
            // Re-sends the dropped point without suspending; before any waypoint is placed nothing
            // is sent.
            RangeFinderModeEvent.EditWaypointRequest -> _rangeFinderState.value.droppedPoint?.let { _waypointRequests.tryEmit(it) }
            // The info window is hidden in the same update that clears the point.
            RangeFinderModeEvent.RemoveWaypointRequest -> _rangeFinderState.update { it.copy(droppedPoint = null, isWaypointInfoWindowVisible = false) }
            RangeFinderModeEvent.CloseWaypointInfoWindow -> _rangeFinderState.update { it.withWaypointInfoWindowVisible(false) }
        }
    }

    /** The partner's point, else the rangefinder's distance out along the heading; null before the first fix. */
    fun rangefinderTarget(): ONXPoint? {
        rangedWaypoint?.let { return it.sentPoint }
        val compass = _compassState.value
        // The empty array held before the first fix gives null, so placeWaypoint does nothing
        // until a position arrives.
        if (compass.gpsLocation.size != 2) return null
        // Turf is given metres, so the default 100 yards becomes 91.44 m.
        val meters = _rangeFinderState.value.distance.convertTo(DistanceUnit.METER).value
        val from = Point.fromLngLat(compass.gpsLocation[1], compass.gpsLocation[0])
        // The heading is the bearing in degrees clockwise from north: a heading of 90 puts the
        // target 91.44 m due east of the user.
        val to = TurfMeasurement.destination(from, meters, compass.heading.toDouble(), TurfConstants.UNIT_METERS)
        return ONXPoint(to.latitude(), to.longitude())
    }

    private fun placeWaypoint() {
        val target = rangefinderTarget() ?: return
        val range = _rangeFinderState.value.copy(droppedPoint = target)
        // The action gets the range that already holds the new point, and the request is emitted
        // only after the action's call returns; emit waits for buffer room instead of dropping the
        // point.
        viewModelScope.launch {
            WaypointDroppedAction(this@CompassModeViewModel, range)(this)
            _waypointRequests.emit(target)
        }
    }

    /**
     * Undoes the registration made in init.
     */
    override fun onCleared() {
        locationRepository.unregisterListener(this)
    }

    companion object {
        /**
         * Key under which the screen's arguments must hold CompassModeParameters.
         */
        const val ARG_PARAMETERS = "compass_mode_parameters"
    }
}
