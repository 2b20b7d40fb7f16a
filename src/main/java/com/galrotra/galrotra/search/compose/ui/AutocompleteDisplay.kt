/*
 * Holds the display data for one autocomplete entry; additionalType is private, yet it still
 * counts in the generated equals, hashCode and copy.
 */
package com.galrotra.galrotra.search.compose.ui

import com.galrotra.search.searchby.api.glyph.SearchResultGlyph

data class AutocompleteDisplay(
    val name: String,
    val description: String?,
    val id: String?,
    val type: String?,
    private val additionalType: String?,
    val icon: SearchResultGlyph?,
    val selected: SearchResultGlyph?,
    val queryHighlight: List<List<Int>>,
)
