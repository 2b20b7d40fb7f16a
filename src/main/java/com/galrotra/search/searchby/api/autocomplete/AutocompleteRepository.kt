package com.galrotra.search.searchby.api.autocomplete

import com.galrotra.search.autocomplete.ResolvedAutocompleteItem
import com.galrotra.search.network.AutocompleteResponse

/** The search's suggestions while typing, and the place a picked suggestion stands for. */
interface AutocompleteRepository {
    /** The place of the suggestion [id] of [type] for [query]; null when it can't be resolved. */
    suspend fun resolveAutocompleteItem(query: String?, id: String?, type: String?): ResolvedAutocompleteItem?

    /** The suggestions for [query] near the map tile [nearTile], private land only when [isPrivate], in [states]; null on failure. */
    suspend fun getAutocompleteSuggestions(
        query: String?,
        nearTile: String?,
        isPrivate: Boolean,
        states: String?,
    ): List<AutocompleteResponse.AutocompleteResult>?
}
