/*
 * Draws a drawable resource as a Material Icon at one of four fixed sizes, tinted with a palette
 * color that defaults to iconPrimary.
 */
package com.galrotra.yellowstone.ui.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.color.LocalColors

/** The icon sizes of the design system. */
enum class YSIconSize(val dp: Dp) {
    /**
     * Each entry's dp value is applied directly as the icon's width and height, so MEDIUM gives a
     * 24dp by 24dp square.
     */
    SMALL(16.dp),
    MEDIUM(24.dp),
    LARGE(32.dp),
    XLARGE(44.dp),
}

/**
 * ## YSIcon
 * A drawable resource drawn at one of the [YSIconSize]s, tinted with [iconColor].
 */
@Composable
fun YSIcon(
    @DrawableRes iconRes: Int,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    size: YSIconSize = YSIconSize.MEDIUM,
    iconColor: Color = LocalColors.current.iconPrimary,
) {
    // The tint replaces the drawable's own colors. The color is a default parameter, so it is read
    // from LocalColors when called from a composition.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = modifier.size(size.dp),
        tint = iconColor,
    )
}
