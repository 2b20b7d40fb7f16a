/*
 * Emits the event built by showSharingErrorToast on the view model's contentDispatchEvent.
 */
package com.galrotra.galrotra.content.contentlist.uses.markuplist

suspend fun SelectContentViewModelV2.emitDeleteError() {
    contentDispatchEvent.emit(
        showSharingErrorToast()
    )
}
