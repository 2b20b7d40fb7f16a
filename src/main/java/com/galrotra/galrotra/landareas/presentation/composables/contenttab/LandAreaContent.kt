/*
 * Shows the markups of one land area's folder as a flat list of tappable titles, drawn from the
 * FolderDetailViewModel state. The state is trusted only when its fetched folder matches the land
 * area asked for; otherwise the empty placeholder is shown. A tap is sent back to the same view
 * model as a MarkupClicked event.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailViewModel
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The content tab of a land area: the markups of its folder [landAreaId] by type, as the details
 * screen's folder view model holds them; a tap opens a markup.
 */
@Composable
fun LandAreaContent(landAreaId: String) {
    // hiltViewModel resolves against the nearest ViewModelStoreOwner, which inside a navigation
    // graph is the current back-stack entry.
    val folderDetailViewModel = hiltViewModel<FolderDetailViewModel>()
    val state by folderDetailViewModel.folderDetailState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Headers are used only when fetchedFolderId equals landAreaId, so state still holding another
    // folder shows as empty instead of that folder's markups.
    val sections = state.markupList.markupHeaders.takeIf { state.fetchedFolderId == landAreaId }.orEmpty()
    // With no sections, or only a folder that doesn't match, the empty placeholder is drawn and
    // nothing else.
    if (sections.isEmpty()) {
        LandAreaEmptyContent()
        return
    }
    Column(Modifier.padding(YellowstoneTheme.spacing.spacing250)) {
        // Sections are flattened in order and their headers are not drawn; each markup title sends
        // its uuid and type.
        sections.forEach { section ->
            section.markups.forEach { markup ->
                Text(
                    markup.title.value(context),
                    Modifier.fillMaxWidth()
                        .clickable { folderDetailViewModel.onMarkupUiEvent(MarkupUiEvent.MarkupClicked(markup.uuid, markup.type)) }
                        .padding(YellowstoneTheme.spacing.spacing100),
                    color = YellowstoneTheme.colors.textPrimary,
                )
            }
        }
    }
}
