/*
 * Draws a downward triangle icon at spacing300 size, tinted with the theme's secondary text
 * colour.
 */
package com.galrotra.fish.ui

import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
@Composable
fun AbundanceSeeMoreScreenTriangleIcon() =
    Icon(
        painter = painterResource(R.drawable.ic_triangle_down),
        contentDescription = null,
        modifier = Modifier.size(YellowstoneTheme.spacing.spacing300),
        tint = YellowstoneTheme.colors.textSecondary,
    )
