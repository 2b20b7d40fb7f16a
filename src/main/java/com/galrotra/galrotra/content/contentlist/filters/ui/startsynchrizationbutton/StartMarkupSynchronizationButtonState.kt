/*
 * Immutable snapshot the markup sync button renders: running flag and last-sync text.
 */
package com.galrotra.galrotra.content.contentlist.filters.ui.startsynchrizationbutton

data class StartMarkupSynchronizationButtonState(
    val isSynchronizationRunning: Boolean,
    val lastSyncedDate: String?,
)
