package com.galrotra.galrotra.routing

import com.galrotra.galrotra.waitFor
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
 * gain (from the elevation service's path profile), and "Hide on map", which stores the route hidden.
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
}
