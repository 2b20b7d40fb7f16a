package com.galrotra.yellowstone.ui.theme.sizing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default implementation of the [YellowstoneSizing] interface.
 *
 * This class provides a set of default sizing tokens for use in the Yellowstone design system.
 */
object CalderaSizing: YellowstoneSizing {

    /**
     * A token's number divided by 100 gives a multiple of 8dp, so sizing250 is 2.5 × 8 = 20dp.
     */
    override val sizing100: Dp = 8.dp
    override val sizing150: Dp = 12.dp
    override val sizing200: Dp = 16.dp
    override val sizing250: Dp = 20.dp
    override val sizing300: Dp = 24.dp
    override val sizing400: Dp = 32.dp
    override val sizing500: Dp = 40.dp
    override val sizing600: Dp = 48.dp
    override val sizing700: Dp = 56.dp
    override val sizing800: Dp = 64.dp
    override val sizing900: Dp = 72.dp
    override val sizing1000: Dp = 80.dp
}
