package com.galrotra.galrotra.activitydetails.overview

import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewState

/**
 * Checks if the overview card has finished loading without error, returning true only the first time
 * by using an atomic boolean.
 */
class CardLoadedChecker(private val viewModel: ActivityDetailsOverviewViewModel) {
    suspend operator fun invoke(overviewState: ActivityDetailsOverviewState): Boolean {
        // Short-circuiting means getAndSet runs only once the card has loaded without error, so
        // earlier loading or error states never use up the flag.
        return !(overviewState.isLoading || overviewState.hasError) && !viewModel.sentCardLoadedEvent.getAndSet(true)
    }
}
