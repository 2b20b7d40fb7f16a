/*
 * Removes a single waypoint from one collection through the view model, identified by the
 * waypoint's uuid and tagged as a waypoint markup.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.collections.ContentCollection

internal suspend fun removeCollectionEntry(
    viewModel: CreateEditWaypointViewModel,
    collection: ContentCollection,
    waypoint: Waypoint
): ONXResult<ContentCollection> {
    // Passes the result back unchanged so the caller can check ONXResult itself.
    return viewModel.removeFromCollection(
        collection = collection,
        markupUuid = waypoint.uuid,
        markupType = MarkupType.WAYPOINT
    )
}
