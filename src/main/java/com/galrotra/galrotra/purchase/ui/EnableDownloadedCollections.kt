/*
 * Invokes the activity's download-enabling use case and suspends until it returns.
 */
package com.galrotra.galrotra.purchase.ui

internal suspend fun PurchaseActivity.enableDownloadedCollections() {
    enableDownloadedCollectionsUseCase()
}
