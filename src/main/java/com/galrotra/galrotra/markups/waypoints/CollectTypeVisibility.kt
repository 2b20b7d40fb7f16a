/*
 * Applies each collected visibility value to both the all-types grid and its label, so the two
 * always show or hide together.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Int>.collectTypeVisibility(
    fragment: CreateEditWaypointFragment
) {
    collect {
        fragment.requireViewBinding.typeRecyclerViewAllTypesGrid.visibility = it
        fragment.requireViewBinding.createWaypointAllTypesLabel.visibility = it
    }
}
