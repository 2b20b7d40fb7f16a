/*
 * Hands a folder share click to the share-folder presentation with its collection id and server
 * flag.
 */
package com.galrotra.galrotra.routing

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent

internal suspend fun ViewRouteDetailsViewModelV2.shareFolderClicked(event: FolderUiEvent) {
    // Any event other than ShareClicked throws ClassCastException here.
    event as FolderUiEvent.ShareClicked
    presentShareFolder(event.collectionId, event.isOnServer)
}
