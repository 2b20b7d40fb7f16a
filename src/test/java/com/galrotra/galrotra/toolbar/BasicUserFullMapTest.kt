/*
 * Turns on the basic-user full-screen experiment by writing its boolean override into the employee
 * preferences, then stores a signed-in user and goes online. It launches the launcher activity and
 * follows the activities it starts to the main screen. It polls until the upgrade button shows,
 * checks the map's exit control, taps upgrade and reads which activity was started next. The
 * override is committed before any activity is built, so the launch already sees it.
 */
package com.galrotra.galrotra.toolbar

import android.content.Context
import android.os.Looper
import android.view.View
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import com.galrotra.galrotra.storeSignedInUser
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** With its experiment on, a basic member sees the map full screen with an upgrade button, which opens the purchase screen. */
@RunWith(RobolectricTestRunner::class)
class BasicUserFullMapTest {
    @Test fun aBasicMemberGetsTheFullMapWithItsUpgradeButton() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the override is in place before the launch a few lines
        // below.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("hunt_basic_user_full_screen"), app.getString(R.string.pref_employee_option_on))
            .commit()
        storeSignedInUser()
        goOnline()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity

        // The experiment is read after the feature gates answer: wait up to 20 s
        val upgrade = main.findViewById<View>(R.id.basic_user_full_screen_upgrade_button)
        val deadline = System.currentTimeMillis() + 20_000
        // Each round advances the main looper's clock by 10 ms and runs what is due, then sleeps
        // 20 ms of real time for work off the main thread; once 20 000 ms have passed, check
        // throws "no full map".
        while (upgrade.visibility != View.VISIBLE) {
            check(System.currentTimeMillis() < deadline) { "no full map" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.full_map_exit).visibility)
        upgrade.performClick()
        // Compared by class name string; a started intent with no component fails on the !!.
        assertEquals("com.galrotra.galrotra.purchase.ui.PurchaseActivity", shadowOf(main).nextStartedActivity.component!!.className)
    }
}
