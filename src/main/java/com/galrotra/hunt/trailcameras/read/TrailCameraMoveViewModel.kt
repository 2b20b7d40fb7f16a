/*
 * Drives the screen for moving a trail camera to a new spot. The camera id from the saved-state
 * parameters feeds a flow that fetches the camera on the I/O dispatcher. That camera is combined
 * with any pending placement set through setLocation, and the result is combined again with the
 * latest update response to add an error message. Callers observe cameraMoveState, which is
 * recomputed whenever the id, the pending placement or the response state changes.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.ui.TrailCameraMoveState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class TrailCameraMoveViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val send: SendAnalyticsEventUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Only the move-parameters subtype supplies an id; a missing entry or any other subtype leaves
     * _id at its initial value.
     */
    private val parameters: TrailCameraParameters? = savedStateHandle["params"]

    private val _id = MutableStateFlow("")
    /**
     * Each new id triggers one fetch on ioDispatcher. Because init sets the id inside the
     * constructor, a collector that subscribes later starts from that id rather than the initial
     * value.
     */
    private val camera = _id.map { trailCamerasDataSource.fetchTrailCamera(it) }.flowOn(ioDispatcher)

    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    private val _responseState = MutableStateFlow<TrailCamerasResponseState<Unit>?>(null)
    private val responseState: StateFlow<TrailCamerasResponseState<Unit>?> = _responseState

    private val _placement = MutableStateFlow<TrailCameraMoveState.MovePlacement?>(null)

    // Location and name fall back from the pending move to the current placement,
    // then to the first historical placement.
    private val cameraMoveStateWithoutErrors: Flow<TrailCameraMoveState> = combine(
        camera,
        _placement,
    ) { camera, moveMove ->
        val cameraLocation: ONXPoint? = moveMove?.location
            ?: camera?.currentPlacement?.location
            ?: camera?.historicalPlacements?.firstOrNull()?.location
        val cameraLocationName = moveMove?.locationName
            ?: camera?.currentPlacement?.name
            ?: camera?.historicalPlacements?.firstOrNull()?.name
        // A null fetch result keeps the state LOADING, and the placement stays null unless a
        // pending move supplies a location.
        val status = if (camera == null) TrailCameraMoveState.Status.LOADING else TrailCameraMoveState.Status.READY

        TrailCameraMoveState(
            status,
            camera,
            cameraLocation?.let { ONXPoint ->
                TrailCameraMoveState.MovePlacement(
                    location = ONXPoint,
                    locationName = cameraLocationName,
                    orientation = moveMove?.orientation ?: camera?.currentPlacement?.orientation,
                    moveMethod = moveMove?.moveMethod ?: AnalyticsEvent.MoveMethod.METHOD_HISTORICAL_MAP_ICON,
                )
            },
        )
    }

    val cameraMoveState: Flow<TrailCameraMoveState> = combine(
        cameraMoveStateWithoutErrors,
        responseState,
    ) { stateWithoutErrors, cameraUpdateResponseState ->
        TrailCameraMoveState(
            stateWithoutErrors.status,
            stateWithoutErrors.trailCamera,
            stateWithoutErrors.placement,
            when (cameraUpdateResponseState) {
                // No response yet, or a success, shows no message; Offline gets its own string,
                // and every other state gets the generic failure string.
                null, is TrailCamerasResponseState.Success -> null
                is TrailCamerasResponseState.Offline -> R.string.trail_camera_edit_offline_error
                else -> R.string.trail_camera_edit_failed_error
            },
        )
    }

    init {
        if (parameters is TrailCameraParameters.TrailCameraMoveParameters) {
            _id.value = parameters.id
        }
    }

    /**
     * The new placement carries no name or orientation, so both fall back through the chains
     * above. For example, after a map tap the state shows the tapped location with the current
     * placement's name and orientation.
     */
    fun setLocation(location: ONXPoint, moveMethod: AnalyticsEvent.MoveMethod) {
        _placement.value = TrailCameraMoveState.MovePlacement(location = location, moveMethod = moveMethod)
    }

    /**
     * Only sends the event; the pending placement is left as it is.
     */
    fun sendMoveDiscardedEvent(trailCameraID: String) {
        send(AnalyticsEvent.TrailCameraMoveDiscarded(trailCameraID))
    }

}
