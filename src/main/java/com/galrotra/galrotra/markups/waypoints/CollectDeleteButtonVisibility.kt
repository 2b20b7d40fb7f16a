/*
 * Collects integer visibility values and applies each one to the fragment's delete button.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Int>.collectDeleteButtonVisibility(
    fragment: CreateEditWaypointFragment
) {
    collect {
        fragment.requireViewBinding.deleteButton.visibility = it
    }
}
