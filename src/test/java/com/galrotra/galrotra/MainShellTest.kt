/*
 * Launches MainActivity through XgpsActivity with a stored signed-in user and checks the main
 * screen's shell. The tests cover the drawer's hidden items, blog link, map legend sheet and
 * version text. They also cover full-map mode hiding and restoring the toolbar, and a deep link
 * that reaches MainActivity's pendingDeepLink. launch hands the launcher to
 * followStartedActivities and casts the result, so the cast fails if the chain ends anywhere but
 * MainActivity.
 */
package com.galrotra.galrotra

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Destination
import com.galrotra.galrotra.deeplinking.DeepLinkingConstants.Parameter
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.layers.simple.ui.combined.model.CombinedBasemapLayersPage
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's shell: drawer items, full-map mode and deep links reaching the map through the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * A getter, so each use reads the application of the test running at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        // The identity client's token store, as MainActivityTest writes it.
        storeSignedInUser()
    }

    private fun launch(data: Uri? = null): MainActivity {
        // With no data, the package's launcher intent is used; with data, an ACTION_VIEW intent
        // restricted to this package.
        val intent = if (data == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, data).setPackage(app.packageName)
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, intent).setup().get()
        return followStartedActivities(launcher) as MainActivity
    }

    @Test fun drawerBlogOpensTheBlog() {
        val main = launch()
        main.inflateNavigationDrawerIfNeeded()
        // The binding is unwrapped with !!, so the drawer must first be inflated by the call
        // above.
        val menu = main.drawerMenuLayoutBinding!!
        // Backcountry's drawer: no hunt card, no garage.
        assertEquals(View.GONE, menu.drawerHuntHrt.visibility)
        assertEquals(View.GONE, menu.drawerMyGarage.visibility)

        menu.drawerBlog.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(main.getString(R.string.main_blog_url), started.dataString)

        // Map Legend opens the combined layers sheet on its legend page.
        menu.drawerMapLegend.performClick()
        // singleOrNull gives null for zero sheets or for several, so the wait also fails if the
        // sheet is added twice.
        val sheet = waitFor { main.supportFragmentManager.fragments.filterIsInstance<CombinedBasemapLayersFragment>().singleOrNull() }
        assertEquals(CombinedBasemapLayersPage.MAP_LEGEND, sheet.viewModel.state.value.page)
    }

    @Test fun drawerShowsTheAppsVersion() {
        val main = launch()
        main.inflateNavigationDrawerIfNeeded()
        assertEquals("Version 1.0.0", main.drawerMenuLayoutBinding!!.drawerMenuVersionText.text.toString())
    }

    @Test fun fullMapModeHidesTheToolbarUntilExit() {
        val main = launch()
        val binding = main.mainBinding!!
        assertEquals(View.VISIBLE, binding.topToolbarFrame.visibility)

        main.toolbarViewModel.enterFullMap()
        // idleFor runs the main looper over 10 ms of clock time, so the visibility changes applied
        // there are done before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(View.GONE, binding.topToolbarFrame.visibility)
        assertEquals(View.VISIBLE, binding.fullMapExit.visibility)
        // Only basic hunt users get the upgrade button in full-map mode.
        assertEquals(View.GONE, binding.basicUserFullScreenUpgradeButton!!.visibility)

        binding.fullMapExit.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(View.VISIBLE, binding.topToolbarFrame.visibility)
        assertEquals(View.GONE, binding.fullMapExit.visibility)
    }

    @Test fun deepLinkThroughTheLauncherReachesTheMap() {
        val link = Uri.parse("galrotra://pick_your_plan?source=email&duration=annual")
        // Confirms that the manifest routes this link to XgpsActivity, so the test enters through
        // the launcher as an outside link would.
        assertTrue(app.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, link), 0)
            .any { it.activityInfo.name == XgpsActivity::class.java.name })

        val main = launch(link)
        assertEquals(Destination.PICK_YOUR_PLAN, main.pendingDeepLink)
        // Only the source parameter is checked; the link's duration value is not.
        assertEquals("email", main.pendingDeepLink!!.parameters!![Parameter.SOURCE])
    }
}
