/*
 * Builds a composable lambda that draws the "more" (horizontal dots) icon, sized and tinted from
 * the theme, with a localized content description.
 */
package com.galrotra.galrotra.offline.recycler

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Returns a lambda rather than drawing, so it can fill an icon slot; string and theme lookups
 * happen when that lambda is composed.
 */
@Composable
fun overflowMenuIcon(): @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreHoriz,
        contentDescription = stringResource(R.string.offline_maps_overflow_menu_description),
        modifier = Modifier.size(YellowstoneTheme.sizing.sizing300),
        tint = YellowstoneTheme.colors.iconPrimary
    )
}
