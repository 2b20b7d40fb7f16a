package com.galrotra.yellowstone.ui.theme.radii

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Default implementation of the [YellowstoneRadii] interface.
 *
 * This class provides a set of default radii/corner radius tokens for use in the Yellowstone design system.
 * No hardcoded radii/corner radius should be used in the composable functions.
 */
object CalderaRadii: YellowstoneRadii {

    override val radius0: Dp = 0.dp
    /**
     * A token's number divided by 100 gives a multiple of 8dp, so radius25 is 0.25 × 8 = 2dp.
     */
    override val radius25: Dp = 2.dp
    override val radius50: Dp = 4.dp
    override val radius100: Dp = 8.dp
    override val radius150: Dp = 12.dp
    override val radius200: Dp = 16.dp
    private val radius250: Dp = 20.dp
    override val radius300: Dp = 24.dp
    override val radius400: Dp = 32.dp
    /**
     * Compose rounded shapes clamp corners to half the smaller side, so 1000dp yields a full pill.
     */
    override val radiusExtreme: Dp = 1000.dp
}
