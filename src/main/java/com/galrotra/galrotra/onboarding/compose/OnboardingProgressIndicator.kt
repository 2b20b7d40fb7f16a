/*
 * Wraps Material3's LinearProgressIndicator as a 4dp full-width bar with rounded ends, in the
 * brand color over the surface color. Progress is passed as a lambda, so it is read when the bar
 * draws.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** How far through the onboarding the user is: a bar filled to [progress] (a 0..1 fraction). */
@Composable
fun OnboardingProgressIndicator(progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.fillMaxWidth().height(4.dp),
        color = YellowstoneTheme.colors.brandPrimary,
        trackColor = YellowstoneTheme.colors.surfacePrimary,
        strokeCap = StrokeCap.Round,
    )
}
