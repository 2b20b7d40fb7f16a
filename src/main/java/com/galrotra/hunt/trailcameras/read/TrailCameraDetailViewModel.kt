/*
 * Builds the detail screen state for one trail camera, chosen by an id read from the saved-state
 * parameters during construction. The id flow is combined with the repository's camera list to
 * find the matching camera. Each collection also pushes that camera's id to the photo repository
 * as its filter. The camera flow feeds the hidden-on-map flag and the detail state, which also
 * takes a nullable response code and a hard-delete notification flag. A requested photo from the
 * parameters stays exposed until clearPhotoRequest resets it.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailState
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrailCameraDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val trailCameraPhotosRepository: TrailCameraPhotosRepository,
    private val send: SendAnalyticsEventUseCase
) : ViewModel() {

    /**
     * Can be null or another subtype; only TrailCameraDetailParameters sets the id and photo
     * request in init.
     */
    private val parameters = savedStateHandle.get<TrailCameraParameters>(KEY_PARAMS)

    private val _id = MutableStateFlow("")

    /**
     * Emits null when no camera in the list has the id. onEach runs once per collector, so each
     * collector of camera, noteState or cameraDetailState sets the filter, null included.
     */
    val camera = combine(_id, trailCamerasRepository.getAllTrailCameras()) { id, cameras ->
        cameras.firstOrNull { it.id == id }
    }.onEach {
        trailCameraPhotosRepository.setFilteredCameraID(it?.id)
    }

    private val _requestPhoto = MutableStateFlow<RequestedPhotoDetails?>(null)
    val requestPhoto = _requestPhoto.asStateFlow()

    private val _hiddenTrailCameraUuids: StateFlow<List<String>> = trailCamerasRepository.allHiddenCameraUuids
    /**
     * The list holds non-null strings, so while the camera is null, contains(null) gives false and
     * the camera counts as not hidden.
     */
    private val _hiddenOnMap: Flow<Boolean> = combine(_hiddenTrailCameraUuids, camera) { hiddenCameras: List<String?>, camera: TrailCamera? ->
        hiddenCameras.contains(camera?.id)
    }

    private val _updateState = MutableStateFlow(TrailCamerasDetailNoteState())
    /**
     * While shouldAcceptDataFromCamera is true and a camera has loaded, the note is rebuilt from
     * camera.firstNote on every camera emission; otherwise the stored note passes through
     * unchanged.
     */
    private val noteState = combine(_updateState, camera) {
            note, camera ->
        if (note.shouldAcceptDataFromCamera && camera != null) {
            TrailCamerasDetailNoteState(camera.firstNote)
        } else {
            note
        }
    }

    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    private val _showHardDeleteNotification = MutableStateFlow(false)

    fun sendInitiatedEvent(trailCamera: TrailCamera, origin: AnalyticsEvent.TrailCameraOrigin) {
        send(
            AnalyticsEvent.TrailCamerasDetailOpened(
                id = trailCamera.id,
                origin = origin,
            )
        )
    }

    fun sendPreviewDismissedEvent(trailCameraId: String) {
        send(AnalyticsEvent.TrailCameraPreviewDismissed(trailCameraId))
    }

    private val _responseState = MutableStateFlow<Int?>(null)
    private val responseState: StateFlow<Int?> = _responseState
    /**
     * Emits only after all four flows have emitted once. A null camera gives LOADING with the
     * not-in-field tabs, because null == true is false; a camera with currentlyInField true gives
     * READY with the full ordered tabs.
     */
    val cameraDetailState = combine(camera, responseState, _hiddenOnMap, _showHardDeleteNotification) { camera, interaction_state, hiddenAtOnMap, shouldShowDeleteNotification ->
        val tabs = if (camera?.currentlyInField == true) {
            TrailCameraDetailTab.ordered()
        } else {
            TrailCameraDetailTab.orderedNotInField()
        }
        val status = if (camera == null) TrailCameraDetailState.Status.LOADING else TrailCameraDetailState.Status.READY
        TrailCameraDetailState(status, interaction_state, tabs, camera, hiddenAtOnMap, shouldShowDeleteNotification)
    }

    init {
        if (parameters is TrailCameraParameters.TrailCameraDetailParameters) {
            _id.value = parameters.id
            // A photo request is created only when the parameters carry a photo id; it is tied to
            // the same camera id.
            parameters.requestedPhotoId?.let { photoId ->
                _requestPhoto.value = RequestedPhotoDetails(photoId, parameters.id)
            }
        }
    }

    companion object {
        private const val KEY_PARAMS = "params"

        /**
         * trailCameraId is private, so outside code reads only photoId, though both fields take
         * part in equality.
         */
        data class RequestedPhotoDetails(val photoId: String, private val trailCameraId: String)
    }

    /**
     * Sets the request back to null so that collectors no longer see a pending photo.
     */
    fun clearPhotoRequest() {
        _requestPhoto.value = null
    }
}
