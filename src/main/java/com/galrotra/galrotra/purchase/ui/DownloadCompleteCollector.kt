/*
 * Reacts to download completion flags, notifying the activity only when a true value arrives.
 */
package com.galrotra.galrotra.purchase.ui

import kotlinx.coroutines.flow.FlowCollector

internal class DownloadCompleteCollector(
    private val activity: PurchaseActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.onFinishedDownload()
        }
    }
}
