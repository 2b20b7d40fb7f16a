/*
 * Backs the add-ride screen by merging connectivity with surface types fetched once at creation
 * into one state flow, and saves a ride through the repository. Creation also sends a
 * create-initiated analytics event. After a save that returns a ride with a String id, it sends a
 * completion event and starts the photo upload worker. saveRideSuccessful then reports the
 * outcome. If the view model is cleared before onSaveRide is ever called, a discard event is sent
 * instead.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.MyGarageVehicleCreateDiscarded
import com.galrotra.analyticsevents.external.MyGarageVehicleCreateInitiated
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.galrotra.mygarage.copyUuidsFromRideModel
import com.galrotra.galrotra.mygarage.mapToMyGarageVehicleCreateCompletedEvent
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.photos.domain.StartMyGaragePhotoUploadWorkerUseCase
import com.galrotra.ui.viewmodel.forViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MyGarageAddRideViewModel(
    val myGarageRepository: MyGarageRepository,
    val send: SendAnalyticsEventUseCase,
    val startPhotoUpload: StartMyGaragePhotoUploadWorkerUseCase,
    connectivityRepository: ConnectivityRepository
) : ViewModel() {

    private val isOffline: Flow<Boolean> = connectivityRepository.shouldBeConsideredOfflineFlow

    /**
     * This is set before the save coroutine starts, so clearing during a pending save sends no
     * discard event.
     */
    private var saveRideSelected: Boolean = false

    /**
     * Stays null until a save finishes, then becomes true or false.
     */
    private val _saveRideSuccessful = MutableStateFlow<Boolean?>(null)
    val saveRideSuccessful: StateFlow<Boolean?> = _saveRideSuccessful.asStateFlow()

    val selectedMake = MutableStateFlow<String?>(null)
    val selectedModel = MutableStateFlow<String?>(null)
    val selectedYear = MutableStateFlow<Int?>(null)

    private val availableSurfaceTypes = MutableStateFlow<List<String>>(emptyList())

    /**
     * combine emits only after both flows have produced a value, so readers see the default state
     * until connectivity reports.
     */
    val state: StateFlow<MyGarageAddRideState> = combine(
        isOffline,
        availableSurfaceTypes
    ) { offline, surfaceTypes -> MyGarageAddRideState(
        isOffline = offline,
        surfaceTypes = surfaceTypes
    ) }
        .stateIn(
            viewModelScope,
            SharingStarted.forViewModel,
            MyGarageAddRideState()
        )

    /**
     * Separate coroutines mean the analytics event does not wait for the surface type fetch.
     */
    init {
        viewModelScope.launch {
            availableSurfaceTypes.emit(myGarageRepository.fetchSurfaceTypes())
        }
        viewModelScope.launch {
            send(MyGarageVehicleCreateInitiated())
        }
    }

    fun onSaveRide(rideInfo: RideInfo) {
        saveRideSelected = true
        viewModelScope.launch {
            // The inner let ends with an if that has no else, so it yields Unit when addRide
            // returns a ride and null otherwise. The outer let therefore reports true for any
            // non-null ride, even one whose id is not a String.
            myGarageRepository.addRide(rideInfo)?.let { model ->
                val id = model.id as? String
                // When the id is not a String, no completion event is sent and no upload is
                // started.
                if (id != null) {
                    send(
                        mapToMyGarageVehicleCreateCompletedEvent(
                            rideInfo = rideInfo,
                            vehicleId = id,
                            location = "my garage"
                        )
                    )
                    // The upload gets the saved id and images rebuilt from model.photos, not the
                    // ride info as entered.
                    val updatedRideInfo = rideInfo.copy(
                        id = id,
                        images = copyUuidsFromRideModel(rideInfo.images, model.photos)
                    )

                    startPhotoUpload(updatedRideInfo)
                }
            }.let { model ->
                _saveRideSuccessful.emit(model != null)
            }
        }
    }

    fun onDiscardCreate() {
        send(MyGarageVehicleCreateDiscarded())
    }

    /**
     * The discard event depends only on whether a save was requested, not on whether it succeeded.
     */
    override fun onCleared() {
        if (!saveRideSelected) {
            onDiscardCreate()
        }
        super.onCleared()
    }

    companion object
}
