package com.galrotra.galrotra.mapmode.ui

import androidx.annotation.StringRes

/**
 * A group of filter toggles, identified by its [title]. An exclusive group keeps one toggle on;
 * a multi-select group keeps any number, its "All" toggle standing for none chosen. [layers] are
 * the map layers the group switches with it (the activity groups), shown when [isLayerGroupExpanded].
 * A locked group ([isUiLocked], basic members) shows but does not change.
 */
data class MapModeToggleGroupDisplay(
    @StringRes override val title: Int,
    @StringRes val accessibilityTitle: Int,
    val isExclusive: Boolean,
    val isMultiSelect: Boolean,
    val isExpanded: Boolean,
    val toggles: List<MapModeToggleDisplay>,
    val enabled: Boolean = true,
    val isUiLocked: Boolean = false,
    val canCollapse: Boolean = false,
    val layers: List<MapModeToggleDisplay> = emptyList(),
    val isLayerGroupExpanded: Boolean = false,
) : MapModeDisplayItem()
