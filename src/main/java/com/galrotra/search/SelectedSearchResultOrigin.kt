package com.galrotra.search

/** Where a search result was picked ([value] is its analytics name): its pin on the map, the search's result list, or the layer list. */
enum class SelectedSearchResultOrigin(val value: String) {
    PIN("pin"),
    LIST("list"),
    LAYER_LIST("layer_list"),
}
