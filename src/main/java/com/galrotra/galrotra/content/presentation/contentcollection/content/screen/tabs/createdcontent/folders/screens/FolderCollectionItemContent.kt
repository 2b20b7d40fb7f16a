/*
 * Renders one folder row of a lazy list. The item at the given index is cast to
 * ContentCollectionDisplay and drawn by FolderItem inside a horizontally padded column. The list's
 * mode and the UI event callback are passed through to FolderItem unchanged.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.ContentCollectionDisplay
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

internal class FolderCollectionItemContent(
    private val items: List<Any>,
    private val listDisplay: FoldersDisplay.DetachedFoldersListDisplay,
    private val onEvent: (FolderUiEvent) -> Unit
) : LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if items holds any other type at this index, so this
        // renderer must only be given ContentCollectionDisplay entries.
        val display = items[index] as ContentCollectionDisplay

        Column(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FolderItem(
                display = display,
                itemMode = listDisplay.mode,
                currentItemCount = display.listItem.entities.size,
                onEvent = onEvent
            )
        }
    }
}
