/*
 * Describes a menu with optional title, entries and subject; since Menu is itself a MenuEntry,
 * menus can nest.
 */
package com.galrotra.ui.compose.contextmenu

import androidx.compose.ui.geometry.Offset

data class Menu(
    val titleEntry: SingleItem? = null,
    val items: List<MenuEntry> = emptyList(),
    val menuSubject: MenuSubject? = null,
    val expanded: Boolean = true,
    val offset: Offset? = null
) : MenuEntry
