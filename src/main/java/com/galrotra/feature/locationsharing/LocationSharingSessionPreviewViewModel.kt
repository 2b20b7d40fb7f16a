/*
 * Loads one shared location session by id into a state flow that the UI observes, and can reset
 * that flow to Empty. getSharedSession updates the flow only when the repository returns a
 * session, while clearSharedSession always restores Empty.
 */
package com.galrotra.feature.locationsharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.locationsharing.api.LocationSharingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LocationSharingSessionPreviewViewModel @Inject constructor(
    private val locationSharingRepository: LocationSharingRepository,
) : ViewModel() {

    private val _sharedSessionState: MutableStateFlow<LocationSharingShareState> = MutableStateFlow(
        LocationSharingShareState.Empty,
    )
    val sharedSessionState: StateFlow<LocationSharingShareState> = _sharedSessionState.asStateFlow()

    fun getSharedSession(shareId: String) {
        viewModelScope.launch {
            // A null result leaves the previous state in place, so an earlier session stays
            // visible instead of reverting to Empty.
            locationSharingRepository.getSharedSession(shareId)?.run {
                _sharedSessionState.value = LocationSharingShareState.Share(this)
            }
        }
    }

    fun clearSharedSession() {
        viewModelScope.launch {
            _sharedSessionState.value = LocationSharingShareState.Empty
        }
    }
}
