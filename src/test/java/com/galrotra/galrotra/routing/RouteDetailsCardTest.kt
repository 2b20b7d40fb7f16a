package com.galrotra.galrotra.routing

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import org.robolectric.RuntimeEnvironment
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.ElevationPaths
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.startSignedIn

/**
 * A saved route's details card, opened the way My Content and a map tap open it: its name, distance and elevation
 * gain (from the elevation service's path profile), and "Hide on map", which stores the route hidden; with land areas on,
 * "Add to land area" opens the land-area flow.
 */
@RunWith(RobolectricTestRunner::class)
class RouteDetailsCardTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun theCardShowsTheRouteAndHidesItOnTheMap() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // Spot heights: the route climbs from 1000 m to 1200 m.
        server.elevationPaths = ElevationPaths(tmp.newFile("spots.txt").apply { writeText("45.50 -110.25 1000\n45.52 -110.25 1200\n") })
        val main = startSignedIn(server.baseUrl)
        val route = userRoute("Ridge climb", ridgeClimb, notes = "Steep at the top", distance = 2224.0)
        runBlocking { main.uccRouteRepository.upsertRoute(route) }

        main.mainActivityViewModel.requestRouteDetail("route-1")
        val card = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding }
        waitFor { card.viewRouteTitleLayout.text.toString().takeIf { it == "Ridge climb" } }
        assertEquals("Steep at the top", card.viewRouteNotesInputLayout.text.toString())
        waitFor { card.routeDistance.text.toString().takeIf { it.startsWith("Distance: 2.2") } }
        // The profile is smoothed over five samples, so the gain is at most the 200 m between the ends.
        waitFor { (150..200).firstOrNull { card.routeElevationGain.text.toString() == "Elevation gain: $it m" } }

        card.bottomSheetHideOnMap.performClick()
        waitFor { runBlocking { main.uccRouteRepository.getRouteById("route-1") }?.takeIf { !it.isVisible } }
        assertTrue(waitFor { card.bottomSheetHideOnMap.isChecked.takeIf { it } })
    }

    @Test fun withLandAreasOnTheCardsAddToLandAreaOpensTheLandAreaFlow() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("land_areas_phase_3"), app.getString(R.string.pref_employee_option_on)).commit()
        val main = startSignedIn()
        runBlocking { main.uccRouteRepository.upsertRoute(userRoute("Ridge climb", ridgeClimb)) }
        main.mainActivityViewModel.requestRouteDetail("route-1")
        tap(main, main.getString(R.string.details_action_add_to_land_area))
        waitFor("land areas") { main.supportFragmentManager.fragments.filterIsInstance<LandAreasFragment>().firstOrNull() }
    }
}
