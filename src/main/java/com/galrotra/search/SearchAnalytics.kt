package com.galrotra.search

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** The search events. */
object SearchAnalytics {
    /** A search screen was opened from [searchOrigin] in [searchMode]. */
    class SearchInitiated(searchOrigin: String, searchMode: String) :
        AnalyticsEvent("search_initiated", *props("search_origin" to searchOrigin, "search_mode" to searchMode))
}
