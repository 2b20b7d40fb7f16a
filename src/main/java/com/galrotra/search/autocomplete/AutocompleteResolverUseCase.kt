/*
 * Resolves an autocomplete selection by passing the query, id and type unchanged to the repository
 * and returning its result.
 */
package com.galrotra.search.autocomplete

import com.galrotra.search.searchby.api.autocomplete.AutocompleteRepository

class AutocompleteResolverUseCase(
    private val autocompleteRepository: AutocompleteRepository,
) {
    suspend operator fun invoke(query: String, id: String, type: String) = autocompleteRepository.resolveAutocompleteItem(query, id, type)
}
