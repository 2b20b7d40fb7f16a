package com.galrotra.ui.compose.customcomposables.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A placeholder comment for locked content: [userName] with an empty avatar over a fixed sample
 * text, all blurred so nothing can be read.
 */
@Composable
fun StaticBlurredUserComment(userName: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.blur(YellowstoneTheme.radii.radius100),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        ) {
            Box(
                modifier = Modifier
                    .size(YellowstoneTheme.sizing.sizing400)
                    .clip(CircleShape)
                    .background(YellowstoneTheme.colors.surfaceTertiary)
            )
            Text(text = userName, style = YellowstoneTheme.typography.textSubtitle3, color = YellowstoneTheme.colors.textPrimary)
        }
        Text(
            text = stringResource(R.string.blurred_comment_sample),
            style = YellowstoneTheme.typography.textBody2,
            color = YellowstoneTheme.colors.textSecondary,
        )
    }
}
