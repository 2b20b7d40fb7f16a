/*
 * Keeps one flow of rules built from the current sort, content filter, title search and map
 * extent, emitting again when any of the four sources emits once all have emitted.
 */
package com.galrotra.galrotra.content.contentlist.filters.rules

import com.galrotra.galrotra.content.domain.repository.ContentFilterAndSortRepository
import com.galrotra.galrotra.map.MapStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The list holds the title search first, then the sort rules in their own order, then waypoint,
 * viewport and shared-content rules; with an empty title and no filters only the sort rules
 * remain.
 */
class RulesRepositoryImpl(
    contentFilterAndSortRepository: ContentFilterAndSortRepository,
) : RulesRepository {
    // Combine the sort, filter, title search and map extent flows into a list of rules
    override val rules: Flow<List<Rule>> = combine(
        contentFilterAndSortRepository.selectedContentRouteSort,
        contentFilterAndSortRepository.selectedContentFilter,
        contentFilterAndSortRepository.titleSearchFilter,
        MapStateRepository.extent,
    ) { sortType, selectedFilters, title, extent ->
        listOfNotNull(
            title.toTitleStringSearch(),
            *sortType.toSortRules().toTypedArray(),
            selectedFilters.toWaypointFilter(),
            selectedFilters.toViewportBoundsFilter(extent),
            selectedFilters.toSharedByUserFilter(),
        )
    }


}
