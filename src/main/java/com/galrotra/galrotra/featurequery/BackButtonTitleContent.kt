/*
 * Draws a row with a back arrow and the card title. The arrow pops nothing itself; it dispatches a
 * back press to the activity, so whichever callback is registered there, such as the card's own,
 * decides what back does.
 */
package com.galrotra.galrotra.featurequery

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The query card's back row: back (the card's own back step, through the activity) and [title]. */
@Composable
internal fun BackButtonTitleContent(fragment: MapQueryContainerFragment, title: String) {
    Row(Modifier.fillMaxWidth().padding(YellowstoneTheme.spacing.spacing100), verticalAlignment = Alignment.CenterVertically) {
        // If the fragment has no activity at the time of the tap, the null checks make the tap do
        // nothing.
        IconButton(onClick = { fragment.activity?.onBackPressedDispatcher?.onBackPressed() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.header_back_description), tint = YellowstoneTheme.colors.iconPrimary)
        }
        Text(title, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textSubtitle2)
    }
}
