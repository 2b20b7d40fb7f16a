/*
 * Reinitialises the view model from fragment arguments and does nothing when the arguments are
 * null.
 */
package com.galrotra.galrotra.featurequery.overview

internal class OverviewViewModelInitFromArgs(private val model: OverviewViewModel) {
    suspend operator fun invoke(args: OverviewFragmentArgs?) {
        if (args != null) {
            // Elevation scrubbing is cleared before init runs with the new arguments.
            model.clearElevationScrubbing()
            model.init(args)
        }
    }
}
