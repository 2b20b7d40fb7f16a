package com.galrotra.search

/** What a quick search looks for. */
enum class QuickSearchEntityType {
    HIKE_ROUTE,
    OFFROAD_ROUTE,
}
