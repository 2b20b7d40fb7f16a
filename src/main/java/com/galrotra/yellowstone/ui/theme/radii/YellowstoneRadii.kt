package com.galrotra.yellowstone.ui.theme.radii

import androidx.compose.ui.unit.Dp

/**
 * Corner radius tokens of the Yellowstone design system; see [CalderaRadii] for the values.
 */
interface YellowstoneRadii {
    val radius0: Dp
    val radius25: Dp
    val radius50: Dp
    val radius100: Dp
    val radius150: Dp
    val radius200: Dp
    val radius300: Dp
    val radius400: Dp
    val radiusExtreme: Dp
}
