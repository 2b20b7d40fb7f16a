/*
 * Passes each Boolean on ANDed with the auto-update preference, which is read from the view model
 * on every emission, so false always stays false.
 */
package com.galrotra.galrotra.offline

import kotlinx.coroutines.flow.FlowCollector

class AutoUpdateCollector(
    val collector: FlowCollector<Boolean>,
    val model: OfflineMapsViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) =
        collector.emit(value && model.preferencesDatasource.offlineMapAutoUpdate)
}
