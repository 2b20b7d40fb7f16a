package com.galrotra.galrotra.content.domain.repository

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import com.galrotra.map.ContentFilter
import kotlinx.coroutines.flow.StateFlow

/** The filter, title search and sort the user picked for the My Content lists. */
interface ContentFilterAndSortRepository {
    val selectedContentFilter: StateFlow<ContentFilter>
    val titleSearchFilter: StateFlow<String>
    val selectedContentRouteSort: StateFlow<SortType>

    suspend fun saveSelectedContentFilter(contentFilter: ContentFilter)
    suspend fun applyTitleFilter(title: String)
    suspend fun saveSelectedContentSort(markupType: MarkupType, sortType: SortType)
}
