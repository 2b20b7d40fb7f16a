/*
 * Draws a difficulty label as a coloured pill. DifficultyPillDisplay carries the text and both
 * colours, and DifficultyPill paints them with Yellowstone radii, spacing and typography.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** What a [DifficultyPill] shows: the label and its colours. */
data class DifficultyPillDisplay(
    val displayValue: String,
    val mainColor: Color,
    val textColor: Color,
)

/** A rounded pill with the difficulty label in [DifficultyPillDisplay.textColor] on its main colour. */
@Composable
fun DifficultyPill(pillDisplay: DifficultyPillDisplay, modifier: Modifier = Modifier) {
    /**
     * Modifier order matters. clip comes before background, so the colour fills only the rounded
     * shape. padding comes after background, so the space around the text is coloured too. The
     * caller's modifier applies outside all of these.
     */
    Text(
        text = pillDisplay.displayValue,
        modifier = modifier
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radiusExtreme))
            .background(pillDisplay.mainColor)
            .padding(horizontal = YellowstoneTheme.spacing.spacing100, vertical = YellowstoneTheme.spacing.spacing25),
        style = YellowstoneTheme.typography.textMetadata1Bold,
        color = pillDisplay.textColor,
    )
}
