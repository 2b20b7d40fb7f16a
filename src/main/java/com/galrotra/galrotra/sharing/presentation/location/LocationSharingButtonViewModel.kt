package com.galrotra.galrotra.sharing.presentation.location

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The location-sharing button of the go-and-track screen: whether the user has visited that screen (its "new" hint ends then). */
@HiltViewModel
class LocationSharingButtonViewModel @Inject constructor() : ViewModel() {

    private val _goAndTrackVisited = MutableStateFlow(false)
    val goAndTrackVisited: StateFlow<Boolean> = _goAndTrackVisited.asStateFlow()

    fun onGoAndTrackVisited() {
        _goAndTrackVisited.value = true
    }
}
