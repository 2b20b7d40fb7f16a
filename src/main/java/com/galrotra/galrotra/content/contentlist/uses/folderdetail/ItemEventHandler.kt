/*
 * Turns a given point into a requestCameraPosition event and emits it on the view model's
 * contentDispatchEvent flow, one event per call.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.content.contentlist.uses.markuplist.requestCameraPosition

class ItemEventHandler(private val viewModel: FolderDetailViewModelV2) {
    suspend operator fun invoke(item: ONXPoint){
        viewModel.contentDispatchEvent.emit(item.requestCameraPosition())
    }
}
