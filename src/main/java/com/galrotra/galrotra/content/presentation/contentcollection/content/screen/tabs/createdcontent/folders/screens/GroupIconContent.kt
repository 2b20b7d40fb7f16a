/*
 * Draws the Material group icon in the primary icon tint, with its accessibility description taken
 * from a caller-supplied string resource.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun GroupIconContent(
    textRes: Int,
) {
    // textRes feeds only the content description; the drawn icon never changes.
    Icon(
        imageVector = Icons.Default.Group,
        contentDescription = stringResource(textRes),
        tint = YellowstoneTheme.colors.iconPrimary,
    )
}
