/*
 * Shows the caller-chosen show or hide label as primary-colored body text; unlike the icon, it
 * reads no collection state, so the caller picks the label.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun ShowHideTextContent(
    showHideRes: Int,
) {
    Text(
        text = stringResource(showHideRes),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody0,
    )
}
