/*
 * Marker interface with no members, carried by SingleItem and ContextMenuState.
 */
package com.galrotra.ui.compose.contextmenu

interface MenuItemEvent
