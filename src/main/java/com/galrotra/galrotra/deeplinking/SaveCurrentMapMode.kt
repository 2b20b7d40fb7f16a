/*
 * Suspends while the component's main activity view model stores the given map mode.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.map.MapMode

suspend fun saveCurrentMapMode(component: DeepLinkMainComponent, mode: MapMode) {
    component.mainActivityViewModel.saveCurrentMapMode(mode)
}
