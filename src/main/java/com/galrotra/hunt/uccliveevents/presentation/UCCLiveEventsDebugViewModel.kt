package com.galrotra.hunt.uccliveevents.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The live-events debug sheet (employees): whether it shows. */
@HiltViewModel
class UCCLiveEventsDebugViewModel @Inject constructor() : ViewModel() {

    private val _bottomSheetShown = MutableStateFlow(false)
    val bottomSheetShown: StateFlow<Boolean> = _bottomSheetShown.asStateFlow()

    fun showBottomSheet(show: Boolean) {
        _bottomSheetShown.value = show
    }
}
