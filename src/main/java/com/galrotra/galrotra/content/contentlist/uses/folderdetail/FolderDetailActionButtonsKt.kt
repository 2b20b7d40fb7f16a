@file:JvmName("FolderDetailActionButtonsKt")

package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType

/** Buttons to show when in selection mode. */
val selectModeButtons = ActionsWidgetState(
    buttonStates = listOf(
        ActionsWidgetButtonState(
            icon = null,
            buttonText = R.string.cancel,
            event = FolderDetailActionEvent.CancelSelection
        ),
        ActionsWidgetButtonState(
            type = ButtonType.PRIMARY,
            icon = null,
            buttonText = R.string.navigation_done,
            event = FolderDetailActionEvent.ModifySelectedItems
        )
    )
)

/** Buttons for when user has contributor access. */
val contributorInitialButtons = ActionsWidgetState(
    buttonStates = listOf(
        ActionsWidgetButtonState(
            icon = R.drawable.ic_manage_content,
            buttonText = R.string.manage_content,
            event = FolderDetailActionEvent.ManageContent
        ),
        ActionsWidgetButtonState(
            type = ButtonType.DANGER,
            icon = R.drawable.ic_leave,
            buttonText = R.string.collections_actions_leave,
            event = FolderDetailActionEvent.LeaveFolder
        )
    )
)

/** Buttons for when user only has viewer role. */
val viewerOnlyInitialButtons = ActionsWidgetState(
    buttonStates = listOf(
        ActionsWidgetButtonState(
            type = ButtonType.DANGER,
            icon = R.drawable.ic_leave,
            buttonText = R.string.collections_actions_leave,
            event = FolderDetailActionEvent.LeaveFolder
        )
    )
)
