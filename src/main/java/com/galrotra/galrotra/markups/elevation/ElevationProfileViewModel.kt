/*
 * Loads an elevation profile for a path and exposes it, with a visibility flag, as LiveData for
 * the UI. A load checks connectivity and drops null points, then a coroutine fetches the data and
 * the profile is built on an Rx computation thread. Failures or an unbuildable profile hide it,
 * and results are posted because they arrive off the main thread.
 */
package com.galrotra.galrotra.markups.elevation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.connectivity.ConnectivityRepository
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.constants.NetworkType
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.galrotra.markups.elevation.usecase.FetchElevationProfileUseCase
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ElevationProfileViewModel @Inject constructor(
    private val fetchElevationProfileUseCase: FetchElevationProfileUseCase,
    private val connectivityRepository: ConnectivityRepository,
) : ViewModel() {

    /**
     * Tracks the profile-building work so it is disposed in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val _elevationProfile = MutableLiveData<ElevationProfile?>()
    val elevationProfile: LiveData<ElevationProfile?> = _elevationProfile

    private val _elevationProfileVisibility = MutableLiveData<Boolean>()
    val elevationProfileVisibility: LiveData<Boolean> = _elevationProfileVisibility

    fun clearElevationProfile() {
        // Posting null and false resets both observers to the hidden state.
        _elevationProfile.postValue(null)
        _elevationProfileVisibility.postValue(false)
    }

    fun loadElevationProfile(points: List<ONXPoint?>) {
        // Only an explicit NOT_CONNECTED status counts as offline; a null status lets the request
        // proceed.
        val isOffline = connectivityRepository.currentNetworkStatus.value == NetworkType.NOT_CONNECTED

        if (points.none() || isOffline) {
            _elevationProfileVisibility.postValue(false)
            return
        }

        // If every point was null, the empty list is still passed on to fetch.
        val filteredPoints = points.filterNotNull()
        if (filteredPoints.size != points.size) {
            Timber.i("ElevationProfileViewModel: points list has null points")
        }

        fetchElevationProfile(filteredPoints)
    }

    fun fetchElevationProfile(points: List<ONXPoint>) {
        // Computed once in metres and reused for both the request resolution and the profile
        // length.
        val distanceMetric = calculateDistance(points, UnitSystem.METRIC)

        // Set visible before the request; the failure paths below set it back to false.
        _elevationProfileVisibility.postValue(true)
        viewModelScope.launch {
            // Catches errors from building the body and from the fetch, turning any of them into a
            // hidden profile.
            runCatching {
                val response = fetchElevationProfileUseCase(
                    requestBody = APIElevationResponse.createElevationProfileRequestBody(
                        points = points,
                        lengthInMeters = distanceMetric.value.toFloat()
                    )
                )
                calculateElevationProfile(
                    elevations = response.toElevations(),
                    length = distanceMetric.value.toFloat(), // Use metric system length of path
                    coordinatePoints = response.toOnxPoints()
                )
            }.onFailure {
                _elevationProfileVisibility.postValue(false)
            }
        }
    }

    /**
     * Wraps profile creation in a Completable on the computation scheduler; the returned
     * Disposable is also added to disposables, so the caller need not keep it.
     */
    fun calculateElevationProfile(elevations: List<Float>, length: Float, coordinatePoints: List<ONXPoint>): Disposable =
        Completable.create { emitter ->
            ElevationProfile.createElevationProfile(
                rawElevations = elevations,
                lengthInMeters = length,
                coordinates = coordinatePoints
            )?.let {
                _elevationProfile.postValue(it)
            } ?: run {
                // A null result from createElevationProfile hides the view instead of posting
                // null.
                _elevationProfileVisibility.postValue(false)
            }
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.computation())
            .safeSubscribeBy()
            .addTo(disposables)

    override fun onCleared() {
        super.onCleared()
        // Disposes pending profile work; the coroutine in viewModelScope is cancelled by the
        // ViewModel itself.
        disposables.clear()
    }
}
