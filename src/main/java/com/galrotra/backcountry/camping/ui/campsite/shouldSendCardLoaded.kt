package com.galrotra.backcountry.camping.ui.campsite

/**
 * Returns true at most once: for the first loaded, error-free state.
 */
internal fun CampsiteOverviewViewModel.shouldSendCardLoaded(state: CampsiteOverviewState): Boolean {
    val isNotLoading = !state.isLoading
    val hasNoError = !state.hasError
    // The event is only marked as sent once the card has loaded without error.
    return isNotLoading && hasNoError && !sentCardLoadedEvent.getAndSet(true)
}
