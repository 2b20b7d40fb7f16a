package com.galrotra.search.searchby.api.glyph

/** An icon of a search result (in the list, on the map, selected on the map): the map style's symbol named [icon]. */
interface SearchResultGlyph {
    val icon: String
}
