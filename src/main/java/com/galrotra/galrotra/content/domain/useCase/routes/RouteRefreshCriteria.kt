/*
 * Groups sort type, content filter, checked ids and title text into one value that is compared
 * field by field.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.map.ContentFilter
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

data class RouteRefreshCriteria (
        val sort: SortType,
        val filter: ContentFilter,
        val checked: Set<String>,
        val titleFilter: String,
)
