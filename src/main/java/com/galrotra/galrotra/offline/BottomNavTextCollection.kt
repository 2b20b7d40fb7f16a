package com.galrotra.galrotra.offline

import java.lang.ref.WeakReference

/**
 * Handles UI configuration for bottom nav component
 */
internal suspend fun OfflineMapsV2Fragment.collectBottomNavText(
    fragmentReference: WeakReference<OfflineMapsV2Fragment>,
) {
    // Suspends until bottomNavText completes or the calling coroutine is cancelled.
    bottomNavigationViewModel.bottomNavText.collect(BottomNavTextCollector(this, fragmentReference))
}
