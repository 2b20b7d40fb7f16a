package com.galrotra.search.compose.ui

// Content type for search result list items: none is set.
internal object SearchResultsNoContentType : (Any?) -> Nothing? {
    /**
     * Always null, so every list item falls into one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
