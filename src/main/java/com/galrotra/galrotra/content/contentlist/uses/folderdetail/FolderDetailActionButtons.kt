/*
 * Builds the folder detail button row and publishes it through a state flow. start stores the
 * viewer's ownership, share role and feature flags in private fields, and update is called with
 * each content selection state. While selection is on, the row is the fixed cancel/done pair plus
 * a selected-item count. Otherwise the row is chosen from the stored ownership and role. Both
 * paths write the shared state in compare-and-set retry loops, and the last selection state is
 * kept so a later start does not replace the selection buttons.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.data.sharing.ShareRole
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetButtonState
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.data.ButtonType
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.selectedContentItems
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.galrotra.galrotra.content.contentlist.shared.events.ContentDispatchEvent
import com.galrotra.ui.compose.contextmenu.ContextMenuState
import javax.inject.Inject

/**
 * Holds the folder detail button row. This combines folder actions
 * (like delete/manage/export) and content-selection actions into a single
 * [ActionsWidgetState].
 */
class FolderDetailActionButtons @Inject constructor() {
    /**
     * Null until start runs. With shareRole also null, the role lookup matches no branch and
     * leaves the buttons as they are.
     */
    private var viewerIsOwner: Boolean? = null
    private var shareRole: ShareRole? = null
    /**
     * Together with isBasicUser, decides whether the owner's share button is listed. Only a basic
     * user without this flag loses it.
     */
    private var isBasicUserFolderShareEnabled: Boolean = false
    private var isBasicUser: Boolean = false
    /**
     * Only sets the enabled flag of the owner's export button. The button is listed either way.
     */
    private var isExportEnabled: Boolean = false

    /**
     * Holds the button row, selected count and loading flag. Each change writes a new copy through
     * compareAndSet.
     */
    val state: MutableStateFlow<ActionsWidgetState> = MutableStateFlow(ActionsWidgetState())

    /** Requests for the screen that the buttons raise. */
    val events = MutableSharedFlow<ContentDispatchEvent>()

    /** The context menu the buttons open (none by default). */
    val contextMenu = MutableStateFlow(ContextMenuState())

    /** Latest content selection state, so [start] keeps the select-mode buttons while selecting. */
    val lastContentSelectionState: MutableStateFlow<ContentSelectionState> =
        MutableStateFlow(ContentSelectionState())

    fun start(
        viewerIsOwner: Boolean,
        shareRole: ShareRole,
        isBasicUserFolderShareEnabled: Boolean,
        isBasicUser: Boolean,
        isExportEnabled: Boolean,
    ) {
        // The fields are written before the state is recomputed because the role lookup and
        // ownerInitialButtons read them.
        this.viewerIsOwner = viewerIsOwner
        this.shareRole = shareRole
        this.isBasicUserFolderShareEnabled = isBasicUserFolderShareEnabled
        this.isBasicUser = isBasicUser
        this.isExportEnabled = isExportEnabled

        // Retries until no other writer changed the state between the read and the write.
        // compareAndSet compares by equality.
        do {
            val current = state.value
            // In selection mode the select-mode buttons stay. When update later leaves selection
            // mode, it applies the role buttons from the fields just set.
            val updated = if (lastContentSelectionState.value.contentSelectionEnabled) {
                current
            } else {
                getButtonStatesBasedOnOwnership(current)
            }
        } while (!state.compareAndSet(current, updated))
    }

    /** Updates the buttons for the given content selection state. */
    fun update(contentSelectionState: ContentSelectionState) {
        // Stored first so that a start call arriving later sees whether selection is on.
        lastContentSelectionState.value = contentSelectionState
        if (contentSelectionState.contentSelectionEnabled) {
            do {
                val current = state.value
                // isLoading keeps its value and only the count and buttons change. For example,
                // three selected items give selectedCount 3 with the cancel and done buttons.
                val updated = current.copy(
                    selectedCount = selectedContentItems(contentSelectionState).size,
                    buttonStates = selectModeButtons.buttonStates,
                )
            } while (!state.compareAndSet(current, updated))
        } else {
            do {
                val current = state.value
                // Leaving selection resets the count to 0 and restores the role buttons. Before
                // start has run, only the count changes.
                val updated = getButtonStatesBasedOnOwnership(current).copy(selectedCount = 0)
            } while (!state.compareAndSet(current, updated))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEvent(actionEvent: ActionsWidgetEvent) {
        // Events are not handled here.
    }

    /**
     * Branch order matters: an owner gets owner buttons whatever the share role. Any other role
     * value, or none, keeps the incoming buttons, and each matched branch sets isLoading to true.
     */
    private fun getButtonStatesBasedOnOwnership(
        state: ActionsWidgetState
    ): ActionsWidgetState = when {
        // Owner buttons are rebuilt on every call because they depend on the flags set by start,
        // while the contributor and reader rows are fixed top-level values.
        viewerIsOwner == true -> state.copy(
            isLoading = true,
            buttonStates = ownerInitialButtons().buttonStates,
        )

        shareRole == ShareRole.CONTRIBUTOR -> state.copy(
            isLoading = true,
            buttonStates = contributorInitialButtons.buttonStates,
        )

        shareRole == ShareRole.READER || shareRole == ShareRole.COPIER -> state.copy(
            isLoading = true,
            buttonStates = viewerOnlyInitialButtons.buttonStates,
        )

        else -> state
    }

    /** Buttons for when user is the owner. */
    private fun ownerInitialButtons() = ActionsWidgetState(
        buttonStates = listOfNotNull(
            if (isBasicUser && !isBasicUserFolderShareEnabled) {
                // A basic user with basic-user folder sharing disabled gets no share button.
                // listOfNotNull drops the null, so the owner row has four buttons instead of five.
                null
            } else {
                ActionsWidgetButtonState(
                    enabled = true,
                    type = ButtonType.PRIMARY,
                    icon = R.drawable.ic_share,
                    buttonText = R.string.collections_actions_share,
                    event = FolderDetailActionEvent.Share
                )
            },
            ActionsWidgetButtonState(
                icon = R.drawable.ic_manage_content,
                buttonText = R.string.manage_content,
                event = FolderDetailActionEvent.ManageContent
            ),
            ActionsWidgetButtonState(
                icon = R.drawable.ic_chip_edit,
                buttonText = R.string.collections_actions_rename,
                event = FolderDetailActionEvent.Edit
            ),
            ActionsWidgetButtonState(
                enabled = isExportEnabled,
                icon = com.galrotra.ui.R.drawable.ic_export,
                buttonText = R.string.export,
                event = FolderDetailActionEvent.Export
            ),
            ActionsWidgetButtonState(
                type = ButtonType.DANGER,
                icon = R.drawable.ic_delete,
                buttonText = R.string.collections_actions_delete,
                event = FolderDetailActionEvent.Delete
            )
        )
    )
}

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
