/*
 * Renders the sticky header of the folder lazy list: a column filled with the primary background
 * color that holds FoldersBottomSheetHeader, built from the detached folders list display. The
 * index argument is never read, so the same header is drawn at any position.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal class FolderCollectionStickyHeader(
    private val onCloseClicked: () -> Unit,
    private val showAddFolderDialog: MutableState<Boolean>,
    private val display: FoldersDisplay.DetachedFoldersListDisplay
) : LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Column(
            modifier = Modifier.background(YellowstoneTheme.colors.backgroundPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The MutableState object itself is passed on rather than its value, so the header can
            // change it and any other holder of the same state sees the change.
            FoldersBottomSheetHeader(
                onCloseClicked = onCloseClicked,
                showAddFolderDialog = showAddFolderDialog,
                hasFolders = display.contentCollections,
                folderSelectionMode = display.mode
            )
        }
    }
}
