/*
 * Stores filter and sort choices in the repository and reports each change to analytics. The
 * filter and title-search state flows come straight from the repository, so observers see what the
 * repository holds. The content type set by setContentType and the selection flag set by
 * setSelectionEnabled are only read later, to shape analytics payloads. Set them before calling
 * the filter, search or sort methods so that events carry current values.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist.usecases

import javax.inject.Inject
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType
import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.contentlist.filters.rules.castToMarkupType
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.domain.markups.MarkupEventManager
import kotlinx.coroutines.flow.StateFlow

/**
 * This use case oversees the filter(s) and sorting applied to the content list/map
 */
class ContentFilterUseCase @Inject constructor(
    private val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    private val markupEventManager: MarkupEventManager,
    private val send: SendAnalyticsEventUseCase,
    private val myContentListAnalyticsManager: MyContentListAnalyticsManager,
) {
    val selectedContentFilter: StateFlow<ContentFilter> = contentFilterAndSortRepository.selectedContentFilter
    val titleSearchFilter: StateFlow<String> = contentFilterAndSortRepository.titleSearchFilter

    private val origin: AnalyticsEvent.MarketingOrigin = AnalyticsEvent.MarketingOrigin.MY_CONTENT
    /**
     * Starts as NONE, so until setContentType runs, sort events use the all-content origin and
     * search events report NONE.
     */
    private var ugcType: MarkupType = MarkupType.NONE
    private var selectionEnabled = false

    fun setContentType(types: List<Any>) {
        ugcType = types.castToMarkupType()
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
    }

    suspend fun onFilterContentInViewport(filterEnabled: Boolean) {
        // Copies the current filter and changes only onMapOnly, so other filter settings are kept;
        // the enabled analytics event reports this same copied value.
        val contentFilter = contentFilterAndSortRepository.selectedContentFilter.value.copy(
            onMapOnly = filterEnabled
        )
        contentFilterAndSortRepository.saveSelectedContentFilter(contentFilter)
        markupEventManager.onlyViewOnMapToggled(filterEnabled)
        send(AnalyticsEvent.ShowMapContent(filterEnabled))

        // Enabling sends a filter event carrying the new filter, while disabling sends a cleared
        // event that has no filter payload.
        if (filterEnabled) {
            myContentListAnalyticsManager.send(MyContentAnalyticsEventType.FilterContentListEvent(AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.VISIBLE_ON_MAP, contentFilter, selectionEnabled, origin = origin.propertyName))
        } else {
            myContentListAnalyticsManager.send(MyContentAnalyticsEventType.FilterContentListClearedEvent(AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.VISIBLE_ON_MAP, origin.propertyName, selectionEnabled))
        }
    }

    /**
     * Applies the title search filter and reports the search to analytics
     * when the first character is entered.
     */
    suspend fun onSearchInput(input: String) {
        contentFilterAndSortRepository.applyTitleFilter(input)

        // Report the text search only once, on the first typed character.
        if (input.length == 1) {
            // Reads the selected filter after applyTitleFilter has run, and adds the content type,
            // which the viewport events do not include.
            myContentListAnalyticsManager.send(MyContentAnalyticsEventType.FilterContentListEvent(contentFilter = contentFilterAndSortRepository.selectedContentFilter.value,
                filterType = AnalyticsEvent.ContentListFilterEnabled.ContentFilterType.TEXT_SEARCH,
                selectModeEnabled = selectionEnabled,
                type = ugcType,
                origin = origin.propertyName))
        }
    }

    suspend fun onContentSorted(sortType: SortType) {
        // The sort is always saved under MarkupType.NONE whatever ugcType is; ugcType only affects
        // the analytics origin below.
        contentFilterAndSortRepository.saveSelectedContentSort(MarkupType.NONE, sortType)

        // Selection mode wins over content type: with selectionEnabled true and ugcType TRACK, the
        // origin is the select-card name, not "track list"; a null eventName becomes an empty
        // string.
        val contentOrigin = if (selectionEnabled) {
            AnalyticsEvent.MarketingOrigin.CONTENT_SELECT_CARD.eventName ?: ""
        } else {
            when (ugcType) {
                MarkupType.WAYPOINT -> "waypoint list"
                MarkupType.DISTANCE -> "line list"
                MarkupType.AREA -> "shape list"
                MarkupType.TRACK -> "track list"
                MarkupType.ROUTE -> "route list"
                else -> AnalyticsEvent.MarketingOrigin.ALL_CONTENT_LIST.eventName ?: ""
            }
        }

        myContentListAnalyticsManager.send(MyContentAnalyticsEventType.ContentListSortedEvent(sortType = sortType, origin = contentOrigin))
    }
}
