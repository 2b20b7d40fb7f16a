/*
 * Holds one shared composable lambda that draws the close drawable as a 20 dp icon, padded by the
 * theme's spacing25 and tinted with the theme's primary icon colour, so every caller reuses the
 * same instance.
 */
package com.galrotra.galrotra.webview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal object ComposableSingletons {
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = "close",
            modifier = Modifier
                .size(20.dp)
                .padding(YellowstoneTheme.spacing.spacing25),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}
