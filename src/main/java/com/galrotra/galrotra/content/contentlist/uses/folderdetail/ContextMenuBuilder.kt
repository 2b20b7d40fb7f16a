/*
 * Builds the long-press menu for one folder item by asking a series of menu-item helpers for an
 * entry each, keeping the non-null results, and wrapping them in a Menu. The caller's flags and
 * ids (userId, gotoInProgressId, canTrimTrack, isPayingUser, point) go only to the helpers that
 * need them. The menu's layout position comes from offset alone.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import androidx.compose.ui.geometry.Offset
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItemMenuSubject
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.addPhotoMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.deleteMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.drivingDirectionsMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.editOrViewMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.exportMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.goToWaypointMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.hideOrShowMenu
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.removeFromFolder
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.saveOfflineMenuItem
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.share
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.trimTrack
import com.galrotra.ui.compose.contextmenu.Menu

/**
 * Builds the context menu for an item in a folder; entries that don't apply to the item are left out.
 */
fun makeContextMenu(
    contentItem: ContentListItem,
    userId: String,
    gotoInProgressId: String?,
    canTrimTrack: Boolean,
    isPayingUser: Boolean,
    point: ONXPoint?,
    offset: Offset?,
): Menu {
    // listOfNotNull drops null results but keeps the written order, so entries appear top to
    // bottom as listed here. For example, if only the edit and delete helpers return entries, the
    // menu has exactly those two, edit first. If every helper returns null, the menu gets an empty
    // list.
    val menuItems = listOfNotNull(
        editOrViewMenuItem(contentItem, userId),
        removeFromFolder(contentItem, userId),
        saveOfflineMenuItem(contentItem, point),
        share(contentItem, userId),
        trimTrack(contentItem, userId, canTrimTrack),
        addPhotoMenuItem(contentItem, userId),
        goToWaypointMenuItem(contentItem, gotoInProgressId),
        drivingDirectionsMenuItem(contentItem, isPayingUser),
        hideOrShowMenu(contentItem),
        exportMenuItem(contentItem, userId),
        deleteMenuItem(contentItem, userId)
    )

    // The item is wrapped as the menu subject so a chosen entry can be traced back to its item; a
    // null offset is passed through unchanged.
    return Menu(
        items = menuItems,
        menuSubject = ContentListItemMenuSubject(contentItem),
        offset = offset
    )
}
