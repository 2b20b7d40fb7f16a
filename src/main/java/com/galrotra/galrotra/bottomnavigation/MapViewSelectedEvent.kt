package com.galrotra.galrotra.bottomnavigation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.map.MapViewMode

/** The map's view mode (free, follow, heading, ...) the user switched to. */
class MapViewSelectedEvent(mode: MapViewMode) : AnalyticsEvent("map_view_selected", "map_view" to mode.name.lowercase())
