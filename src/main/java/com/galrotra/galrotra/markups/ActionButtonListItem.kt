package com.galrotra.galrotra.markups

import com.galrotra.core.ui.string.StringWrapper

/** An entry of an action-button list. */
sealed class ActionButtonListItem {
    /** A button: its icon, its label, whether the icon takes the tint, whether it shows as destructive (red), and its action. */
    data class ActionButton(
        val iconRes: Int,
        val text: StringWrapper,
        val tint: Boolean = false,
        val isRed: Boolean = false,
        val onClick: () -> Unit,
    ) : ActionButtonListItem()
}
