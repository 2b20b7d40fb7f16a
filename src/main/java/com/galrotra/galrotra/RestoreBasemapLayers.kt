/*
 * Asks the basemap imagery view model to restore layer visibility.
 */
package com.galrotra.galrotra

private suspend fun restoreBasemapLayers(activity: MainActivity) {
    activity.basemapImageryViewModel.restoreLayerVisibility()
}
