package com.galrotra.galrotra.content.contentlist.filters.scope

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin

/** What a content list's display rules bar (viewport filter, sync, filter screen, title search) asks of its holder. */
interface ContentDisplayRulesScope {
    fun onFilterByViewportChanged(filterByViewport: Boolean, marketingOrigin: MarketingOrigin, selectionEnabled: Boolean)

    fun onSyncClick()

    fun onFilterClick(isSelectModeEnabled: Boolean)

    fun onSearchInputChange(input: String, selectionEnabled: Boolean)
}
