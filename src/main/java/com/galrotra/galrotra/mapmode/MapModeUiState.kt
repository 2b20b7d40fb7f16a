/*
 * Immutable screen state for map mode filtering: per-mode display items, the selected tab, reset
 * and detail flags, units and subscription level. Only modeFilterItems and subscriptionLevel lack
 * defaults and must be supplied.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.MapMode
import com.galrotra.galrotra.mapmode.ui.MapModeDisplayItem

data class MapModeUiState (
    val isLoaded: Boolean = false,
    val selectedTab: MapMode? = null,
    val modeFilterItems: Map<MapMode, List<MapModeDisplayItem>>,
    val enableReset: Boolean = false,
    val showFilterDetail: ShowFilterDetail? = null,
    val unitSystem: UnitSystem = UnitSystem.DEFAULT,
    val subscriptionLevel: Subscription,
    val showExpandableUpsell: Boolean = false
)
