/*
 * Handles navigation events collected from a MyContentEvent flow and routes each one to a view
 * model. Folder detail and shared-with requests go to MainActivityViewModel. The share-folder
 * request opens the sender workflow on SharingViewModel.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.screens

import com.galrotra.data.sharing.ShareType
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.Workflow

import kotlinx.coroutines.flow.FlowCollector

class FoldersScreenEventCollector(
    private val mainActivityViewModel: MainActivityViewModel,
    private val sharingViewModel: SharingViewModel
) : FlowCollector<MyContentEvent> {
    override suspend fun emit(event: MyContentEvent) {
        // Any event type not matched below falls into the empty else branch and has no effect.
        when (event) {
            is MyContentEvent.NavigateToFolderDetail ->
                mainActivityViewModel.requestFolderDetail(
                    folderId = event.collectionWithOrigin.collectionId,
                    folderType = event.collectionWithOrigin.origin
                )
            is MyContentEvent.NavigateToShareFolderScreen -> {
                sharingViewModel.showWorkflow(Workflow.Sender, event.payload)
            }

            is MyContentEvent.NavigateToSharedWithScreen ->
                mainActivityViewModel.requestSharedWithList(
                    collectionId = event.collectionId,
                    shareType = ShareType.COLLECTION
                )

            else -> {}
        }
    }
}
