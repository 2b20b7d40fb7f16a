package com.galrotra.ui.compose.contextmenu

/**
 * The colour a menu item's text is drawn in, named after the Yellowstone colour token it uses.
 */
enum class MenuItemTextColor {
    TextPrimary,
    TextMessageError,
}
