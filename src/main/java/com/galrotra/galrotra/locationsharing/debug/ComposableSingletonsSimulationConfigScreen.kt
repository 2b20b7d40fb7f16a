/*
 * Defines reusable button row content that shows a "Close" label in the theme's secondary text
 * color.
 */
@file:Suppress("ktlint:standard:function-naming", "ClassName")

package com.galrotra.galrotra.locationsharing.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

val closeButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Close",
        color = YellowstoneTheme.colors.textSecondary,
    )
}
