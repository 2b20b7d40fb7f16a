package com.galrotra.galrotra.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.browse
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.installBrowser
import com.galrotra.galrotra.nextStarted
import com.galrotra.galrotra.onboarding.fragments.OnboardingParentFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.identity.activity.CompleteAuthActivity
import com.galrotra.stubserver.IdentityServer
import com.galrotra.stubserver.SupergraphServer
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Onboarding: after sign-in the landing screen asks for the user's pages (shown when the supergraph has some); the drawer's tour steps through the demo pages. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /** Signs in from the launcher's landing screen against the identity stand-in; the launcher, the landing screen and its intent. */
    private fun firstSignIn(test: (ActivityController<XgpsActivity>, ActivityController<AccountActivity>, Intent) -> Unit) =
        IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { server ->
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), 0).edit()
                .putString(app.getString(R.string.pref_employee_identity_server), server.baseUrl).commit()
            installBrowser()
            goOnline()
            val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup()
            val landingIntent = nextStarted()
            val landing = Robolectric.buildActivity(AccountActivity::class.java, landingIntent).setup()
            tap(landing.get(), "Sign in")
            landing.pause().stop()
            browse(nextStarted(), CompleteAuthActivity::class.java)
            landing.restart().resume()
            test(launcher, landing, landingIntent)
        }

    @Test fun aSignInWithoutOnboardingPagesGoesOnToTheMap() = firstSignIn { launcher, landing, landingIntent ->
        // No onboarding pages reach the app here: the landing screen closes, and the launcher opens the map.
        waitFor { landing.get().isFinishing.takeIf { it } }
        shadowOf(launcher.get()).receiveResult(landingIntent, Activity.RESULT_CANCELED, null)
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher.get()).nextStartedActivity }.component!!.className)
    }

    @Test fun aFirstSignInShowsTheSupergraphsOnboardingPages() {
        val pages = tmp.newFile("onboarding.json").apply {
            writeText("""{"onboardingPages":[{"__typename":"OnboardingPage","id":"p-1","key":"education","route":null,"body":{
                "__typename":"OnboardingEducation","title":"Maps that work offline","description":"Save your area before you go.",
                "buttonTitle":"Next","displayMode":"INTERACTIVE","allowGestures":null,"background":null,"mediaSet":null,"analyticsId":"offline-1"}}],
                "pages":["education"]}""")
        }
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, onboardingFile = pages).start().use { supergraph ->
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), 0).edit()
                .putString(app.getString(R.string.pref_employee_local_supergraph_server), supergraph.url).commit()
            // The landing screen shows the pager with the page the supergraph's data file holds.
            firstSignIn { _, landing, _ ->
                waitFor { findText(landing.get(), "Maps that work offline") }
                assertTrue(landing.get().supportFragmentManager.fragments.any { it is OnboardingParentFragment })
            }
        }
    }

    @Test fun theTourStepsThroughTheDemoPagesAndEnds() {
        val main = startTour()
        val vm = main.onboardingViewModel

        // The pager's first demo page: the selector's question and options; a tap picks an option, "Continue" goes on.
        settle { findText(main, "What brings you here?") }
        val option = vm.serverDrivenSelectorState.value.selectorFeatures.first().feature
        tap(main, option.label)
        waitFor { vm.serverDrivenSelectorState.value.selectedFeatures.takeIf { option in it } }
        tap(main, "Continue")
        settle { vm.zeroBasedIndexPage.value.takeIf { it == 1 } }

        // Each page after it: its skip where it has one, else its button (an activity picked first on the activity
        // selector; the permissions asked are granted); past the last page the tour ends over the map.
        var pages = 1
        while (main.supportFragmentManager.fragments.any { it is OnboardingParentFragment }) {
            val index = vm.zeroBasedIndexPage.value
            // The auto-subscribe page's skip comes from its (Split) config, or "Skip" once that answers or times out
            if (vm.currentlyDisplayedPageType == OnboardingPageTypes.AUTO_SUBSCRIBE) settle { vm.commonButtonsState.value.secondaryButtonConfig.label }
            val footer = vm.commonButtonsState.value
            if (vm.currentlyDisplayedPageType == OnboardingPageTypes.ACTIVITY_SELECTOR) {
                tap(main, "Hike")
                waitFor { vm.profileRepository.selectedActivitiesToStore.value.takeIf { it.isNotEmpty() } }
            }
            tap(main, footer.secondaryButtonConfig.label ?: footer.primaryButtonConfig.buttonText ?: main.getString(R.string.next))
            runCatching {
                settle { (vm.zeroBasedIndexPage.value != index || main.supportFragmentManager.fragments.none { it is OnboardingParentFragment }).takeIf { it } }
            }.onFailure { throw AssertionError("stuck on page $index (${vm.currentlyDisplayedPageType}, $footer)", it) }
            pages++
        }
        assertEquals(vm.hasOnboardingPages.value!!.pages!!.size, pages)
        assertFalse(main.isFinishing)
        assertFalse(vm.isInDemoMode.value)
    }

    /** Waits with the clock running, for the pager's page animation. */
    private fun <T : Any> settle(get: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); get() }
}

/** Signed in, with the permissions the main screen asks for, from the launcher to the map, then the drawer's "Take Tour". */
internal fun startTour(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    storeSignedInUser()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
    val main = followStartedActivities(launcher) as MainActivity
    main.inflateNavigationDrawerIfNeeded()
    main.drawerMenuLayoutBinding!!.drawerTakeTour.performClick()
    return main
}
