/*
 * Writes each non-null BottomNavigationTextData emission into the menu item titles of the bottom
 * navigation view. Each data field maps to exactly one item.
 */
package com.galrotra.galrotra.bottomnavigation

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.data.BottomNavigationTextData
import kotlinx.coroutines.flow.FlowCollector

class BottomNavTitlesCollector(private val view: BottomNavigationView) : FlowCollector<BottomNavigationTextData?> {
    override suspend fun emit(bottomNavTitles: BottomNavigationTextData?) {
        // A null emission leaves every current title untouched.
        if (bottomNavTitles != null) {
            // Only the first tab and trail cameras items are checked for presence before use. The
            // offline, tools, content and track items are set without any check.
            if (view.menu.findItem(R.id.bottom_nav_first_tab) != null) {
                view.menu.findItem(R.id.bottom_nav_first_tab).title = bottomNavTitles.discover
            }
            view.menu.findItem(R.id.bottom_nav_offline).title = bottomNavTitles.offlineMaps
            view.menu.findItem(R.id.bottom_nav_tools).title = bottomNavTitles.tools
            view.menu.findItem(R.id.bottom_nav_content).title = bottomNavTitles.myContent
            view.menu.findItem(R.id.bottom_nav_track).title = bottomNavTitles.tracker
            if (view.menu.findItem(R.id.bottom_nav_trail_cameras) != null) {
                view.menu.findItem(R.id.bottom_nav_trail_cameras).title = bottomNavTitles.trailCams
            }
        }
    }
}
