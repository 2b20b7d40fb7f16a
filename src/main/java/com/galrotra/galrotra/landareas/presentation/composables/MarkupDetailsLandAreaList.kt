/*
 * Lists the land areas a markup belongs to, one tappable row per item with a title over a
 * subtitle. Each row's tap runs the item's own onClick. For items the viewer owns, a Remove button
 * sends REMOVE_FROM_LAND_AREA upward instead of acting here.
 */
package com.galrotra.galrotra.landareas.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListItem
import com.galrotra.galrotra.landareas.domain.LandAreaMarkupEllipsisAction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The land areas a markup is in, one row each (name and item count, tapped to open); the land area's owner may take
 * the markup out of it ([onEvent] gets the action, the land area's id and its collection's id).
 */
@Composable
fun MarkupDetailsLandAreaList(
    modifier: Modifier = Modifier,
    contentItems: List<ViewCardCollectionListItem.LandAreaItem>,
    onEvent: (LandAreaMarkupEllipsisAction, String, String) -> Unit,
) {
    // The title and subtitle are resolved against this context rather than through string
    // resources.
    val context = LocalContext.current
    Column(modifier = modifier) {
        // Rows follow the order of contentItems, and an empty list draws an empty column.
        contentItems.forEach { item ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(vertical = YellowstoneTheme.spacing.spacing100),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text column takes all the width the optional button leaves free.
                Column(modifier = Modifier.weight(1f)) {
                    Text(item.title.value(context), color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
                    Text(item.subtitle.value(context), color = YellowstoneTheme.colors.textSecondary, style = YellowstoneTheme.typography.textBody2)
                }
                // Only the owner sees Remove; other viewers get the tappable row alone.
                if (item.viewerIsOwner) {
                    // A tap on the button reaches only the button, not the row's onClick, and it
                    // passes the item's landAreaId followed by its collectionId.
                    TextButton(onClick = { onEvent(LandAreaMarkupEllipsisAction.REMOVE_FROM_LAND_AREA, item.landAreaId, item.collectionId) }) {
                        Text(stringResource(R.string.markup_menu_remove_from_land_area))
                    }
                }
            }
        }
    }
}
