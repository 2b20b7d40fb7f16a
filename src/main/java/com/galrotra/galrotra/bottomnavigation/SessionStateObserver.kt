/*
 * Suspends while collecting the location sharing view model's sessionState flow into a
 * BottomNavigationSessionCollector bound to this fragment.
 */
package com.galrotra.galrotra.bottomnavigation

class SessionStateObserver(
    private val fragment: BottomNavigationFragment,
) {
    suspend fun observe() {
        fragment.locationSharingSessionViewModel.sessionState.collect(
            BottomNavigationSessionCollector(fragment)
        )
    }
}
