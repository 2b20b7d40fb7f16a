/*
 * Draws the back arrow from a drawable resource, tinted with the theme's primary icon color.
 */
package com.galrotra.fish.lakefinder.showall

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.R.string
import com.galrotra.yellowstone.R.drawable
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun ShowAllBackIcon() {
    Icon(
        painter = painterResource(drawable.ysback),
        contentDescription = stringResource(
            string.back_button,
        ),
        tint = YellowstoneTheme.colors.iconPrimary,
    )
}
