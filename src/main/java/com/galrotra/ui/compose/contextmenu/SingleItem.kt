/*
 * Describes one menu entry with text, an optional drawable resource icon, selection state, style
 * and event, and it is enabled by default.
 */
package com.galrotra.ui.compose.contextmenu

import androidx.annotation.DrawableRes
import com.galrotra.core.ui.string.StringWrapper

data class SingleItem(
    val text: StringWrapper,
    @DrawableRes val icon: Int? = null,
    val selected: Boolean? = null,
    val enabled: Boolean = true,
    val style: MenuItemStyle? = null,
    val event: MenuItemEvent? = null
) : MenuEntry
