/*
 * Collects the view model's deep link events into a KochavaDeeplinkCollector; because it returns
 * Nothing, it ends only by exception or cancellation.
 */
package com.galrotra.galrotra

class KochavaDeeplinkObserver(
    private val activity: MainActivity
) {
    suspend fun observe(): Nothing =
        activity.mainActivityViewModel.kochavaDeeplinkEvent.collect(KochavaDeeplinkCollector(activity))
}
