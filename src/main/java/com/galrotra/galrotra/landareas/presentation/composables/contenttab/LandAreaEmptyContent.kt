/*
 * Shows the content tab's empty state by passing the land-area empty-state string resource to the
 * shared empty-folder layout.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.ui.EmptyFolderContent

@Composable
fun LandAreaEmptyContent() {
    EmptyFolderContent(
        R.string.land_area_details_tab_content_empty_state
    )
}
