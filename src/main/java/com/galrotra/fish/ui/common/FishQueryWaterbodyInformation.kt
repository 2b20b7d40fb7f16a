/*
 * Wraps WaterbodyFisheryInformationContent unchanged, passing no arguments to it.
 */
package com.galrotra.fish.ui.common

import androidx.compose.runtime.Composable
import com.galrotra.fish.ui.WaterbodyFisheryInformationContent

@Composable
fun FishQueryWaterbodyInformation() {
    WaterbodyFisheryInformationContent()
}
