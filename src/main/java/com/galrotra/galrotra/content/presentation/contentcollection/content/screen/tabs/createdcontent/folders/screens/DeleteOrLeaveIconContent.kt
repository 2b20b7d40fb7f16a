/*
 * Draws the delete or leave action icon for a collection, choosing by display.viewerOwned: a
 * collection the viewer owns gets the delete drawable and label, any other gets the leave drawable
 * and label, both tinted with the error text color.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun DeleteOrLeaveIconContent(
    display: ContentCollectionDisplay,
) {
    // The delete drawable comes from the shared UI module's resources (UiR), but the leave
    // drawable comes from this module's R.
    Icon(
        painter = painterResource(if (display.viewerOwned) UiR.drawable.ic_onx_delete else R.drawable.ic_leave),
        contentDescription = stringResource(if (display.viewerOwned) R.string.collections_actions_delete else R.string.collections_actions_leave),
        tint = YellowstoneTheme.colors.textMessageError,
    )
}
