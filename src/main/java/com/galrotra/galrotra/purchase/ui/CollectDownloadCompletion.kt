/*
 * Collects download completion flags and notifies the activity; never returns normally.
 */
package com.galrotra.galrotra.purchase.ui

internal suspend fun PurchaseActivity.collectDownloadCompletion(): Nothing {
    enableDownloadedCollectionsUseCase.complete.collect(
        DownloadCompleteCollector(this)
    )
}
