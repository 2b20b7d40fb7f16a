/*
 * Thin wrapper handing the search text and change callback to the shared search bar; text defaults
 * to empty.
 */
package com.galrotra.galrotra.content.contentlist.filters.ui.textsearch

import androidx.compose.runtime.Composable
import com.galrotra.ui.compose.customcomposables.ONXSearchBar

@Composable
fun TextSearch(searchText: String = "", onInputChange: (String) -> Unit) {
    ONXSearchBar(
        onInputChange = onInputChange,
        inputText = searchText
    )
}
