/*
 * The folder list's user actions, each carrying what its handler needs, taken by the view model's
 * onUiEvent; FolderCollectionEntry and FolderUi each send some of them.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

/** What the user does on the folder list. */
sealed class FolderUiEvent {
    data class AddNewFolder(val folderName: String) : FolderUiEvent()
    data class FolderClicked(val collectionId: String) : FolderUiEvent()
    data class FolderVisibilityClicked(val collectionId: String, val entityCount: Int, val isVisible: Boolean) : FolderUiEvent()
    data class ViewAllContentClicked(val collections: List<ContentCollectionDisplay>) : FolderUiEvent()
    data class RemoveFromFolderClicked(val collectionId: String) : FolderUiEvent()
    data class DeleteFolderClicked(val collectionId: String, val entityCount: Int, val isOwnedByUser: Boolean) : FolderUiEvent()
    /**
     * FolderUi fills isOnServer from the folder itself.
     */
    data class ShareClicked(val collectionId: String, val isOnServer: Boolean) : FolderUiEvent()
    data class ViewAllMembersClicked(val collectionId: String) : FolderUiEvent()
    data object DismissUpgradeModal : FolderUiEvent()
}
