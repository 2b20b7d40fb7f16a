package com.galrotra.galrotra.content.presentation.folderDetail

/** The outcome of a change [FolderDetailViewModel] made to a folder. */
sealed class FolderOperationResult {
    sealed class Success : FolderOperationResult() {
        /** The markup [uuid] was taken out of the folder [collectionId]. */
        data class DeleteMarkupsFromContentSelection(val uuid: String, val collectionId: String) : Success()
    }

    data class Failure(val error: Throwable) : FolderOperationResult()
}
