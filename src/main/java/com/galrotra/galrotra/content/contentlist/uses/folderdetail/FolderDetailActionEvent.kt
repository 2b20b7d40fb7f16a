/*
 * Defines the separate event objects the folder detail buttons carry. Each is a data object
 * implementing ActionsWidgetEvent, so handlers can match on them by equality.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent

/** Button events of the folder detail screen. */
object FolderDetailActionEvent {
    data object CancelSelection : ActionsWidgetEvent

    data object Delete : ActionsWidgetEvent

    data object Edit : ActionsWidgetEvent

    data object Export : ActionsWidgetEvent

    data object LeaveFolder : ActionsWidgetEvent

    data object ManageContent : ActionsWidgetEvent

    data object ModifySelectedItems : ActionsWidgetEvent

    data object Share : ActionsWidgetEvent
}
