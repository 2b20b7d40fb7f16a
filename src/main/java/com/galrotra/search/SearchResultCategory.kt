package com.galrotra.search

/** What kind of place a search result is ([value] is its analytics name). */
enum class SearchResultCategory(val value: String) {
    COORD("coord"),
    QUICK_SEARCH("quick_search"),
    RICH_CONTENT("rich_content"),
    ADDRESS("address"),
    LANDOWNER("landowner"),
    OTHER("other"),
}
