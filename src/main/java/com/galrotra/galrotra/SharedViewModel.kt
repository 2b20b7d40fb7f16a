package com.galrotra.galrotra

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/** State the main screen's parts share: the place selected on the map, and the end of the tour. */
class SharedViewModel : ViewModel() {
    private val _selectedPlace = MutableStateFlow<Any?>(null)
    val selectedPlace: StateFlow<Any?> = _selectedPlace.asStateFlow()

    private val _finishedOnboarding = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits each time the user leaves the tour. */
    val finishedOnboarding: SharedFlow<Unit> = _finishedOnboarding.asSharedFlow()

    fun unselectPlace() {
        _selectedPlace.value = null
    }

    fun onDfinishedOnboarding() {
        _finishedOnboarding.tryEmit(Unit)
    }
}
