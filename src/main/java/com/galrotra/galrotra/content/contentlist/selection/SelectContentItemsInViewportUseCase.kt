/*
 * Finds which selectable content items overlap the current map extent and returns their ids,
 * markup ids first and route ids after.
 */
package com.galrotra.galrotra.content.contentlist.selection

import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.map.MapStateRepository
import com.usercreatedcontent.domain.extensions.envelope

class SelectContentItemsInViewportUseCase {
    operator fun invoke(selectableItems: List<ContentListItem>): List<String> {
        val inViewportMarkups = selectableItems.asMarkupListItemState()?.mapNotNull { it.markup }
            .orEmpty()
        val inViewportRoutes = selectableItems.asMarkupListItemState()?.mapNotNull { it.route }.orEmpty()

        // Without a known map extent nothing counts as in view, so the result is empty.
        val mapExtent = MapStateRepository.extent.value ?: return emptyList()

        // Markups are tested by bounding box and routes by envelope; items lacking an id or
        // envelope are dropped, and duplicate ids are kept.
        val markupIds = inViewportMarkups
            .filter { it.boundingBox.intersects(mapExtent) }
            .mapNotNull { it.uuid }

        val routeIds = inViewportRoutes
            .filter { it.envelope?.intersects(mapExtent) == true }
            .mapNotNull { it.contentItemId }

        return markupIds + routeIds
    }
}
