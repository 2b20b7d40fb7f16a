/*
 * Draws a menu label in the theme's primary text colour and body style, looking the string up by
 * its resource id.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** An entry's label in a saved item's ellipsis menu. */
@Composable
fun EllipsisMenuText(@StringRes text: Int) {
    Text(stringResource(text), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
}
