package com.galrotra.backcountry.common.ui.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.spacing.YellowstoneSpacing

/** The height a backcountry card keeps free above its content for the map's floating button (56 dp) and its margin. */
fun getSpacingBackcountryFABOffset(spacing: YellowstoneSpacing): Dp = 56.dp + spacing.spacing200
