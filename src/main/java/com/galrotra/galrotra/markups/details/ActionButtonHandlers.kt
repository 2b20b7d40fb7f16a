/*
 * Pushes the markup UUID, or an empty string when it is null, into the edit and export request
 * flows, and exposes the land-area click as a function reference.
 */
package com.galrotra.galrotra.markups.details

internal suspend fun ViewMarkupDetailsViewModel.emitRequestEditWind() {
    _requestEditWind.emit(markupUUID.orEmpty())
}

internal suspend fun ViewMarkupDetailsViewModel.emitRequestExport() {
    _requestExport.emit(markupUUID.orEmpty())
}

internal fun ViewMarkupDetailsViewModel.addToLandAreaClickAction(): () -> Unit =
    ::addToLandAreaClicked
