package com.galrotra.galrotra.dagger.modules

import com.usercreatedcontent.domain.data.contentitem.UserCreatedContent
import com.usercreatedcontent.ui.base.entries.ActionButton
import com.usercreatedcontent.ui.base.entries.ButtonType
import com.usercreatedcontent.ui.base.ui.addToFolderButton
import com.usercreatedcontent.ui.base.ui.deleteButton
import com.usercreatedcontent.ui.base.ui.editButton
import com.usercreatedcontent.ui.base.ui.exportButton
import com.usercreatedcontent.ui.base.ui.goToWaypointButton
import com.usercreatedcontent.ui.base.ui.navigateToButton
import com.usercreatedcontent.ui.base.ui.routeToButton
import com.usercreatedcontent.ui.base.ui.shareButton
import com.usercreatedcontent.ui.viewcontent.isOwner
import com.usercreatedcontent.ui.viewcontent.userOwnsOrCanEdit

/**
 * Additional action buttons that are shown when a backcountry waypoint is selected (in the waypoint bottom sheet).
 *
 * Owners and editors also get edit, add to folder, share and export; only the owner gets delete.
 * Everyone gets navigate, route and go to waypoint.
 */
fun backcountryWaypointActionButtons(contentItem: UserCreatedContent, userId: String): List<ActionButton> = listOf(
    editButton(contentItem.contentItemId, ButtonType.PRIMARY).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    addToFolderButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    shareButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    navigateToButton(contentItem.contentItemId),
    routeToButton(contentItem.contentItemId),
    goToWaypointButton(contentItem.contentItemId),
    exportButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    deleteButton(contentItem.contentItemId).takeIf { contentItem.isOwner(userId) }
).filterNotNull()

/**
 * Additional action buttons that are shown when an offroad waypoint is selected (in the waypoint bottom sheet).
 *
 * Owners and editors also get share, add to folder, edit and export; only the owner gets delete.
 * Everyone gets navigate and route.
 */
fun offroadWaypointActionButtons(contentItem: UserCreatedContent, userId: String): List<ActionButton> = listOf(
    navigateToButton(contentItem.contentItemId),
    shareButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    routeToButton(contentItem.contentItemId),
    addToFolderButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    editButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    exportButton(contentItem.contentItemId).takeIf { contentItem.userOwnsOrCanEdit(userId) },
    deleteButton(contentItem.contentItemId).takeIf { contentItem.isOwner(userId) }
).filterNotNull()
