/*
 * Sets up shared tabs, then non-hunt tabs, then the non-hunt tab behavior, in that order.
 */
package com.galrotra.galrotra.featurequery

internal class ShowSharedAndNonHuntTabs(private val fragment: MapQueryFragment) {
    suspend operator fun invoke() {
        fragment.sharedTabs()
        fragment.nonHuntTabs()
        fragment.nonHuntTabBehavior()
    }
}
