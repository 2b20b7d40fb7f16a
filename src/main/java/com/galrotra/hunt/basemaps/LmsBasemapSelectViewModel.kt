package com.galrotra.hunt.basemaps

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The layer-management basemap picker (phase 2 plugin): whether its bottom sheet shows. */
@HiltViewModel
class LmsBasemapSelectViewModel @Inject constructor() : ViewModel() {

    private val _basemapSelectBottomSheetShown = MutableStateFlow(false)
    val basemapSelectBottomSheetShown: StateFlow<Boolean> = _basemapSelectBottomSheetShown.asStateFlow()

    fun showBasemapSelectBottomSheet(show: Boolean) {
        _basemapSelectBottomSheetShown.value = show
    }
}
