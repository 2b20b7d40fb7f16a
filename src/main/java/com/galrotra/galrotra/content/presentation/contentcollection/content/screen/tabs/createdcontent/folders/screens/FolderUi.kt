/*
 * Draws a folder list from any of the three FoldersDisplay kinds, one FolderRow per folder.
 * FolderUi takes the collections and the FolderMode out of whichever display it gets. FolderRow
 * turns taps into FolderUiEvents passed to the caller's actions, with the mode deciding which
 * buttons a row offers.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The folders of [foldersDisplay], one row each: its name and item count, tapped to open it. In a markup's details
 * (not view-only) a row also offers taking the markup out of the folder, and sharing where the folder may be shared.
 */
@Composable
internal fun FolderUi(foldersDisplay: FoldersDisplay, actions: (FolderUiEvent) -> Unit) {
    // This when is an expression with no else, so a new FoldersDisplay kind will not compile until
    // it gets a branch here; all three kinds give the same two fields.
    val (collections, mode) = when (foldersDisplay) {
        is FoldersDisplay.PreviewFoldersListDisplay -> foldersDisplay.contentCollections to foldersDisplay.mode
        is FoldersDisplay.EmbeddedFoldersListDisplay -> foldersDisplay.contentCollections to foldersDisplay.mode
        is FoldersDisplay.DetachedFoldersListDisplay -> foldersDisplay.contentCollections to foldersDisplay.mode
    }
    Column {
        collections.forEach { FolderRow(it, mode, actions) }
    }
}

@Composable
private fun FolderRow(display: ContentCollectionDisplay, mode: FolderMode, actions: (FolderUiEvent) -> Unit) {
    val folder = display.listItem
    // Share and remove appear only in a markup's details that are not view-only; in every other
    // mode the row can only be tapped to open.
    val editable = mode is FolderMode.MarkupDetailsView && !mode.isViewOnly
    Row(
        modifier = Modifier.fillMaxWidth().clickable { actions(FolderUiEvent.FolderClicked(folder.uuid)) }
            .padding(vertical = YellowstoneTheme.spacing.spacing100),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts the width left after the buttons, which are measured first.
        Column(modifier = Modifier.weight(1f)) {
            Text(folder.name, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
            Text(
                pluralStringResource(R.plurals.collection_listItem_subtitle, folder.entities.size, folder.entities.size),
                color = YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textBody2,
            )
        }
        // Share also needs the viewer to own the folder and isShareEnabled, which
        // FolderCollectionState sets from collaborative folders and the basic-user setting.
        if (editable && display.viewerOwned && display.isShareEnabled) {
            TextButton(onClick = { actions(FolderUiEvent.ShareClicked(folder.uuid, folder.isOnServer)) }) { Text(stringResource(R.string.share_folder)) }
        }
        // Remove needs no ownership, so a folder shared with the viewer still offers taking the
        // markup out.
        if (editable) {
            TextButton(onClick = { actions(FolderUiEvent.RemoveFromFolderClicked(folder.uuid)) }) { Text(stringResource(R.string.remove_from_folder)) }
        }
    }
}
