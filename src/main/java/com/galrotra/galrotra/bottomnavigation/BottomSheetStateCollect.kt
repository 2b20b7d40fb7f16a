/*
 * Suspends until the flow completes, hiding the fragment's bottom sheet on every emitted value
 * through a new BottomSheetStateEmitter.
 */
package com.galrotra.galrotra.bottomnavigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend inline fun CoroutineScope.collectBottomSheetState(
    flow: Flow<Unit>,
    fragment: BottomNavigationFragment,
) = flow.collect(BottomSheetStateEmitter(this, fragment))
