/*
 * Supplies one fixed set of Dp values for the YellowstoneSpacing contract as a singleton, so every
 * user shares the same instance.
 */
package com.galrotra.yellowstone.ui.theme.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object CalderaSpacing : YellowstoneSpacing {
    /**
     * Each value equals its name's suffix times 0.08 dp; for example, spacing150 is 150 × 0.08 =
     * 12 dp.
     */
    override val spacing25: Dp = 2.dp
    override val spacing50: Dp = 4.dp
    override val spacing100: Dp = 8.dp
    override val spacing150: Dp = 12.dp
    override val spacing200: Dp = 16.dp
    override val spacing250: Dp = 20.dp
    override val spacing300: Dp = 24.dp
    override val spacing400: Dp = 32.dp
    override val spacing500: Dp = 40.dp
    override val spacing600: Dp = 48.dp
    override val spacing700: Dp = 56.dp
    override val spacing750: Dp = 60.dp
}
