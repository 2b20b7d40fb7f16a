package com.galrotra.galrotra.content.contentlist.filters.state

/** The display rules bar of a content list: viewport filter, title search, the filter's count, the markups' sync. */
data class ContentDisplayRulesState(
    val filterByViewport: Boolean = false,
    val titleFilter: String = "",
    val textSearchEnabled: Boolean = true,
    val enableMyFilter: Boolean = true,
    val isSyncing: Boolean = false,
    val lastSyncText: String = "",
    val filterCount: Int = 0,
)
