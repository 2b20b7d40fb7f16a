/*
 * Draws a rounded tag as a row with an optional small icon before bold body text. The icon is
 * given textColor, so the icon and text always share a color. The background and text colors
 * default to the palette's primary tag tokens.
 */
package com.galrotra.yellowstone.ui.components.tags

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.components.icon.YSIconSize
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * ## YSTagLarge
 * A rounded label with an optional leading [icon], tinted like the text.
 */
@Composable
fun YSTagLarge(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = YellowstoneTheme.colors.tagSurfacePrimary,
    textColor: Color = YellowstoneTheme.colors.tagTextPrimary,
    @DrawableRes icon: Int? = null,
) {
    // Clipping before the background rounds the fill. Padding after the background keeps the fill
    // around the padding. spacedBy adds a gap only between children, so a tag with no icon has no
    // leading gap.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(YellowstoneTheme.radii.radius100))
            .background(backgroundColor)
            .padding(horizontal = YellowstoneTheme.spacing.spacing100, vertical = YellowstoneTheme.spacing.spacing50),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon means no icon composable is emitted at all.
        if (icon != null) {
            YSIcon(iconRes = icon, size = YSIconSize.SMALL, iconColor = textColor)
        }
        // Bold body text is used here, unlike the chip, which uses textBody2.
        Text(text = text, style = YellowstoneTheme.typography.textBody2Bold, color = textColor)
    }
}
