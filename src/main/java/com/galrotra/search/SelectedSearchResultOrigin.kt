package com.galrotra.search

/** Where a search result was picked ([value] is its analytics name): its pin on the map, or the result list. */
enum class SelectedSearchResultOrigin(val value: String) {
    PIN("pin"),
    LAYER_LIST("layer_list"),
}
