/*
 * Applies each emitted map, from menu item id to drawable resource id, to the icons of the offline
 * and tools items in the bottom navigation menu.
 */
package com.galrotra.galrotra.bottomnavigation

import androidx.core.content.ContextCompat
import com.galrotra.galrotra.R
import kotlinx.coroutines.flow.FlowCollector

class BottomNavIconsCollector(private val fragment: BottomNavigationFragment) : FlowCollector<Map<Int, Int>> {
    override suspend fun emit(icons: Map<Int, Int>) {
        // Emissions that arrive while viewBinding is null are skipped, not kept for later.
        fragment.viewBinding?.bottomNavigationNavMenu?.let { bottomNav ->
            // Helper function to update icons for a specific resource ID
            fun updateIcon(resId: Int) {
                val iconRes = icons[resId]
                // Ids missing from the map keep their current icon, so a map holding only the
                // tools id changes just that item.
                if (iconRes != null) {
                    bottomNav.menu.findItem(resId).icon =
                        ContextCompat.getDrawable(fragment.requireContext(), iconRes)
                }
            }

            // Update icons
            updateIcon(R.id.bottom_nav_offline)
            updateIcon(R.id.bottom_nav_tools)
        }
    }
}
