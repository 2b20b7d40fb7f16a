/*
 * One event for the content-tab UI; the all-null default is the cleared, empty event.
 */
package com.galrotra.galrotra.landareas.presentation.composables.contenttab

import com.galrotra.ui.compose.contextmenu.MenuItemEvent

data class LandAreaEvent(
    val menuEvent: MenuItemEvent? = null,
    val collectionId: String? = null
)
