/*
 * Renames the track item of the bottom navigation menu depending on whether tracking is active.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import kotlinx.coroutines.flow.FlowCollector

internal class BottomNavigationTrackingTitleCollector(private val fragment: BottomNavigationFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(isTracking: Boolean) {
        // Only the first of the four lambdas does anything, so the title changes only when the
        // helper runs that branch.
        handleVerticalSpecificBehavior(
            {
                // findItem returns null if the menu has no such item, and the safe call then skips
                // the assignment.
                fragment.requireViewBinding.bottomNavigationNavMenu.menu.findItem(
                    R.id.bottom_nav_track
                )?.title = if (isTracking) {
                    fragment.getString(R.string.nav_go_and_track)
                } else {
                    fragment.getString(R.string.nav_tracker)
                }
            },
            { },
            { },
            { }
        )
    }
}
