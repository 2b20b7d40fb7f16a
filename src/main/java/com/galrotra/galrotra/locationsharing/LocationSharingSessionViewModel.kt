package com.galrotra.galrotra.locationsharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.content.data.repository.access.LocationSharingFeatureAccessHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/** The location-sharing session as the main screen sees it. */
@HiltViewModel
class LocationSharingSessionViewModel @Inject constructor(
    featureAccessHelper: LocationSharingFeatureAccessHelper,
) : ViewModel() {

    /** Whether the member is in location sharing's MVP (receive or initiate rollout); false until known. */
    val isMvpEnabledFlow: StateFlow<Boolean> =
        flow { emit(featureAccessHelper.anyMvpEnabled()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
