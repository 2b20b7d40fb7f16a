/*
 * Each subclass bundles the properties of one analytics event: a list being viewed, a filter
 * enabled or cleared, or a sort applied.
 */
package com.galrotra.galrotra.content.common.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentListFilterEnabled.ContentFilterType
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.contentlist.shared.state.ContentList
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.map.ContentFilter

/** What [MyContentListAnalyticsManager.send] reports; each type carries the properties it sends. */
sealed class MyContentAnalyticsEventType {
    /**
     * Carries the content lists that were viewed.
     */
    data class ListViewedEvent(val contentList: List<ContentList>) : MyContentAnalyticsEventType()

    /**
     * type stays null and extraProperties empty unless the caller sets them.
     */
    data class FilterContentListEvent(
        val filterType: ContentFilterType,
        val contentFilter: ContentFilter,
        val selectModeEnabled: Boolean,
        val origin: String,
        val type: MarkupType? = null,
        val extraProperties: Map<String, String> = emptyMap(),
    ) : MyContentAnalyticsEventType()

    data class FilterContentListClearedEvent(
        val filterType: ContentFilterType,
        val origin: String,
        val selectModeEnabled: Boolean,
    ) : MyContentAnalyticsEventType()

    /**
     * Records the chosen sort and where it was chosen.
     */
    data class ContentListSortedEvent(val sortType: SortType, val origin: String) : MyContentAnalyticsEventType()
}
