/*
 * Turns the repository's selected basemap into button state by pairing each basemap with its
 * thumbnail drawable. The flow starts eagerly, so the button already has a value before anything
 * collects it.
 */
package com.galrotra.galrotra.basemaps.ui.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.map.BasemapInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** What the map's basemap button shows: the basemap on the map and its thumbnail. */
data class BasemapButtonState(
    val basemapInfo: BasemapInfo,
    @DrawableRes val imageRes: Int,
)

@HiltViewModel
class BasemapButtonViewModel @Inject constructor(
    private val basemapRepository: BasemapRepository,
) : ViewModel() {
    /**
     * A null from the flow (nothing read yet) falls back to the current stored basemap, then to
     * TOPO; the initial value is found the same way. Eagerly keeps the collection running for the
     * whole life of the view model.
     */
    private val state: StateFlow<BasemapButtonState> = basemapRepository.selectedBasemapInfo
        .map { stateOf(it ?: basemapRepository.getCurrentBasemapInfo() ?: BasemapInfo.TOPO) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, stateOf(basemapRepository.getCurrentBasemapInfo() ?: BasemapInfo.TOPO))

    fun getBasemapButtonState(): StateFlow<BasemapButtonState> = state

    /**
     * The when has no else, so it must cover every BasemapInfo value; a new basemap needs its
     * drawable here.
     */
    private fun stateOf(basemapInfo: BasemapInfo) = BasemapButtonState(
        basemapInfo,
        when (basemapInfo) {
            BasemapInfo.AERIAL -> R.drawable.basemap_satellite
            BasemapInfo.HYBRID -> R.drawable.basemap_hybrid
            BasemapInfo.TOPO -> R.drawable.basemap_topo
        },
    )
}
