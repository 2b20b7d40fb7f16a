package com.galrotra.galrotra.legend

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter
import com.galrotra.map.MapMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the (offroad) map legend is up, and which of its tabs (legend.ui tabTitles: Dirt, Snow) is selected. */
data class MapLegendV2State(
    val visible: Boolean = false,
    val selectedTab: Int = 0,
)

/**
 * The offroad map legend: a map_legend deep link opens it on the tab its `mode` names (dirt or
 * trail, snow); any other mode opens the first tab.
 */
@HiltViewModel
class MapLegendV2ViewModel @Inject constructor() : ViewModel() {

    private val _state = MutableStateFlow(MapLegendV2State())
    val state: StateFlow<MapLegendV2State> = _state.asStateFlow()

    fun handleDeepLink(parameters: Map<Parameter, String>) {
        val tab = TAB_MODES.indexOf(MapMode.fromDeepLinkMode(parameters[Parameter.MODE])).coerceAtLeast(0)
        _state.value = MapLegendV2State(visible = true, selectedTab = tab)
    }

    private companion object {
        /** The modes of the legend's tabs, in the order of legend.ui's tabTitles. */
        val TAB_MODES = listOf(MapMode.DIRT, MapMode.SNOW)
    }
}
