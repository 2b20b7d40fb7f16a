/*
 * Emits false on the synchronizer's markup-syncing flow, clearing the in-progress state.
 */
package com.galrotra.galrotra.sync

class MarkupSyncFlagReset(
    private val synchronizer: Synchronizer
) {
    suspend operator fun invoke() {
        synchronizer._markupsSynchronizing.emit(false)
    }
}
