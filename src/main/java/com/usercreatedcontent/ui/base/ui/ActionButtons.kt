/*
 * Builds the standard ActionButtons for the details screen. Each one pairs a string resource with
 * a button event that carries the content id. Only editButton lets the caller choose the
 * ButtonType; the rest take ActionButton's default, SECONDARY.
 */
package com.usercreatedcontent.ui.base.ui

import com.galrotra.usercreatedcontent.ui.R
import com.usercreatedcontent.ui.base.entries.ActionButton
import com.usercreatedcontent.ui.base.entries.ButtonType

fun editButton(contentId: String, type: ButtonType = ButtonType.SECONDARY) =
    ActionButton(R.string.action_edit, EditButtonEvent(contentId), type)

fun addToFolderButton(contentId: String) = ActionButton(R.string.action_add_to_folder, AddToFolderButtonEvent(contentId))

fun shareButton(contentId: String) = ActionButton(R.string.action_share, ShareButtonEvent(contentId))

fun navigateToButton(contentId: String) = ActionButton(R.string.action_driving_directions, NavigateToButtonEvent(contentId))

fun routeToButton(contentId: String) = ActionButton(R.string.action_route_to_here, RoutToButtonEvent(contentId))

fun goToWaypointButton(contentId: String) = ActionButton(R.string.action_go_to_waypoint, GotToWaypointButtonEvent(contentId))

fun exportButton(contentId: String) = ActionButton(R.string.action_export, ExportButtonEvent(contentId))

/**
 * ViewContentScreen intercepts this button's event. It shows a confirmation dialog instead of
 * forwarding the event.
 */
fun deleteButton(contentId: String) = ActionButton(R.string.action_delete, DeleteButtonEvent(contentId))
