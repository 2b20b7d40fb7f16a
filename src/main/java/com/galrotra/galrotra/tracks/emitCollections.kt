/*
 * Emits the stored initialCollections into the collections flow.
 */
package com.galrotra.galrotra.tracks

suspend fun EditTrackViewModel.emitCollections() {
    collections.emit(initialCollections)
}
