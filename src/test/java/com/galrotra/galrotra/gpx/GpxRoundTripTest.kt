/*
 * Exports a waypoint and a route to GPX text, parses the text back and imports the route again,
 * all against fakes with no database or network. CreateGpxUseCase builds the export from
 * WrapperMarkupRepository and RouteRepository, and GpxRepository.writeGpx turns it into text.
 * parseGpx reads the text back, and ImportAllGpxRoutesUseCase passes each parsed route through
 * ImportRouteUseCase to the fake repository's upsertRoute, which appends to a list the test
 * inspects. Interfaces are faked with a java.lang.reflect.Proxy helper that answers only the
 * methods a test names. The second test checks that an area with no points is left out while the
 * waypoint still exports.
 */
package com.galrotra.galrotra.gpx

import android.app.Application
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.gpx.data.ExportContent
import com.galrotra.galrotra.gpx.domain.CreateGpxUseCase
import com.galrotra.galrotra.gpx.domain.ImportAllGpxRoutesUseCase
import com.galrotra.galrotra.gpx.domain.ImportRouteUseCase
import com.galrotra.geometry.utils.toPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Waypoint
import com.google.gson.JsonObject
import com.mapbox.geojson.utils.PolylineUtils
import com.usercreatedcontent.domain.data.contentitem.ContentItemType
import com.usercreatedcontent.domain.data.markups.defaultPermissions
import com.usercreatedcontent.domain.data.route.Route
import com.usercreatedcontent.domain.repository.RouteRepository
import com.usercreatedcontent.domain.usecase.route.GenerateRouteBoundsUseCase
import com.usercreatedcontent.domain.usecase.route.GenerateULIDUseCase
import com.usercreatedcontent.ui.route.onXGeometry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** Exports a waypoint and a route to GPX text, reads it back and imports the route again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpxRoundTripTest {
    /** An interface whose listed methods answer from [answers]; any other call fails the test. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answers.toMap()[method.name]?.invoke(args ?: emptyArray()) ?: error("unexpected call ${method.name}")
        } as T

    /**
     * Three points spanning lat 45.0 to 45.03 and lon -110.01 to -109.98; these extremes are the
     * route's bounds below.
     */
    private val points = listOf(ONXPoint(45.0, -110.0), ONXPoint(45.01, -109.98), ONXPoint(45.03, -110.01))
    /**
     * The geometry is the points polyline-encoded at precision 5 (units of 1e-5 degrees), so
     * decoding returns them to five decimals. The bounds are the extremes of the points: top
     * 45.03, bottom 45.0, right -109.98 and left -110.01.
     */
    private val route = Route(
        name = "Ridge loop", updatedAt = Instant.fromEpochSeconds(0), createdAt = Instant.fromEpochSeconds(0),
        isAheadOfServer = false, isOnServer = true, deleted = false, contentItemId = "route-1", userId = "me",
        notes = "steep & rocky", geometry = PolylineUtils.encode(points.map { it.toPoint() }, 5),
        topLatitude = 45.03, bottomLatitude = 45.0, rightLongitude = -109.98, leftLongitude = -110.01,
        isVisible = true, routeColor = RGBAColor(0, 128, 255, 255), style = LineStyle.DASH, weight = LineWeight.THICK,
        duration = 0.0, permissions = defaultPermissions, distance = 0.0, legs = emptyList(),
    )
    /**
     * Positional arguments give the name "Camp", description "by the lake" and icon "campsite",
     * which the test reads back as name, description and symbol. The exported position comes from
     * the fake getWaypointPoint (45.5, -110.5, elevation 1200), not from this entity.
     */
    private val waypoint = Waypoint(
        "wp-1", "me", "Camp", "by the lake", JsonObject(), 45.0, 45.0, -110.0, -110.0, Date(), Date(),
        false, false, true, false, false, icon = "campsite",
    )

    @Test
    fun exportedRouteAndWaypointComeBackFromTheGpxText() = runBlocking {
        // Collects every Route passed to upsertRoute, in call order.
        val saved = mutableListOf<Route>()
        // getRouteById answers only for "route-1". The helper treats a null answer like an unknown
        // method, so a lookup of any other id fails the test.
        val routeRepository = fake<RouteRepository>(
            "getRouteById" to { args -> route.takeIf { args[0] == "route-1" } },
            "upsertRoute" to { args -> saved.add(args[0] as Route) },
        )
        // A fixed user "me"; the imported route is expected to carry this userId.
        val userRepository = object : UserRepository {
            override val currentUserFlow: StateFlow<UserInfo> = MutableStateFlow(UserInfo(userId = "me"))
            override val currentUser: UserInfo get() = currentUserFlow.value
            override val currentUserIdOrEmpty: String get() = currentUser.userId
        }
        // Both other collaborators are fakes with no answers, so any call on them fails the test.
        val gpxRepository = GpxRepository(userRepository, fake(), fake())
        // The first fake answers every type lookup with WAYPOINT, and the second returns the
        // waypoint and its point. The last three reject any call.
        val markups = WrapperMarkupRepository(
            fake("getContentItemTypeByID" to { ContentItemType.WAYPOINT }),
            fake("getLegacyWaypointById" to { waypoint }, "getWaypointPoint" to { ONXPoint(45.5, -110.5, 1200) }),
            fake(), fake(), fake(),
        )
        // Dispatchers.Unconfined runs the use case's work at once on the calling thread, so the
        // export completes inside runBlocking.
        val export = CreateGpxUseCase(RuntimeEnvironment.getApplication(), markups, routeRepository, gpxRepository, Dispatchers.Unconfined)

        // Exports one markup id and one route id together into a single GPX document.
        val text = gpxRepository.writeGpx(export(ExportContent(markupUuids = listOf("wp-1"), routeUuids = listOf("route-1"))))
        // byteInputStream encodes the text as UTF-8 for the parser.
        val gpx = gpxRepository.parseGpx(text.byteInputStream())

        val wpt = gpx.waypoints.single()
        assertEquals(listOf("Camp", "by the lake", "campsite"), listOf(wpt.name, wpt.description, wpt.symbol))
        // The integer elevation 1200 is read back from the text as 1200.0.
        assertEquals(listOf(45.5, -110.5, 1200.0), listOf(wpt.lat, wpt.lon, wpt.elevation))

        // Uses the real ULID and bounds generators, so the stored route's id and bounds come out
        // of this import path rather than from the original route.
        val importRoute = ImportRouteUseCase(gpxRepository, GenerateULIDUseCase(), routeRepository, GenerateRouteBoundsUseCase(), userRepository)
        // Imports every route parsed from the text.
        ImportAllGpxRoutesUseCase(gpxRepository, Dispatchers.Unconfined, importRoute)(gpx.routes)

        // single() fails when upsertRoute was called zero times or more than once.
        val imported = saved.single()
        assertEquals(listOf("Ridge loop", "steep & rocky", "me"), listOf(imported.name, imported.notes, imported.userId))
        // Colour, dash style and thick weight must survive the round trip through GPX.
        assertEquals(listOf(route.routeColor, route.style, route.weight), listOf(imported.routeColor, imported.style, imported.weight))
        // Compares latitude and longitude pairs only, so elevation or other point fields do not
        // affect the check.
        assertEquals(points.map { it.latitude to it.longitude }, imported.onXGeometry.points.map { it.latitude to it.longitude })
        // Expects the same extremes as the original: 45.03, 45.0, -109.98, -110.01.
        assertEquals(listOf(45.03, 45.0, -109.98, -110.01), listOf(imported.topLatitude, imported.bottomLatitude, imported.rightLongitude, imported.leftLongitude))
        // After the import, importedRoutes holds exactly the stored route.
        assertEquals(listOf(imported), gpxRepository.importedRoutes.value)
    }

    @Test
    fun areaStoredWithoutPointsIsLeftOutAndTheWaypointIsStillExported() = runBlocking {
        // A positional Area with an empty description; getAreaPoints below returns no points for
        // it.
        val area = Area(
            "area-1", "me", "Old field", "", JsonObject(), 45.0, 45.0, -110.0, -110.0, Date(), Date(),
            false, false, true, false, false,
        )
        // All three collaborators reject any call, so this export must not reach the user or the
        // other repositories.
        val gpxRepository = GpxRepository(fake(), fake(), fake())
        // Type lookup by id: "area-1" is an AREA, and any other id is a WAYPOINT.
        val markups = WrapperMarkupRepository(
            fake("getContentItemTypeByID" to { args -> if (args[0] == "area-1") ContentItemType.AREA else ContentItemType.WAYPOINT }),
            fake("getLegacyWaypointById" to { waypoint }, "getWaypointPoint" to { ONXPoint(45.5, -110.5, 1200) }),
            fake(), fake(),
            fake("getLegacyAreaById" to { area }, "getAreaPoints" to { emptyList<ONXPoint>() }),
        )
        // The route repository rejects any call, and no route ids are exported.
        val export = CreateGpxUseCase(RuntimeEnvironment.getApplication(), markups, fake(), gpxRepository, Dispatchers.Unconfined)

        // Lists the waypoint before the area; the area is expected to be dropped without stopping
        // the waypoint's export.
        val text = gpxRepository.writeGpx(export(ExportContent(markupUuids = listOf("wp-1", "area-1"))))
        val gpx = gpxRepository.parseGpx(text.byteInputStream())

        // Only the waypoint reaches the GPX text.
        assertEquals(listOf("Camp"), gpx.waypoints.map { it.name })
        // The pointless area is not written as a route either.
        assertEquals(0, gpx.routes.size)
    }
}
