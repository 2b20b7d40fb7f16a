/*
 * Renders a full-width rounded card that stacks a caller-supplied image, a title and a body text
 * in one top-aligned, start-aligned column. Every radius, spacing, color and text style comes from
 * YellowstoneTheme tokens, so the card follows whatever theme is active.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The image is a composable slot, so the caller controls its content and size. The caller's
 * modifier comes first, and fillMaxWidth is always added to it.
 */
@Composable
fun BackcountryAboutContentCardTemplate(
    image: @Composable () -> Unit,
    title: String,
    body: String,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(YellowstoneTheme.radii.radius100),
        colors = CardDefaults.cardColors(
            containerColor = YellowstoneTheme.colors.surfaceBase // Use theme color
        )
    ) {
        // The padding is asymmetric: start and end share spacing200, top uses spacing400 and
        // bottom uses spacing300.
        Column(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing200,
                top = YellowstoneTheme.spacing.spacing400,
                end = YellowstoneTheme.spacing.spacing200,
                bottom = YellowstoneTheme.spacing.spacing300
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Image
            image()

            // Modifier.size sets both width and height, but in a Column only the height adds
            // vertical space between image and title.
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            // Title
            Text(
                text = title,
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4
            )
            
            // The title-to-body gap uses the spacing100 token.
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            
            // Body
            Text(
                text = body,
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody0
            )
        }
    }
}
