package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, passing every value to a new DrivingModeFlowCollector bound to this
 * scope.
 */
suspend inline fun CoroutineScope.collectDrivingModeUi(
    flow: Flow<Pair<Boolean, Boolean?>>,
    fragment: BottomNavigationFragment,
) = flow.collect(DrivingModeFlowCollector(this, fragment))
