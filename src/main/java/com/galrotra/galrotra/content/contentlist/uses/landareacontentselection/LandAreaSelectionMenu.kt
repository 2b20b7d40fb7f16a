@file:JvmName("LandAreaSelectionMenuKt")

package com.galrotra.galrotra.content.contentlist.uses.landareacontentselection

import com.galrotra.core.ui.string.StringWrapper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.shared.ui.SelectMenuItemEvent
import com.galrotra.ui.compose.contextmenu.Menu
import com.galrotra.ui.compose.contextmenu.MenuItemStyle
import com.galrotra.ui.compose.contextmenu.MenuItemTextColor
import com.galrotra.ui.compose.contextmenu.SingleItem

/**
 * Items appear in this order. Unselect all is last and uses the error text colour to set it apart.
 * Each item only emits its SelectMenuItemEvent; the selection itself is done wherever that event
 * is handled.
 */
val landAreaSelectMenu = Menu(
    items = listOf(
        SingleItem(
            text = StringWrapper.ofStringRes(R.string.filter_section_select_all_content),
            event = SelectMenuItemEvent.SelectAll
        ),
        SingleItem(
            text = StringWrapper.ofStringRes(R.string.filter_selection_select_only_in_view),
            event = SelectMenuItemEvent.SelectOnlyInViewport
        ),
        SingleItem(
            text = StringWrapper.ofStringRes(R.string.land_area_select_only_content_in_land_area),
            event = SelectMenuItemEvent.SelectOnlyInCollection
        ),
        SingleItem(
            text = StringWrapper.ofStringRes(R.string.filter_section_unselect_all_content),
            style = MenuItemStyle(MenuItemTextColor.TextMessageError),
            event = SelectMenuItemEvent.UnselectAll
        )
    )
)
