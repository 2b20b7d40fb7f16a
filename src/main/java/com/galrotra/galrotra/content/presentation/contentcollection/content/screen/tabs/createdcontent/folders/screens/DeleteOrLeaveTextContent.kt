/*
 * Renders the delete-or-leave action label for a collection in the error text color and body text
 * style, picking the delete string when the viewer owns the collection and the leave string
 * otherwise.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Takes the whole display but reads only viewerOwned from it.
 */
@Composable
fun DeleteOrLeaveTextContent(
    display: ContentCollectionDisplay,
) {
    // Uses the same viewerOwned branch as DeleteOrLeaveIconContent; change both together so icon and text
    // agree.
    Text(
        text = stringResource(if (display.viewerOwned) R.string.collections_actions_delete else R.string.collections_actions_leave),
        color = YellowstoneTheme.colors.textMessageError,
        style = YellowstoneTheme.typography.textBody0,
    )
}
