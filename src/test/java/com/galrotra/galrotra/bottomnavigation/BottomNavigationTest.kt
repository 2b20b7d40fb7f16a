package com.galrotra.galrotra.bottomnavigation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsFragment
import com.galrotra.galrotra.drivingmode.DrivingModeFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tools.ToolsFragment
import com.galrotra.galrotra.utils.locationPermissionFragment
import com.galrotra.galrotra.waitFor
import com.galrotra.map.MapViewMode
import com.galrotra.map.mapbox.ONXMapboxView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.maps.extension.style.terrain.generated.getTerrain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The main screen's bottom navigation: its tabs open their screens in the sheet, and Discover lists what it found. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() = storeSignedInUser()

    private fun launch(): MainActivity {
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        return followStartedActivities(launcher) as MainActivity
    }

    private fun MainActivity.bottomNavigation() =
        supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment

    private fun BottomNavigationFragment.tab() = childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)

    @Test fun tappingATabOpensItsScreenAndTappingItAgainClosesTheSheet() {
        val main = launch()
        val navigation = main.bottomNavigation()
        val menu = navigation.binding!!.bottomNavigationNavMenu
        assertEquals(View.VISIBLE, menu.visibility)
        // Backcountry: Discover is the first tab's screen.
        assertTrue(navigation.tab() is DiscoverTrailsFragment)

        menu.findViewById<View>(R.id.bottom_nav_tools).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertEquals(R.id.bottom_nav_tools, menu.selectedItemId)
        assertTrue(navigation.tab() is ToolsFragment)
        val sheet = navigation.bottomSheetBehavior!!
        assertTrue(sheet.state == BottomSheetBehavior.STATE_HALF_EXPANDED || sheet.state == BottomSheetBehavior.STATE_EXPANDED)

        // Tapping the open tab again moves the sheet on to its next state.
        val before = sheet.state
        menu.findViewById<View>(R.id.bottom_nav_tools).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertTrue(sheet.state != before)
    }

    /** The hunt Go tab (shown while Go and Track is off) opens driving mode. */
    @Test fun theHuntGoTabOpensDrivingMode() {
        val navigation = launch().bottomNavigation()
        assertTrue(navigation.getFragmentForMenuItem(RoboMenuItem(R.id.bottom_nav_hunt_go)).first is DrivingModeFragment)
    }

    /** A link naming a tab, handed to the running screen, selects the tab (the link is put in the crash reports' keys on the way). */
    @Test fun aLinkNamingATabOpensIt() {
        val main = launch()
        val navigation = main.bottomNavigation()
        ReflectionHelpers.callInstanceMethod<Unit>(
            main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://tools"))),
        )
        waitFor("the Tools tab") { navigation.tab() as? ToolsFragment }
        assertEquals(R.id.bottom_nav_tools, navigation.binding!!.bottomNavigationNavMenu.selectedItemId)
    }

    /** The location button over the map follows the user's location, then their heading. */
    @Test fun theLocationButtonFollowsTheLocationThenTheHeading() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = launch()
        val button = waitFor("location button") { main.bottomNavigation().binding!!.anchoredView.locationButton?.takeIf { it.isShown } }
        button.performClick()
        waitFor("top-down") { main.mapViewModel.mapViewMode.value.takeIf { it == MapViewMode.FIX_LOCATION } }
        button.performClick()
        waitFor("heading up") { main.mapViewModel.mapViewMode.value.takeIf { it == MapViewMode.FIX_HEADING } }
    }

    /** Confirming the offer to open settings, after location was denied for good, opens this app's settings page. */
    @Test fun aLocationDeniedForGoodOpensThisAppsSettings() {
        val main = launch()
        while (shadowOf(app).nextStartedActivity != null) Unit // what the start opened
        main.bottomNavigation().locationPermissionFragment!!.onChoiceDialogFragmentClosed(3, true, null)
        val settings = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test fun discoverOffersABasicMemberTheUpgrade() {
        val main = launch()
        main.bottomNavigation().binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_first_tab).performClick()
        // The test user has no membership: the Discover list shows under its title with the upgrade button.
        waitFor { findText(main, main.getString(R.string.nav_discover)) }
        waitFor { findText(main, main.getString(R.string.upgrade_callout)) }
    }

    /** The 3D button shows the terrain's exaggeration slider, and sliding it raises the terrain on the map. */
    @Test fun inThreeDTheSliderRaisesTheTerrain() {
        val main = launch()
        val anchored = main.bottomNavigation().binding!!.anchoredView
        anchored.mapQuickDimensionsButton.performClick()
        val slider = waitFor("the slider") { anchored.terrainExaggerationSlider.takeIf { it.isShown } }
        fun progress(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.SetProgress in it.config } ?: n.children.firstNotNullOfOrNull(::progress)
        waitFor { composeRoot(slider)?.let { progress(it.semanticsOwner.rootSemanticsNode) } }.config[SemanticsActions.SetProgress].action!!.invoke(2.5f)
        val style = (main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView).style!!
        waitFor("exaggeration 2.5") { style.getTerrain("elevation-dem").exaggeration?.takeIf { it == 2.5 } }
    }
}
