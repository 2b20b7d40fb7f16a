/*
 * Turns each non-null 3D-mode request from the view model into a map call that enables 3D or shows
 * a warning.
 */
package com.galrotra.galrotra

internal suspend fun MainActivity.collectRequest3DMode() {
    mainActivityViewModel.request3DMode.collect {
        // Null requests are skipped, and the request value itself is never read.
        if (it != null) {
            mapViewModel.setMap3dOrShowWarning(
                currentMarketingString = basemapSelectionViewModel.currentBasemapMarketingString,
                subscription = basemapSelectionViewModel.subscription,
                fragmentManager = supportFragmentManager,
            )
        }
    }
}
