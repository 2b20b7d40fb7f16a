/*
 * Holds one shared composable lambda that draws the close icon, tinted with the theme's primary
 * icon color and described by the common close string.
 */
package com.galrotra.galrotra.layers.sidesheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Size is applied before padding, so the padding sits inside the 20 dp box and the drawn glyph is
 * smaller than 20 dp.
 */
internal val sideSheetCloseIcon: @Composable () -> Unit = {
  Icon(
    painter = painterResource(R.drawable.close),
    contentDescription = stringResource(R.string.common_close),
    modifier = Modifier.size(20.dp).padding(YellowstoneTheme.spacing.spacing25),
    tint = YellowstoneTheme.colors.iconPrimary,
  )
}
