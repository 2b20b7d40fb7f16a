/*
 * Centers the map on a clicked list item, looking it up as a route or as a markup depending on its
 * type. An id that finds nothing does nothing.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.presentation.markupList.MarkupListEvent

internal suspend fun SelectContentViewModel.handleOnClickEvent(event: MarkupListEvent) {
    // Only OnClickEvent may be passed here, or this cast throws.
    event as MarkupListEvent.OnClickEvent
    if (event.type == MarkupType.ROUTE) {
        routeRepository.getRouteById(event.uuid)?.let {
            centerOnRoute(it)
        }
    } else {
        fetchMarkupUseCase(event.uuid)?.let {
            centerOnMarkup(it)
        }
    }
}
