/*
 * Holds up to three glyph variants for one result type; any may be absent.
 */
package com.galrotra.search.searchby.impl.glyph

import com.galrotra.search.searchby.api.glyph.SearchResultGlyph

data class GlyphCollection(
    val icon: SearchResultGlyph? = null,
    val circle: SearchResultGlyph? = null,
    val selectedCircle: SearchResultGlyph? = null,
)
