package com.galrotra.search.searchby.api.glyph

/** The style of a result's glyph: its list icon, its pin on the map, its selected pin; [suffix] ends the symbol's name. */
enum class ONXGlyphType(val suffix: String) {
    ICON(""),
    CIRCLE("-circle"),
    SELECTED_CIRCLE("-circle-selected"),
}
