/*
 * Draws the given empty-list message as centred secondary text across the full width.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** What an empty list of saved items shows: its [message]. */
@Composable
fun FavoritesEmptyItem(@StringRes message: Int) {
    // Padding comes after fillMaxWidth, so the text sits inset by the theme's spacing250 on every
    // side within the full-width box.
    Text(
        stringResource(message),
        Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing250),
        color = YellowstoneTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = YellowstoneTheme.typography.textBody1,
    )
}
