package com.galrotra.ui.widget.tooltipbubble

/** The tooltips the app can show; [type] is the tooltip's id and its on/off preference key. */
enum class TooltipBubbleType(val type: String) {
    BASEMAPS_BUTTON("tooltip_basemaps_button"),
    LAYERS_BUTTON("tooltip_layers_button"),
    LAYER_MODE_BUTTON("tooltip_layer_mode_button"),
    OFFLINE_BUTTON("tooltip_offline_button"),
    SEARCH_BUTTON("tooltip_search_button"),
    MORE_BUTTON("tooltip_more_button"),
    TAP_THE_MAP("tooltip_tap_the_map"),
    WAYPOINT_BOTTOM_SHEET("tooltip_waypoint_bottom_sheet"),
    LOCATION_SHARING_BUTTON("tooltip_location_sharing_button"),
}
