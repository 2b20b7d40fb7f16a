/*
 * Looks up the icon, circle and selected-circle glyphs for a search result type in the glyph
 * repository and bundles them into one collection.
 */
package com.galrotra.search.searchby.impl.glyph

import com.galrotra.search.searchby.api.glyph.ONXGlyphType

class GlyphForResultTypeUseCase(
    private val searchGlyphRepositoryImpl: SearchGlyphRepositoryImpl,
) {
    operator fun invoke(hitType: String?): GlyphCollection {
        // A null type never reaches the repository and gives a collection whose three glyphs are
        // null.
        hitType?.let { type ->
            return createGlyphCollectionForType(type)
        }
        return GlyphCollection()
    }

    /**
     * Makes three separate repository lookups, one for each glyph kind, all with the same type
     * string.
     */
    fun createGlyphCollectionForType(type: String): GlyphCollection = GlyphCollection(
        icon = searchGlyphRepositoryImpl.getGlyphForSearchResultCategory(
            type,
            ONXGlyphType.ICON,
        ),
        circle = searchGlyphRepositoryImpl.getGlyphForSearchResultCategory(
            type,
            ONXGlyphType.CIRCLE,
        ),
        selectedCircle = searchGlyphRepositoryImpl.getGlyphForSearchResultCategory(
            type,
            ONXGlyphType.SELECTED_CIRCLE,
        ),
    )
}
