/*
 * Completes at once without reading or changing view-model state.
 */
package com.galrotra.galrotra.discover.discovertrails

internal suspend fun DiscoverTrailsViewModel.richContentResponseStepOne() {
    // Intentionally does nothing.
}
