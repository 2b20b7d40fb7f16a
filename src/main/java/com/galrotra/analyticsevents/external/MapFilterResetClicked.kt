package com.galrotra.analyticsevents.external

/** The map-mode filters were reset, from the given mode's tab. */
class MapFilterResetClicked(originSelectedTab: String) :
    AnalyticsEvent("map_filter_reset_clicked", "origin_selected_tab" to originSelectedTab)
