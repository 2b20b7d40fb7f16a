package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, passing every value to a new DrivingModeEmitter bound to this
 * scope.
 */
suspend inline fun <T> CoroutineScope.collectDrivingModeUi(
    flow: Flow<T>,
    fragment: BottomNavigationFragment,
) = flow.collect(DrivingModeEmitter(this, fragment))
