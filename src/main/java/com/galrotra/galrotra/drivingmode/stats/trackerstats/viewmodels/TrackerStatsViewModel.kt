/*
 * Turns the track repository's recording state, trackpoints and elapsed time, together with the
 * user's unit preference, into the values of the driving-mode stat cards. state recomputes every
 * stat from scratch whenever any of the four inputs emits. display maps each state to the cards
 * and button state that DrivingModeFragment draws. Both flows start eagerly in the view model's
 * scope, so they always hold a value, starting from TrackStatsState's defaults.
 */
package com.galrotra.galrotra.drivingmode.stats.trackerstats.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.formatAsTimeString
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.ui.R as MeasurementR
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.NotStarted
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.Paused
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.StatsDisplay
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.StatsItemDisplay
import com.galrotra.galrotra.drivingmode.stats.trackerstats.compose.Tracking
import com.galrotra.galrotra.drivingmode.stats.trackerstats.data.state.TrackStatsState
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.tracks.TrackRepository
import com.galrotra.galrotra.tracks.TrackState
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.extensions.getDistance
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow

/** The driving-mode stats of the live recording (speed, direction, distance, time, elevations), in the user's units. */
@HiltViewModel
class TrackerStatsViewModel @Inject constructor(
    trackRepository: TrackRepository,
    preferencesDatasource: PreferencesDatasource,
) : ViewModel() {

    /**
     * combine emits only after each of the four sources has emitted at least once, so state holds
     * the default TrackStatsState until then. The unit preference is a reactive-streams Publisher,
     * turned into a flow by asFlow.
     */
    val state: StateFlow<TrackStatsState> = combine(
        trackRepository.trackState,
        trackRepository.trackpoints,
        trackRepository.trackTime,
        preferencesDatasource.getUserUnitSystemPreferenceFlowable().asFlow(),
    ) { trackState, points, millis, units -> statsOf(trackState, points, millis, units) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TrackStatsState())

    /** The stat cards and the scrim's state for the driving-mode screen. */
    val display: StateFlow<StatsDisplay> = state.map { it.toDisplay() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, TrackStatsState().toDisplay())

    /**
     * Speed uses only the last two trackpoints: the distance between them, in miles or kilometres,
     * divided by the hours between their timestamps. For example, 0.5 km covered in 60 s gives 0.5
     * / (60000 / 3600000) = 30.0. Average speed is the whole track's distance over the track time,
     * so 12 km in 5,400,000 ms gives 12 / 1.5 = 8.0.
     */
    private fun statsOf(trackState: TrackState, points: List<TrackpointDto>, millis: Long, units: UnitSystem): TrackStatsState {
        val imperial = units == UnitSystem.IMPERIAL
        val default = TrackStatsState()
        val major = if (imperial) DistanceUnit.MILE else DistanceUnit.KILOMETER
        val speedUnit = if (imperial) MeasurementR.string.miles_per_hour_abbreviation else MeasurementR.string.kilometers_per_hour_abbreviation
        val heightUnit = if (imperial) MeasurementR.string.feet_abbreviation else MeasurementR.string.meters_abbreviation
        // Rounds an altitude in metres to whole feet or metres, so 100 m shows as 328 in imperial;
        // when there is no altitude, as with no trackpoints, it shows "0".
        fun height(meters: Long?) = meters?.let { (if (imperial) it * FEET_PER_METER else it.toDouble()).roundToInt().toString() } ?: "0"
        val distance = points.getDistance(units).convertTo(major).value
        val hours = millis / 3_600_000.0
        // With fewer than two points, the last leg, its duration and the bearing all fall back to
        // zero, so speed shows 0.0 and direction shows N.
        val last = points.takeLast(2)
        val lastLeg = if (last.size == 2) last.getDistance(units).convertTo(major).value else 0.0
        // Two points with the same timestamp give zero hours, and speed then shows 0.0 instead of
        // a division by zero.
        val legHours = if (last.size == 2) last[0].created.until(last[1].created, ChronoUnit.MILLIS) / 3_600_000.0 else 0.0
        val bearing = if (last.size == 2) bearing(last[0], last[1]) else 0f
        // One decimal in the device locale, so the decimal separator may be a comma.
        fun one(value: Double) = String.format(Locale.getDefault(), "%.1f", value)
        // Direction puts the 0–360 bearing into eight 45° sectors centred on the compass points.
        // Adding 22.5 moves the sector edges, so 350° gives 372.5 / 45 = 8, which % 8 wraps to 0
        // (N), and 100° gives 2.72, which truncates to 2 (E). Each card is copied from the
        // defaults, so its subtitle and enabled flag stay as TrackStatsState sets them.
        return default.copy(
            isActive = trackState.isTracking(),
            isPaused = trackState is TrackState.Paused,
            bearing = bearing,
            speed = default.speed.copy(statValue = one(if (legHours > 0) lastLeg / legHours else 0.0), units = speedUnit),
            avgSpeed = default.avgSpeed.copy(statValue = one(if (hours > 0) distance / hours else 0.0), units = speedUnit),
            direction = default.direction.copy(statValue = DIRECTIONS[((bearing + 22.5f) / 45f).toInt() % 8]),
            distance = default.distance.copy(statValue = String.format(Locale.getDefault(), "%.2f", distance), units = if (imperial) MeasurementR.string.miles_abbreviation else MeasurementR.string.kilometers_abbreviation),
            time = default.time.copy(statValue = millis.formatAsTimeString()),
            lowPoint = default.lowPoint.copy(statValue = height(points.minOfOrNull { it.altitude }), units = heightUnit),
            highPoint = default.highPoint.copy(statValue = height(points.maxOfOrNull { it.altitude }), units = heightUnit),
            elevation = default.elevation.copy(statValue = height(points.lastOrNull()?.altitude), units = heightUnit),
        )
    }

    /**
     * Initial great-circle bearing from one point to the next, using the atan2 formula. atan2
     * yields -180 to 180 degrees; adding 360 and taking % 360 maps that to 0 up to, but not
     * including, 360, so -90 becomes 270 (west).
     */
    private fun bearing(from: TrackpointDto, to: TrackpointDto): Float {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLon = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLon) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }

    /**
     * Lists the eight cards in a fixed order, drops the disabled ones and shows "--" for any card
     * without a value. Paused is checked before active, so a paused recording shows as Paused even
     * if isActive is also true.
     */
    private fun TrackStatsState.toDisplay(): StatsDisplay {
        val items = listOf(speed, avgSpeed, direction, distance, time, elevation, lowPoint, highPoint)
            .filter { it.enabled }
            .map { StatsItemDisplay(stat = it.statValue ?: "--", subTitle = it.subTitle, units = it.units) }
            .toImmutableList()
        val uiState = when {
            isPaused -> Paused(items)
            isActive -> Tracking(items)
            else -> NotStarted(items)
        }
        return StatsDisplay(uiState = uiState, bearing = bearing, showDrivingModeScrim = showDrivingModeScrim)
    }

    /**
     * DIRECTIONS runs clockwise from north in 45° steps; the sector index in statsOf relies on
     * this order and on there being exactly eight entries.
     */
    private companion object {
        const val FEET_PER_METER = 3.28084
        val DIRECTIONS = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
    }
}
