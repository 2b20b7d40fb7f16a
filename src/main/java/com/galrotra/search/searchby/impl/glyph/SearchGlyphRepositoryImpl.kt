package com.galrotra.search.searchby.impl.glyph

import com.galrotra.search.searchby.api.glyph.ONXGlyphType
import com.galrotra.search.searchby.api.glyph.SearchResultGlyph
import javax.inject.Inject
import javax.inject.Singleton

/** The glyphs of the search's result types: the map style's symbol for a type (its onxType) in a style. */
@Singleton
class SearchGlyphRepositoryImpl @Inject constructor() {

    private data class SymbolGlyph(override val icon: String) : SearchResultGlyph

    /** The symbol of [type] in [style]; null for a blank type. */
    fun getGlyphForSearchResultCategory(type: String, style: ONXGlyphType): SearchResultGlyph? =
        type.trim().lowercase().replace('_', '-').takeIf { it.isNotEmpty() }?.let { SymbolGlyph(it + style.suffix) }
}
