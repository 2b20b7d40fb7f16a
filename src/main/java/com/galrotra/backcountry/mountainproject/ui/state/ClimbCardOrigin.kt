package com.galrotra.backcountry.mountainproject.ui.state

/**
 * Where a climb card was opened from; value is the analytics name.
 */
enum class ClimbCardOrigin(val value: String) {
    CLIMB_CARD("climb card"),
    DEEPLINK("deeplink"),
    DISCOVER_CARD("discover card"),
    MAP_TAP("map tap"),
    SEARCH_RESULT("search result"),
    XREF_LINK("xref link"),
}
