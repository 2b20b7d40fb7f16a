/*
 * Holds the map-layers sheet state: visibility and online status in one StateFlow, and sheet
 * height as Compose state. From construction it copies every connectivity value into uiState until
 * viewModelScope is cancelled. Showing the sheet also asks the repository to reveal active layers.
 * Search clicks only send an analytics event.
 */
package com.galrotra.hunt.layers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.hunt.layers.data.ActiveLayersRepository
import com.galrotra.hunt.layers.ui.state.LmsMapLayersBottomSheetUiState
import com.galrotra.search.SearchAnalytics
import com.galrotra.search.SearchMode
import com.galrotra.search.SearchOrigin
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LmsMapLayersViewModel @Inject constructor(
    connectivityUtils: ConnectivityUtils,
    val activeLayersRepository: ActiveLayersRepository,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(LmsMapLayersBottomSheetUiState())
    val uiState: StateFlow<LmsMapLayersBottomSheetUiState> = _uiState

    val onlineState: StateFlow<Boolean> = connectivityUtils.onlineFlow

    /**
     * This is Compose snapshot state rather than part of uiState, so composables that read it
     * recompose directly; it starts at Mid.
     */
    var sheetHeight: YSBottomSheetHeight by mutableStateOf(YSBottomSheetHeight.Mid)

    /**
     * Initializers run in declaration order, so onlineState is already assigned when collection
     * starts here.
     */
    init {
        observeNetworkConnection()
    }

    fun onSheetHeightChange(height: YSBottomSheetHeight) {
        sheetHeight = height
    }

    fun showMapLayersSheet(isVisible: Boolean) {
        // The update call reapplies the copy if the collector changed the state at the same time,
        // so neither field overwrites the other.
        _uiState.update { it.copy(isVisible = isVisible) }
        viewModelScope.launch {
            // Hiding only clears the flag. For example, showMapLayersSheet(true) sets isVisible
            // and then calls showActiveLayersIfHidden, while false touches nothing else.
            if (isVisible) {
                activeLayersRepository.showActiveLayersIfHidden()
            }
        }
    }

    private fun observeNetworkConnection() {
        viewModelScope.launch {
            onlineState.collect { isOnline ->
                _uiState.update { it.copy(isOnline = isOnline) }
            }
        }
    }

    fun onSearchClick() {
        // Search is not opened here; only the event with the layer-list origin and layers mode is
        // sent.
        sendAnalyticsEventUseCase(
            SearchAnalytics.SearchInitiated(
                searchOrigin = SearchOrigin.LAYER_LIST.value,
                searchMode = SearchMode.LAYERS.value
            )
        )
    }
}
