/*
 * Suspends while collecting the view model's headerConfig flow, giving each value to a
 * HeaderConfigCollector for this fragment.
 */
package com.galrotra.galrotra.bottomnavigation

class HeaderConfigObserver(
    private val fragment: BottomNavigationFragment,
) {
    suspend fun observe() {
        fragment.bottomNavigationViewModel.headerConfig.collect(
            HeaderConfigCollector(fragment)
        )
    }
}
