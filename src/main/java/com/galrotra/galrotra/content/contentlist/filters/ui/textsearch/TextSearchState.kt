/*
 * Holds the current text of the content-list search field.
 */
package com.galrotra.galrotra.content.contentlist.filters.ui.textsearch

data class TextSearchState(
    val searchText: String,
)
