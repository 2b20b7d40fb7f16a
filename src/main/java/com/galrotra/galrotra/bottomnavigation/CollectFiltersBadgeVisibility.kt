/*
 * Passes each Boolean from the flow to the fragment's filters badge visibility, suspending until
 * the flow completes or the coroutine is cancelled.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.collectFiltersBadgeVisibility(flow: Flow<Boolean>, fragment: BottomNavigationFragment) {
    flow.collect(FiltersBadgeVisibilityCollector(this, fragment))
}
