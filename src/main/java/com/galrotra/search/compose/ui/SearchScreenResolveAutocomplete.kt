/*
 * Asks the view model to resolve an autocomplete entry from the current query string and search
 * mode. The resolved item goes to the listener, and if nothing resolves, suggested-query handling
 * runs instead.
 */
package com.galrotra.search.compose.ui

import com.galrotra.galrotra.search.compose.ui.AutocompleteDisplay
import com.galrotra.search.SearchViewModel

internal suspend fun resolveAutocomplete(
    viewModel: SearchViewModel,
    autocompleteDisplay: AutocompleteDisplay,
    display: SearchScreenDisplay,
    listener: SearchScreenListener,
) {
    val autocompleteItem = viewModel.resolveAutocompleteItem(
        autocompleteDisplay,
        display.queryString,
        display.searchMode,
    )
    // A null result sends the display to handleSuggestedQuery, and the listener never sees a
    // selection.
    if (autocompleteItem == null) {
        handleSuggestedQuery(listener, display, autocompleteDisplay)
    } else {
        listener.handleAutocompleteSelection(autocompleteItem)
    }
}
