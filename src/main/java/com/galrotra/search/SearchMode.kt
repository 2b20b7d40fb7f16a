package com.galrotra.search

/** What a search looks for; [value] is the name analytics reports. */
enum class SearchMode(val value: String) {
    LOCATION("location"),
    LANDOWNER("landowner"),
    LAYERS("layers"),
}
