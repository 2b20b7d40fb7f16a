package com.galrotra.galrotra.onboarding

import android.app.Activity
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.browse
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.installBrowser
import com.galrotra.galrotra.nextStarted
import com.galrotra.galrotra.onboarding.fragments.OnboardingParentFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding: after sign-in the landing screen asks for the user's pages; the drawer's tour steps through the demo pages. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun aSignInWithoutOnboardingPagesGoesOnToTheMap(): Unit =
        IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { server ->
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), 0).edit()
                .putString(app.getString(R.string.pref_employee_identity_server), server.baseUrl).commit()
            installBrowser()
            val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
            val landingIntent = nextStarted()
            val landing = Robolectric.buildActivity(AccountActivity::class.java, landingIntent).setup()
            tap(landing.get(), "Sign in")
            landing.pause().stop()
            browse(nextStarted(), CompleteAuthActivity::class.java)
            landing.restart().resume()
            // No onboarding pages reach the app here: the landing screen closes, and the launcher opens the map.
            waitFor { landing.get().isFinishing.takeIf { it } }
            shadowOf(launcher.get()).receiveResult(landingIntent, Activity.RESULT_CANCELED, null)
            assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher.get()).nextStartedActivity }.component!!.className)
        }

    @Test fun theTourStepsThroughTheDemoPagesAndEnds() {
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        main.inflateNavigationDrawerIfNeeded()
        main.drawerMenuLayoutBinding!!.drawerTakeTour.performClick()

        // The first demo page: its question and options; "Continue" goes to the next page.
        waitFor { findText(main, "What brings you here?") }
        val pages = main.onboardingViewModel.hasOnboardingPages.value!!.pages!!.size
        tap(main, "Continue")
        waitFor { main.onboardingViewModel.zeroBasedIndexPage.value.takeIf { it == 1 } }
        // Skipping each page after it ends the tour: the screen closes over the map, which stays.
        repeat(pages - 1) { step ->
            tap(main, main.getString(R.string.skip))
            if (step < pages - 2) waitFor { main.onboardingViewModel.zeroBasedIndexPage.value.takeIf { it == step + 2 } }
            Unit
        }
        waitFor { main.supportFragmentManager.fragments.none { it is OnboardingParentFragment }.takeIf { it } }
        assertFalse(main.isFinishing)
        assertFalse(main.onboardingViewModel.isInDemoMode.value)
    }
}
