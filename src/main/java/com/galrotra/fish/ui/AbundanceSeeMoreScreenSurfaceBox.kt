/*
 * Draws the same pill as AbundanceSeeMoreScreenClipBox, but filled with the theme's tertiary
 * surface colour instead of a colour resource.
 */
package com.galrotra.fish.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Width, height and radius match the clip box, so the two sit as equal pills. Changing one alone
 * makes them differ. Clipping before background keeps the fill rounded.
 */
@Composable
fun AbundanceSeeMoreScreenSurfaceBox() =
    Box(
        modifier =
        Modifier
            .width(YellowstoneTheme.spacing.spacing200)
            .height(YellowstoneTheme.spacing.spacing150)
            .clip(
                RoundedCornerShape(
                    YellowstoneTheme.spacing.spacing150,
                ),
            ).background(YellowstoneTheme.colors.surfaceTertiary),
    )
