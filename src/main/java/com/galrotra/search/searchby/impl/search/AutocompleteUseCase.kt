/*
 * Fetches autocomplete suggestions from the repository and maps each result to a display model.
 * Each model's glyphs are chosen by the result's additional type. If the repository returns null,
 * the use case returns null too, not an empty list.
 */
package com.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.compose.ui.AutocompleteDisplay
import com.galrotra.search.network.AutocompleteResponse
import com.galrotra.search.searchby.api.autocomplete.AutocompleteRepository
import com.galrotra.search.searchby.impl.glyph.GlyphForResultTypeUseCase

class AutocompleteUseCase(
    private val glyphForResultType: GlyphForResultTypeUseCase,
    private val autocompleteRepository: AutocompleteRepository,
) {
    suspend operator fun invoke(
        query: String?,
        nearTile: String?,
        isPrivate: Boolean,
        states: String?,
    ) = autocompleteRepository.getAutocompleteSuggestions(query, nearTile, isPrivate, states)?.toAutocompleteDisplay()

    /**
     * The name falls back to the result's raw query text when there is no about block or it has no
     * name.
     */
    fun List<AutocompleteResponse.AutocompleteResult>.toAutocompleteDisplay(): List<AutocompleteDisplay> = map { autocompleteResult ->
        val (icon, _, selectedCircle) = glyphForResultType(autocompleteResult.about?.additionalType)
        // The INFORMATION glyphs fill in when the type gives no icon or selected circle. They are
        // looked up for every result, even when they are not needed.
        val (fallbackIcon, _, fallbackSelectedCircle) = glyphForResultType("INFORMATION")
        AutocompleteDisplay(
            name = autocompleteResult.about?.name ?: autocompleteResult.query,
            description = autocompleteResult.about?.description,
            id = autocompleteResult.about?.id,
            type = autocompleteResult.about?.type,
            additionalType = autocompleteResult.about?.additionalType,
            icon = icon ?: fallbackIcon,
            selected = selectedCircle ?: fallbackSelectedCircle,
            queryHighlight = autocompleteResult.queryHighlight,
        )
    }
}
