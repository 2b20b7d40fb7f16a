/*
 * Builds the shared tabs first, then the hunt tabs, on the given fragment.
 */
package com.galrotra.galrotra.featurequery

internal class ShowSharedAndHuntTabs(private val fragment: MapQueryFragment) {
    suspend operator fun invoke() {
        fragment.sharedTabs()
        fragment.huntTabs()
    }
}
