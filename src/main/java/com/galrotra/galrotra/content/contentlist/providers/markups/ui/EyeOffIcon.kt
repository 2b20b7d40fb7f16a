/*
 * Draws the eye-off drawable as a decorative icon, with the theme's horizontal spacing as padding
 * and the primary icon tint.
 */
package com.galrotra.galrotra.content.contentlist.providers.markups.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun EyeOffIcon() {
    // contentDescription is null, so accessibility services skip this icon and any meaning has to
    // come from nearby content.
    Icon(
        painter = painterResource(R.drawable.ic_eye_off),
        contentDescription = null,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing100),
        tint = YellowstoneTheme.colors.iconPrimary
    )
}
