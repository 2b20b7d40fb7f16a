/*
 * Turns the track being recorded into values the screen can observe, and passes the screen's
 * recording commands on to TrackRepository. Trackpoints from the repository are copied into
 * _activeTrackpoints. Distance and gain/loss are worked out from those points in the user's unit
 * system, and the text properties format them into strings. When the unit system changes, the
 * current trackpoints are posted again so that every derived value is worked out once more. The
 * command methods read markupCrudOrigin from the current trackState and pass it to the repository
 * with each call.
 */
package com.galrotra.galrotra.tracks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.units.getFormattedElevationChange
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.GainLossElevationChange
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.extensions.getDistance
import com.galrotra.markups.data.entity.extensions.getGainLoss
import com.galrotra.galrotra.R
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.tracks.fieldformatters.FormattedSpeed
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.markups.data.entity.Track
import com.usercreatedcontent.domain.repository.TrackRepository as SavedTrackRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

@HiltViewModel
class TrackViewModel @Inject constructor(
    preferencesDatasource: PreferencesDatasource,
    val trackRepository: TrackRepository,
    @ApplicationContext appContext: Context,
    private val savedTrackRepository: SavedTrackRepository,
) : ViewModel() {

    /** The recording's state, as the bottom navigation follows it (its header returns to "my tracks" once no track is active). */
    val trackLiveRecording: StateFlow<TrackState> get() = trackRepository.trackState

    /** The saved tracks not on the server yet, read again each time the recording's state changes (a save adds one). */
    val notUploadedTracks: Flow<List<Track>> =
        trackRepository.trackState.map { savedTrackRepository.getAllLegacyTracksNoGeometry().filterNot { it.isOnServer } }


    /**
     * This holds a copy of the repository's trackpoints. It is a mutable mediator, so a change of
     * unit system can post the same list again and make the distance and gain/loss values
     * recompute.
     */
    private val _activeTrackpoints = MediatorLiveData<List<TrackpointDto>>()
    val activeTrackpoints: LiveData<List<TrackpointDto>>
        get() = _activeTrackpoints

    /**
     * This is declared above the init block because property initializers run in declaration
     * order, and init reads this property. Its value stays null until the preference emits, so the
     * calculations fall back to UnitSystem.DEFAULT until then.
     */
    val userUnitSystem: LiveData<UnitSystem> = preferencesDatasource.getUserUnitSystemPreferenceFlowable().asFlow().asLiveData()

    /**
     * This mediator is created on first access. A MediatorLiveData only follows its sources while
     * it has an active observer. Until one exists, value stays null, so the command methods pass a
     * null origin and hasActiveTrack returns false.
     */
    val trackState: LiveData<TrackState> by lazy {
        MediatorLiveData<TrackState>().apply {
            addSource(trackRepository.trackState.asLiveData()) {
                value = it
            }
        }
    }

    val activeTrackDistance: LiveData<Distance>
    val activeTrackTime: LiveData<Long>
    val activeTrackGainLoss: LiveData<GainLossElevationChange>

    init {
        _activeTrackpoints.addSource(trackRepository.trackpoints.asLiveData()) {
            _activeTrackpoints.value = it
        }

        // Each emission of trackpoints is measured in the current unit system, or in DEFAULT if
        // that is not known yet.
        activeTrackDistance = MediatorLiveData<Distance>().apply {
            addSource(activeTrackpoints) { points ->
                value = points.getDistance(userUnitSystem.value ?: UnitSystem.DEFAULT)
            }
            // This source does not compute anything itself. It posts the current trackpoints
            // again, so the source above runs with the new unit system.
            addSource(userUnitSystem) {
                _activeTrackpoints.postValue(_activeTrackpoints.value)
            }
        }

        activeTrackTime = trackRepository.trackTime.asLiveData()

        // This follows the same pattern as activeTrackDistance: the trackpoints give the value,
        // and a unit-system change posts them again.
        activeTrackGainLoss = MediatorLiveData<GainLossElevationChange>().apply {
            addSource(activeTrackpoints) { points ->
                value = points.getGainLoss(userUnitSystem.value ?: UnitSystem.DEFAULT)
            }
            addSource(userUnitSystem) {
                _activeTrackpoints.postValue(_activeTrackpoints.value)
            }
        }
    }
    /**
     * The text properties must stay below init, because they read activeTrackDistance and
     * activeTrackGainLoss, which are assigned there.
     */
    val activeTrackDistanceText: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(activeTrackDistance) {
            val formattedDistance = it.getFormattedDistanceForApp(2)
            value = appContext.getString(R.string.track_distance_and_unit_display, formattedDistance.distance, formattedDistance.unitLabel.value(appContext))
        }
    }
    val activeTrackAverageSpeedText: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(activeTrackDistance) {
            // trackTime is read only at the moment the distance changes. A change in time alone
            // does not update this text.
            val formattedSpeed = FormattedSpeed(it, trackRepository.trackTime.value)
            value = formattedSpeed.format(appContext)
        }
    }
    val activeTrackGainText: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(activeTrackGainLoss) {
            // Gain and loss use the same string resource as distance, which is the number followed
            // by its unit label.
            val formattedElevation = it.gain.getFormattedElevationChange()
            value = appContext.getString(R.string.track_distance_and_unit_display, formattedElevation.elevationChange, formattedElevation.unitLabel.value(appContext))
        }
    }
    val activeTrackLossText: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(activeTrackGainLoss) {
            val formattedElevation = it.loss.getFormattedElevationChange()
            value = appContext.getString(R.string.track_distance_and_unit_display, formattedElevation.elevationChange, formattedElevation.unitLabel.value(appContext))
        }
    }

    fun restoreTrack(trackpoints: List<TrackpointDto>) {
        // An empty list returns at once, so the repository is never asked to restore a track with
        // no points.
        if (trackpoints.isEmpty()) return
        trackRepository.restoreTrack(trackpoints, trackState.value?.markupCrudOrigin)
    }

    fun startTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        trackRepository.startTrack(crudOrigin)
    }

    fun pauseTrack() {
        trackRepository.pauseTrack(trackState.value?.markupCrudOrigin)
    }

    fun resumeTrack() {
        trackRepository.resumeTrack(trackState.value?.markupCrudOrigin)
    }

    fun stopTrack() {
        trackRepository.stopTrack(trackState.value?.markupCrudOrigin)
    }

    fun resetActiveTrack() {
        trackRepository.reset()
    }

    fun hasActiveTrack(): Boolean {
        // This returns false when the state has not been received yet, in which case value is
        // null.
        return trackState.value?.isActiveTrack() == true
    }

    fun getTrackDistanceInKilometers(): Double? {
        // The distance is always measured in metric and then converted to kilometres, whatever the
        // user's preference. The result is null when no trackpoints have arrived.
        return activeTrackpoints.value?.getDistance(UnitSystem.METRIC)?.convertTo(DistanceUnit.KILOMETER)?.value
    }
}
