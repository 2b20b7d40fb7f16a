/*
 * Holds three display flags for the toolbar header: whether to use the close icon and whether the
 * selector and overflow menu icons are shown.
 */
package com.galrotra.backcountry.common.ui.custom.header

internal data class BackcountryToolbarHeaderState(
    val useCloseIcon: Boolean,
    val showSelectorMenuIcon: Boolean,
    val showOverflowMenuIcon: Boolean,
)
