/*
 * Forwards each non-null map-style flag to the fragment to toggle its basemap and dimensions
 * buttons.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.flow.Flow

suspend fun collectLayersButtonsVisibility(flow: Flow<Boolean?>, fragment: BottomNavigationFragment) {
    flow.collect { isMapStyle ->
        isMapStyle ?: return@collect
        fragment.setMapBasemapAndDimensionsButtonsVisibility(isMapStyle)
    }
}
