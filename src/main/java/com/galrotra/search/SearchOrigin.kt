package com.galrotra.search

/** Where a search was started from; [value] is the name analytics reports. */
enum class SearchOrigin(val value: String) {
    LAYER_LIST("layer list"),
    SEARCH_SCREEN("search screen"),
}
