/*
 * Checks the welcome screen's destinations. The test stores a signed-in user and follows the
 * started activities from the launcher to MainActivity. It then shows the welcome fragment and
 * taps the trails destination. It waits for the fragment to leave the fragment manager, then
 * checks that the bottom navigation's select event names the first tab.
 */
package com.galrotra.galrotra.onboarding

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.onboarding.fragments.WelcomeScreenFragment
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The welcome screen over the map: a destination closes it and opens that part of the app (here the Discover tab). */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun aDestinationClosesTheWelcomeScreenAndOpensIt() {
        storeSignedInUser()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // followStartedActivities runs the launcher and each activity it starts; the cast fails if
        // the chain ends anywhere but MainActivity.
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        main.showFragment(WelcomeScreenFragment())
        tap(main, main.getString(R.string.welcome_destination_trails))
        // Waits for removal before checking the tab, since the tap's effects land after the looper
        // runs.
        waitFor { main.supportFragmentManager.fragments.none { it is WelcomeScreenFragment }.takeIf { it } }
        // The event is read with peekContent, and a missing event yields null, which fails the
        // comparison.
        assertEquals(R.id.bottom_nav_first_tab, main.bottomNavigationViewModel.selectItemEvent.value?.peekContent())
    }
}
