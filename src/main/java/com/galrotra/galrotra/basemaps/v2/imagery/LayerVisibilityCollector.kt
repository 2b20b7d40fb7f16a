/*
 * Every emission triggers one restoreLayerVisibility call on the view model, whatever callback the
 * emission carries. The scope is only stored here.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CollectLayerVisibility(
    private val scope: CoroutineScope,
    private val viewModel: BasemapImageryViewModel,
) : FlowCollector<() -> Unit> {
    override suspend fun emit(value: () -> Unit) {
        viewModel.restoreLayerVisibility()
    }
}
