/*
 * Flow collector that applies every emitted Boolean to the fragment's filters badge visibility,
 * with one call per value in emission order.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters badge visibility collector
 */
internal class FiltersBadgeVisibilityCollector(
    private val scope: CoroutineScope,
    private val fragment: BottomNavigationFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setFiltersBadgeVisibility(value)
    }
}
