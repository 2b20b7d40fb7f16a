/*
 * Starts a collection sync when the device is online; when offline, reports an offline failure
 * through the view model's folder display update instead.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.common.result.Failure

internal class FolderDetailSyncHandler(private val model: FolderDetailViewModel) {
    suspend operator fun invoke(value: String) {
        if (model.connectivityUtils.online) {
            model.synchronizer.syncCollections()
        } else {
            model.updateFolderDisplayByResultState(Failure(FolderDetailException.Offline()))
        }
    }
}
