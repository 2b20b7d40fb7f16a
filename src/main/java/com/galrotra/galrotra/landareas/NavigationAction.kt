package com.galrotra.galrotra.landareas

/** Where the land-area screens go when they close: one step back, or out of the land-area flow. */
enum class NavigationAction {
    EXIT,
    BACK,
}
