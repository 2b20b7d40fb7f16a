/*
 * Turns one action-bar event into a change on the folder detail view model: each recognised
 * FolderDetailActionEvent either calls a view model method or rewrites its rules or dialog state
 * flow. The handler is built for a single event and run once through invoke. It reads the view
 * model's current state at that moment, so the contents of each dialog reflect the folder data and
 * selection that were current when the event arrived.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import kotlinx.coroutines.flow.update

class ActionBarEventHandler(private val actionEvent: ActionsWidgetEvent, private val viewModel: FolderDetailViewModelV2){
    suspend operator fun invoke(){

        // This is a statement when, so an event that matches none of these branches does nothing.
        when(actionEvent) {
            FolderDetailActionEvent.CancelSelection -> viewModel.exitAndClearSelectMode()
            FolderDetailActionEvent.ManageContent -> {
                viewModel.sendAnalyticsEventUseCase(
                    AnalyticsEvent.ContentSelectModeInitiated(
                        initOrigin = AnalyticsEvent.MarketingOrigin.COLLECTION_MANAGE_CONTENT
                    )
                )

                // Switching on contentSelectEnabled through update copies the latest rules value,
                // so the other rule fields stay as they are.
                viewModel._rules.update {
                    it.copy(contentSelectEnabled = true)
                }
            }

            FolderDetailActionEvent.Share -> viewModel.shareClicked()
            // Leaving and deleting build the same delete dialog. isSharedWithMe is the inverse of
            // viewerOwned, and selectionCount is the size of the last selectable-item list, for
            // example 3 when three items can be selected.
            FolderDetailActionEvent.LeaveFolder -> {
                viewModel._dialogState.update {
                    FolderDialogState.DeleteFolderDialog(
                        deleteCollectionDialog(
                            deleteParameters = FolderDialogDeleteFolder(
                                folderId = viewModel._state.value.folderId,
                                isSharedWithMe = !viewModel._state.value.viewerOwned,
                                selectionCount = viewModel.actionButtons.lastContentSelectionState.value.selectableItems.size
                            )
                        )
                    )
                }
            }
            FolderDetailActionEvent.Edit -> {
                // When collectionId holds null, no rename dialog opens; otherwise the dialog is
                // pre-filled with the current folder name.
                viewModel.collectionId.value?.let {
                    viewModel._dialogState.update {
                        FolderDialogState.TextEntryDialog(
                            changeFolderNameDialog(
                                TextEntryDialogPayload(
                                    folderName = viewModel._state.value.folderName
                                )
                            )
                        )
                    }
                }
            }
            FolderDetailActionEvent.Delete -> {
                viewModel._dialogState.update {
                    FolderDialogState.DeleteFolderDialog(
                        deleteCollectionDialog(
                            deleteParameters = FolderDialogDeleteFolder(
                                folderId = viewModel._state.value.folderId,
                                isSharedWithMe = !viewModel._state.value.viewerOwned,
                                selectionCount = viewModel.actionButtons.lastContentSelectionState.value.selectableItems.size
                            )
                        )
                    )
                }
            }
            FolderDetailActionEvent.ModifySelectedItems -> viewModel.applyFolderEditModifications()
            FolderDetailActionEvent.Export -> viewModel.handleDataExport()
        }
    }
}
