/*
 * Receives each action-widget state and stores it as actionBarState in the view model's state
 * flow, leaving every other state field unchanged.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ActionButtonsStateCollector(private val viewModel: FolderDetailViewModelV2) : FlowCollector<ActionsWidgetState> {
    override suspend fun emit(state: ActionsWidgetState) {
        viewModel._state.update {
            it.copy(actionBarState = state)
        }
    }
}
