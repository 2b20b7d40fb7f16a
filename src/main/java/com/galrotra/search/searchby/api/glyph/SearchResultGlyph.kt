package com.galrotra.search.searchby.api.glyph

/** An icon of a search result (in the list, on the map, selected on the map). */
interface SearchResultGlyph
