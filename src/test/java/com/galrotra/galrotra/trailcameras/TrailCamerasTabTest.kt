package com.galrotra.galrotra.trailcameras

import android.os.Looper
import android.view.Menu
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The trail cams tab lists the member's trail cameras from the supergraph, grouped in the field, not in the field, archived;
 * a camera opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCamerasTabTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun theTabListsTheMembersCameras() {
        tmp.withTrailCameras("""{"cameras":[
              {"id":"c1","name":"North Ridge","inField":true,"currentPlacement":{"id":"p1","name":"Oak saddle",
                "location":{"lat":45.1,"lon":-110.2},"orientation":{"beginning":80,"end":120}},"historicalPlacements":[],"notes":[{"content":"Facing the scrape line"}]},
              {"id":"c2","name":"Creek Bottom","inField":false,"historicalPlacements":[],"notes":[]},
              {"id":"c3","name":"Old Spypoint","inField":false,"removedFromInventoryAt":"2024-03-01T12:00:00Z"}]}""") {
            storeSignedInUser()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navigation = activity.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
            // The hunt build's menu holds the trail cams tab (this build's menu, backcountry, has none): it takes the track tab's place.
            navigation.binding!!.bottomNavigationNavMenu.menu.apply {
                removeItem(R.id.bottom_nav_track)
                add(Menu.NONE, R.id.bottom_nav_trail_cameras, Menu.NONE, R.string.nav_trail_cameras)
            }
            val bottomNavigationViewModel = ViewModelProvider(activity)[BottomNavigationViewModel::class.java]
            // Not known to own cameras before any fetch: a trail cams link would open camera creation.
            assertTrue(bottomNavigationViewModel.userHasTrailCameras.value != true)
            bottomNavigationViewModel.selectNavItemById(R.id.bottom_nav_trail_cameras)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            assertTrue(navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container) is TrailCamerasFragment)

            // The list is laid out each round, as the window draws no frames here.
            waitFor { layOut(navigation); findText(activity, "Creek Bottom")?.let { findText(activity, "Old Spypoint") } }
            for (text in listOf("North Ridge", "Oak saddle", app.getString(R.string.trail_cameras_in_field),
                    app.getString(R.string.trail_cameras_not_in_field), app.getString(R.string.trail_cameras_archived))) {
                assertTrue("$text is missing", findText(activity, text) != null)
            }
            assertNull(findText(activity, app.getString(R.string.trail_cameras_none)))
            // The member's cameras now known, a trail cams link would open this tab.
            waitFor("the member has cameras") { bottomNavigationViewModel.userHasTrailCameras.value?.takeIf { it } }

            // A camera opens its details over the map: its placement, note and the in-field tabs.
            tap(activity, "North Ridge")
            waitFor { findText(activity, "Facing the scrape line") }
            assertTrue(activity.overlayFragment is TrailCameraDetailFragment)
            assertTrue(findText(activity, app.getString(R.string.trail_cameras_tab_weather)) != null)
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(navigation: BottomNavigationFragment) {
        val tab = navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_fragment_container)
        ((tab?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
    }
}
