/*
 * Collects string wrappers and resolves each against the fragment's context before setting it as
 * the toolbar title.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.core.ui.string.StringWrapper
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<StringWrapper>.collectTitle(
    fragment: CreateEditWaypointFragment
) {
    collect { fragment.toolbarViewModel.setTitle(it.value(fragment.requireContext())) }
}
