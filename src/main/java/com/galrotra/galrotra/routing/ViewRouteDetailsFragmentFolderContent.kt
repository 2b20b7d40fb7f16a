/*
 * Renders an embedded folder list for the route details screen as a composable lambda object. The
 * state's content collections become a persistent list shown in markup-details mode, whose
 * view-only flag comes from the same state. Every folder UI event goes back to the fragment's
 * viewModel, and the whole list is drawn inside the Yellowstone theme with the default colors.
 */
package com.galrotra.galrotra.routing

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.data.FolderMarkupDetailsState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens.FolderMode
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens.FolderUi
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens.FoldersDisplay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import kotlinx.collections.immutable.toPersistentList

internal class FolderContent(
    private val state: FolderMarkupDetailsState,
    private val fragment: ViewRouteDetailsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        YellowstoneTheme(colors = DefaultColors) {
            FolderUi(
                foldersDisplay = FoldersDisplay.EmbeddedFoldersListDisplay(
                    state.contentCollections.toPersistentList(),
                    FolderMode.MarkupDetailsView(state.isViewOnly),
                ),
                actions = fragment.viewModel::onFolderUiEvent,
            )
        }
    }
}
