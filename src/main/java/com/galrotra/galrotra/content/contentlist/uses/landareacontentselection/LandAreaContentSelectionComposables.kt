/*
 * Holds the composable shown when a land area has no content, drawing the shared empty-folder view
 * with the land area empty-state text.
 */
package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.ui.EmptyFolderContent

internal val emptyLandAreaContent: @Composable () -> Unit = {
    EmptyFolderContent(R.string.land_area_details_tab_content_empty_state)
}
