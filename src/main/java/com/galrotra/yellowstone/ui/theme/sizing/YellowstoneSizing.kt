package com.galrotra.yellowstone.ui.theme.sizing

import androidx.compose.ui.unit.Dp

/**
 * Sizing tokens of the Yellowstone design system; see [CalderaSizing] for the values.
 */
interface YellowstoneSizing {
    val sizing100: Dp
    val sizing150: Dp
    val sizing200: Dp
    val sizing250: Dp
    val sizing300: Dp
    val sizing400: Dp
    val sizing500: Dp
    val sizing600: Dp
    val sizing700: Dp
    val sizing800: Dp
    val sizing900: Dp
    val sizing1000: Dp
}
