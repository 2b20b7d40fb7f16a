package com.galrotra.galrotra.routing

/** Refreshes the view model's collection list items. */
internal suspend fun ViewRouteDetailsFragment.refreshCollectionListItems() {
    // This suspends until the view model finishes, so callers must run in a coroutine.
    viewModel.refreshCollectionListItems()
}
