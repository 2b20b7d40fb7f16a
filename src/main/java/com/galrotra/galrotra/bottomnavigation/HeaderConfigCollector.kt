/*
 * Passes every header button config emission, including null, straight to the fragment's
 * onHeaderConfigChanged without changing it.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.flow.FlowCollector

class HeaderConfigCollector(
    private val fragment: BottomNavigationFragment,
) : FlowCollector<BottomNavigationHeaderButtonConfig?> {
    override suspend fun emit(config: BottomNavigationHeaderButtonConfig?) {
        fragment.onHeaderConfigChanged(config)
    }
}
