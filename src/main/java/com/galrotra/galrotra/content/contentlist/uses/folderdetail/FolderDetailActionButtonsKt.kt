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
            iconRes = null,
            textRes = R.string.cancel,
            event = FolderDetailActionEvent.CancelSelection
        ),
        ActionsWidgetButtonState(
            type = ButtonType.PRIMARY,
            iconRes = null,
            textRes = R.string.navigation_done,
            event = FolderDetailActionEvent.ModifySelectedItems
        )
    )
)

/** Buttons for when user has contributor access. */
val contributorInitialButtons = ActionsWidgetState(
    buttonStates = listOf(
        ActionsWidgetButtonState(
            iconRes = R.drawable.ic_manage_content,
            textRes = R.string.manage_content,
            event = FolderDetailActionEvent.ManageContent
        ),
        ActionsWidgetButtonState(
            type = ButtonType.DANGER,
            iconRes = R.drawable.ic_leave,
            textRes = R.string.collections_actions_leave,
            event = FolderDetailActionEvent.LeaveFolder
        )
    )
)

/** Buttons for when user only has viewer role. */
val viewerOnlyInitialButtons = ActionsWidgetState(
    buttonStates = listOf(
        ActionsWidgetButtonState(
            type = ButtonType.DANGER,
            iconRes = R.drawable.ic_leave,
            textRes = R.string.collections_actions_leave,
            event = FolderDetailActionEvent.LeaveFolder
        )
    )
)
