/*
 * Forwards every emission of the view model's bottomNavAltIcons flow to a BottomNavIconsCollector
 * bound to the same fragment.
 */
package com.galrotra.galrotra.bottomnavigation

class BottomNavIconsObserver(
    private val fragment: BottomNavigationFragment,
) {
    suspend fun observe() {
        fragment.bottomNavigationViewModel.bottomNavAltIcons.collect(
            BottomNavIconsCollector(fragment)
        )
    }
}
