/*
 * Wraps a painter in a Material IconButton for sheet headers, drawn at the theme's sizing400 size.
 */
package com.galrotra.yellowstone.ui.components.sheet

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** An icon button for a sheet header (close, back); the painter is drawn with its own colors. */
@Composable
fun YSHeaderIconButton(
    icon: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    // IconButton provides the click handling and a touch target that can be larger than the icon.
    IconButton(onClick = onClick, modifier = modifier) {
        // Color.Unspecified turns off tinting, so the painter keeps its own colors and does not
        // take LocalContentColor.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(YellowstoneTheme.sizing.sizing400),
            tint = Color.Unspecified,
        )
    }
}
