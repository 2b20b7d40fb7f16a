/*
 * Extends the badge drawer toggle with MainActivity side effects. Opening sets the tooltip view
 * model's fragments-shown flag, sends an OpenedMenu analytics event and refreshes drawer user
 * data. Closing clears that flag when main content is showing. Sliding inflates the navigation
 * drawer if needed.
 */
package com.galrotra.galrotra

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.customviews.badgearrowdrawable.BadgeDrawerToggle

class MainActivityDrawerToggle(
    private val activity: MainActivity,
    layout: DrawerLayout,
    openRes: Int,
    closeRes: Int,
) : BadgeDrawerToggle(activity, layout, openRes, closeRes) {

    override fun onDrawerOpened(v: View) {
        activity.tooltipBubbleViewModel.fragmentsShown(true)
        activity.send(AnalyticsEvent.OpenedMenu)
        activity.refreshDrawerUserData()
        super.onDrawerOpened(v)
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        // If main content is not showing, the fragments-shown flag stays true after the drawer
        // closes.
        if (activity.mainContentShowing) activity.tooltipBubbleViewModel.fragmentsShown(false)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Runs on every slide callback before super, not only on the first one.
        activity.inflateNavigationDrawerIfNeeded()
        super.onDrawerSlide(drawerView, slideOffset)
    }
}
