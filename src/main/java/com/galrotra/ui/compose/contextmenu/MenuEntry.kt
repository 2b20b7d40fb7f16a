/*
 * Marker interface with no members that Menu and SingleItem implement.
 */
package com.galrotra.ui.compose.contextmenu

interface MenuEntry
