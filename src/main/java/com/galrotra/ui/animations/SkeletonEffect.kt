/*
 * Draws a pulsing placeholder in place of the content while loading, animating between two theme
 * colors.
 */
package com.galrotra.ui.animations

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun Modifier.skeletonEffect(
    isLoading: Boolean,
    initialColor: Color = YellowstoneTheme.colors.backgroundPrimary,
    targetColor: Color = YellowstoneTheme.colors.surfacePrimary
): Modifier = composed {
    // The transition exists only in this branch, so when isLoading is false nothing is added and
    // the content draws normally.
    if(isLoading) {
        val transition = rememberInfiniteTransition(label = "colorPulse")
        // Each leg takes 1500 ms and Reverse plays it back, so one pulse out and back lasts 3000
        // ms.
        val transitionSpec = infiniteRepeatable<Color>(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
        // Shadows the targetColor parameter with the current animated color.
        val targetColor by transition.animateColor(
            initialValue = initialColor,
            targetValue = targetColor,
            animationSpec = transitionSpec
        )
        // Draws only the pulsing placeholder, the content itself is not drawn while loading
        drawWithContent {
            // Fills the element's bounds with 8 px corner radii.
            drawRoundRect(
                color = targetColor,
                cornerRadius = CornerRadius(8f, 8f)
            )
        }
    } else {
        this
    }
}
