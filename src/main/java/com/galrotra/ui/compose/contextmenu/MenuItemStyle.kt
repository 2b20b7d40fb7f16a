/*
 * Styles a menu item through a single text colour value.
 */
package com.galrotra.ui.compose.contextmenu

data class MenuItemStyle(
    val textColor: MenuItemTextColor
)
