/*
 * Wraps the given bulk add-to-collection dialog with requestBulkAddToCollection and emits the
 * result on contentDispatchEvent.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

import com.galrotra.galrotra.content.presentation.addToFolder.PresentBulkAddToCollectionDialog

suspend fun SelectContentViewModelV2.emitAddToFolder(dialog: PresentBulkAddToCollectionDialog) {
    contentDispatchEvent.emit(
        requestBulkAddToCollection(dialog)
    )
}
