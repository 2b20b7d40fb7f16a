package com.galrotra.galrotra

import com.galrotra.galrotra.toolbar.ToolbarMode

/**
 * What the main screen's top bar shows. [title] null shows the app's logo; [heightPx] null keeps the
 * bar's own height; [isVisible] is false in full-map mode; [isDrawerEnabled] false keeps the drawer shut
 * (while a markup is edited); [lockedTitle] set keeps [title] from being changed by screens below.
 */
data class ViewToolbarState(
    val mode: ToolbarMode = ToolbarMode.TOOLBAR_DEFAULT,
    val title: String? = null,
    val heightPx: Int? = null,
    val isVisible: Boolean = true,
    val isDrawerEnabled: Boolean = true,
    val lockedTitle: String? = null,
    val isHrtVisible: Boolean = false,
    val isLogoUnrestricted: Boolean = false,
)
