package com.galrotra.backcountry.analytics.property

/**
 * The Backcountry map mode reported with an event; value is the reported string.
 */
enum class MapMode(val value: String) {
    TRAIL("trail"),
    MTB("mtb"),
    SNOW("snow"),
    CLIMB("climb"),
}
