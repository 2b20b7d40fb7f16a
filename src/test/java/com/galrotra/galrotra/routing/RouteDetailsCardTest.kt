package com.galrotra.galrotra.routing

import android.content.Context
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.ElevationPaths
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.route.Leg
import com.usercreatedcontent.domain.data.route.LegWaypoint
import com.usercreatedcontent.domain.data.route.Route
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A saved route's details card, opened the way My Content and a map tap open it: its name, distance and elevation
 * gain (from the elevation service's path profile), and "Hide on map", which stores the route hidden.
 */
@RunWith(RobolectricTestRunner::class)
class RouteDetailsCardTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun theCardShowsTheRouteAndHidesItOnTheMap() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        // Spot heights: the route climbs from 1000 m to 1200 m.
        server.elevationPaths = ElevationPaths(tmp.newFile("spots.txt").apply { writeText("45.50 -110.25 1000\n45.52 -110.25 1200\n") })
        storeSignedInUser()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        goOnline()
        val main = followStartedActivities(
            Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get(),
        ) as MainActivity
        val line = LineString.fromLngLats(listOf(Point.fromLngLat(-110.25, 45.50), Point.fromLngLat(-110.25, 45.52)))
        val now = Clock.System.now()
        val route = Route(
            name = "Ridge climb", updatedAt = now, createdAt = now, isAheadOfServer = true, isOnServer = false, deleted = false,
            contentItemId = "route-1", userId = "user-1", notes = "Steep at the top", geometry = line.toPolyline(5),
            topLatitude = 45.52, bottomLatitude = 45.50, rightLongitude = -110.25, leftLongitude = -110.25, isVisible = true,
            routeColor = RGBAColor.RED, style = LineStyle.SOLID, weight = LineWeight.NORMAL, duration = 0.0, permissions = defaultPermissions,
            distance = 2224.0, legs = listOf(Leg(null, null, null, line.coordinates().map { LegWaypoint(it.toONXPoint(), null) })),
        )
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
