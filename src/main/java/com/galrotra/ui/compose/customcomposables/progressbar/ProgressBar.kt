/*
 * Draws a full-width, 6 dp progress bar in the brand color over the surface color, easing each new
 * progress value into place instead of jumping to it.
 */
package com.galrotra.ui.compose.customcomposables.progressbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ProgressBar(progress: Float) {
    // Animates from the last shown value to the new target, so a change from 0.2 to 0.8 slides
    // across several frames.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    )

    // Square ends, no gap and an empty stop indicator leave a flat two-color strip.
    LinearProgressIndicator(
        progress = { animatedProgress },
        modifier = Modifier
            .fillMaxWidth()
            .height(6.dp),
        color = YellowstoneTheme.colors.brandPrimary,
        trackColor = YellowstoneTheme.colors.surfacePrimary,
        strokeCap = StrokeCap.Butt,
        gapSize = 0.dp,
        drawStopIndicator = {}
    )
}
