/*
 * Four select-menu entries as one sealed set of menu item events, so a `when` over them can be
 * exhaustive without an else branch.
 */
package com.galrotra.galrotra.content.contentlist.shared.ui

import com.galrotra.ui.compose.contextmenu.MenuItemEvent

/** The entries of a content list's select menu. */
sealed interface SelectMenuItemEvent : MenuItemEvent {
    data object SelectAll : SelectMenuItemEvent
    data object SelectOnlyInViewport : SelectMenuItemEvent
    data object SelectOnlyInCollection : SelectMenuItemEvent
    data object UnselectAll : SelectMenuItemEvent
}
