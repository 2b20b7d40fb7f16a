package com.galrotra.yellowstone.ui.theme.spacing

import androidx.compose.ui.unit.Dp

/**
 * Spacing tokens of the Yellowstone design system; see [CalderaSpacing] for the values.
 */
interface YellowstoneSpacing {
    val spacing25: Dp
    val spacing50: Dp
    val spacing100: Dp
    val spacing150: Dp
    val spacing200: Dp
    val spacing250: Dp
    val spacing300: Dp
    val spacing400: Dp
    val spacing500: Dp
    val spacing600: Dp
    val spacing700: Dp
    val spacing750: Dp
}
