package com.galrotra.map.analytics

/**
 * What made the map change its camera tracking mode.
 */
enum class EventOrigin {
    MAP_INTERACTION,
    COMPASS_BUTTON,
}
