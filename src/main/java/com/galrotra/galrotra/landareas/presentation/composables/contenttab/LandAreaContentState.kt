/*
 * UI state for a land area's content tab: the collection id and the open item menu.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import com.galrotra.ui.compose.contextmenu.Menu

data class LandAreaContentState(
    val collectionId: String? = null,
    val itemMenu: Menu? = null
)
