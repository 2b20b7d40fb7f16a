/*
 * Delegates entirely to WaterbodyFishingAreasContent, adding no parameters or state.
 */
package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable

@Composable
fun FishQueryWaterbodyFishingAreas() {
    WaterbodyFishingAreasContent()
}
