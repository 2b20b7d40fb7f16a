/*
 * Holds an optional menu and item event, each null by default.
 */
package com.galrotra.ui.compose.contextmenu

data class ContextMenuState(
    val itemMenu: Menu? = null,
    val menuItemEvent: MenuItemEvent? = null
)
