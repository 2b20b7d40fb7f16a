package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the land area being created or edited ([state]): its name, whether a parcel is being sketched,
 * and the flow's dialogs and toasts; edits of a saved land area are stored by LandAreasViewModel.
 */
@HiltViewModel
class LandAreasCreateEditViewModel @Inject constructor() : ViewModel() {

    private val _state = MutableStateFlow(LandAreasCreateEditState())
    val state: StateFlow<LandAreasCreateEditState> = _state.asStateFlow()

    fun updateName(name: String) {
        _state.update { it.copy(metadata = it.metadata.copy(name = name)) }
    }

    fun updateIsSketching(isSketching: Boolean) {
        _state.update { it.copy(isSketching = isSketching) }
    }

    fun hidePublicLandToast() {
        _state.update { it.copy(showLandUnavailableToast = null) }
    }

    fun clearUnavailableToast() {
        _state.update { it.copy(showLandUnavailableToast = null) }
    }

    fun dismissEnablePrivateLandDialog() {
        _state.update { it.copy(showEnablePrivateLandDialog = false) }
    }

    fun dismissErrorDialog() {
        _state.update { it.copy(errorDialog = null) }
    }

    fun onParcelRemoveError() {
        _state.update { it.copy(errorDialog = LandAreaErrorDialog.PARCEL_REMOVE_ERROR) }
    }

    /** Ends the create/edit flow, dropping whatever was not saved. */
    fun stopLandAreaCreation() {
        _state.value = LandAreasCreateEditState()
    }
}
