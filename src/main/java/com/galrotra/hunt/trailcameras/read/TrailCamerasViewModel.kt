/*
 * Exposes the camera repository's camera lists and active count, plus the connectivity
 * repository's online flag, to the UI, and forwards refetch requests to the repository. Creating
 * the ViewModel and calling setFilteredCameraId both clear the photo repository's camera filter by
 * passing null. errorMessage is a read-only view of a private flow that starts at null.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TrailCamerasViewModel @Inject constructor(
    private val trailCamerasRepository: TrailCamerasRepository,
    private val trailCameraPhotosRepository: TrailCameraPhotosRepository,
    connectivityRepository: ConnectivityRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    /**
     * Each of these is read once when the ViewModel is built and handed on unchanged, so the UI
     * gets the repository's own objects.
     */
    val allTrailCameras = trailCamerasRepository.allTrailCameras
    val activeTrailCamerasCount = trailCamerasRepository.activeTrailCamerasCount
    val inFieldTrailCameras = trailCamerasRepository.inFieldTrailCameras
    val notInFieldTrailCameras = trailCamerasRepository.notInFieldTrailCameras
    val archivedTrailCameras = trailCamerasRepository.archivedTrailCameras
    /**
     * isOnlineMode() runs once at construction, so every collector shares this one flow.
     */
    val isOnline: Flow<Boolean> = connectivityRepository.isOnlineMode()

    /**
     * Returns whatever the repository's fetch returns, with no extra handling added here.
     */
    fun refetchAllTrailCameras() = trailCamerasRepository.fetchAllTrailCameras()

    /**
     * Runs on creation, so the photo repository starts out unfiltered each time this ViewModel is
     * made.
     */
    init {
        // reset filtered camera id
        trailCameraPhotosRepository.setFilteredCameraID(null)
    }

    /**
     * Takes no argument and always passes null, the same reset that init does.
     */
    fun setFilteredCameraId() {
        // reset filtered camera id
        trailCameraPhotosRepository.setFilteredCameraID(null)
    }

    /**
     * Starts as null; the public errorMessage exposes it only as a StateFlow.
     */
    private val _errorMessage = MutableStateFlow<Int?>(null)
    val errorMessage: StateFlow<Int?> = _errorMessage
}
