/*
 * Handles filter and sort actions in the land-area select mode of the content list. Each handler
 * saves the new choice in ContentFilterAndSortRepository where needed and reports it through
 * SendAnalyticsEventUseCase or MyContentListAnalyticsManager. The events all carry the
 * LAND_AREA_SELECT_MODE marketing origin. The viewport filter handler also tells
 * MarkupEventManager about the toggle before saving. It builds the saved filter from the
 * repository's current selectedContentFilter value, so the other filter fields are kept.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.ContentListFilterEnabled.ContentFilterType
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEvent
import com.galrotra.galrotra.content.common.analytics.MyContentAnalyticsEventType
import com.galrotra.galrotra.content.common.analytics.MyContentListAnalyticsManager
import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.galrotra.domain.markups.MarkupEventManager

class LandAreaManageContentUseCase(
    val contentFilterAndSortRepository: ContentFilterAndSortRepository,
    val send: SendAnalyticsEventUseCase,
    val myContentListAnalyticsManager: MyContentListAnalyticsManager,
    val markupEventManager: MarkupEventManager
) {
    val selectedContentFilter = contentFilterAndSortRepository.selectedContentFilter
    val titleSearchFilter = contentFilterAndSortRepository.titleSearchFilter
    val origin = AnalyticsEvent.MarketingOrigin.LAND_AREA_SELECT_MODE
    /**
     * Sent as selectModeEnabled on the viewport filter events; onFilterByLandAreaCollection passes
     * false instead.
     */
    val filteringInSelectionList = true
    /**
     * The steps run in this order: toggle the map markups, send the show-map event, save the
     * filter, then send a filter-applied or filter-cleared event.
     */
    suspend fun onFilterContentInViewport(filterEnabled: Boolean) {
        markupEventManager.onlyViewOnMapToggled(filterEnabled)
        send(AnalyticsEvent.ShowMapContent(filterEnabled))

        // Copies the stored filter so only onMapOnly changes and the other fields
        // stay. The filter event below reports this updated copy.
        val updatedFilter = contentFilterAndSortRepository.selectedContentFilter.value.copy(onMapOnly = filterEnabled)
        contentFilterAndSortRepository.saveSelectedContentFilter(updatedFilter)
        // When true, the event carries the whole filter with its new onMapOnly value. When false,
        // it only reports that the visible-on-map filter was cleared and sends no filter.
        if (filterEnabled) {
            myContentListAnalyticsManager.send(
                MyContentAnalyticsEventType.FilterContentListEvent(
                    filterType = ContentFilterType.VISIBLE_ON_MAP,
                    contentFilter = updatedFilter,
                    selectModeEnabled = filteringInSelectionList,
                    origin = origin.propertyName
                )
            )
        } else {
            myContentListAnalyticsManager.send(
                MyContentAnalyticsEventType.FilterContentListClearedEvent(
                    filterType = ContentFilterType.VISIBLE_ON_MAP,
                    origin = origin.propertyName,
                    selectModeEnabled = filteringInSelectionList
                )
            )
        }
    }

    /**
     * The sort is saved under MarkupType.NONE rather than under any specific markup type, and then
     * reported.
     */
    suspend fun onContentSorted(sortType: SortType, ) {
        contentFilterAndSortRepository.saveSelectedContentSort(MarkupType.NONE, sortType)
        send(
            AnalyticsEvent(
                MyContentAnalyticsEvent.CONTENT_LIST_SORTED.value,
                *buildMap {
                    // The map is spread as key/value pairs into AnalyticsEvent, so the event gets
                    // exactly two properties: origin and sort_type.
                    put("origin", origin.propertyName)
                    put("sort_type", sortType.id)
                }.toList().toTypedArray()
            )
        )
    }

    /**
     * Only reports analytics and saves nothing. It sends the stored filter as it is, with the
     * toggle as the string "true" or "false".
     */
    fun onFilterByLandAreaCollection(filterByCollectionEnabled: Boolean) {
        myContentListAnalyticsManager.send(
            MyContentAnalyticsEventType.FilterContentListEvent(
                filterType = ContentFilterType.LAND_AREA_COLLECTION,
                contentFilter = contentFilterAndSortRepository.selectedContentFilter.value,
                selectModeEnabled = false,
                origin = AnalyticsEvent.MarketingOrigin.LAND_AREA_SELECT_MODE.propertyName,
                extraProperties = mapOf("only list items in land area" to filterByCollectionEnabled.toString())
            )
        )
    }
}
