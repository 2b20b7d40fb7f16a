/*
 * Writes a weather file for SupergraphServer and reaches the server through an Apollo client
 * wrapped in a dynamic proxy of SupergraphClient. WindCalendarRepositoryImpl is built by hand from
 * the signed-in app's markup repository. The waypoint's optimal range is then checked against the
 * winds on the first returned day.
 */
package com.galrotra.galrotra.markups.details.windcalendar

import com.apollographql.apollo.ApolloClient
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.markups.details.windcalendar.data.WindCalendarRepositoryImpl
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubserver.SupergraphServer
import java.lang.reflect.Proxy
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.startSignedIn

/** A waypoint's wind calendar from the supergraph stand-in's weather: each day's wind at sunrise, midday and sunset, rated against its optimal directions. */
@RunWith(RobolectricTestRunner::class)
class WindCalendarTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    /** Sun up at 06:00 and down at 18:00 (UTC); the wind blows from the N at 06:00, the NE at noon, the S at 18:00, else the W. */
    private fun weatherFile(now: ZonedDateTime) = tmp.newFile("weather.json").apply {
        // Hours begin 30 hours before the current hour and run 24 × 9 = 216 hours. At 10:20 they
        // start at 04:00 the day before, so today's 06:00 sunrise is covered.
        val start = now.truncatedTo(ChronoUnit.HOURS).minusHours(30)
        val hours = (0 until 24 * 9).joinToString(",") { i ->
            val t = start.plusHours(i.toLong())
            // Only the hours 06, 12 and 18 get 0°, 45° and 180°; every other hour is 270°.
            val direction = mapOf(6 to 0, 12 to 45, 18 to 180)[t.hour] ?: 270
            """{"startTime":"${t.toOffsetDateTime()}","windDirection":$direction,"windVelocity":4}"""
        }
        // Sun times run from yesterday through eight days ahead, ten days in all.
        val days = (-1..8).joinToString(",") { d ->
            val date = now.toLocalDate().plusDays(d.toLong())
            """{"date":"$date","sunrise":"${date}T06:00:00Z","sunset":"${date}T18:00:00Z"}"""
        }
        writeText("""{"places":[{"latitude":45.5,"longitude":-110.25,"timezone":"UTC","hours":[$hours],"days":[$days]}]}""")
    }

    @Test fun eachDayRatesTheWindAtSunriseMiddayAndSunset() {
        val markups = startSignedIn().markupRepository
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // The preferences file holds an empty JSON array.
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, weatherFile = weatherFile(now)).start().use { server ->
            val apollo = ApolloClient.Builder().serverUrl(server.url).build()
            // Only query calls reach Apollo; any other SupergraphClient method throws with its
            // name.
            val supergraph = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupergraphClient::class.java)) { _, m, args ->
                if (m.name == "query") apollo.query(args[0] as com.apollographql.apollo.api.Query<*>) else throw UnsupportedOperationException(m.name)
            } as SupergraphClient
            val calendar = WindCalendarRepositoryImpl(markups.legacyCollections, markups, GraphQLClient(supergraph), Dispatchers.IO,
                UserUnitsUseCase(PreferencesDatasource(app), Dispatchers.IO))
            // Its wind tool is on with the north as the optimal direction.
            val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Stand")
                .copy(windSettings = Waypoint.WindSettings(Waypoint.WindType.OPTIMAL, listOf(Waypoint.Range(338, 22))))

            // The waypoint's Range(338, 22) spans north, from 338° up to 360° and on to 22°.
            val rows = runBlocking { calendar.getWindForecastByWaypoint(waypoint) }
            // Seven rows, today and the six following days, in order.
            assertEquals((0L..6L).map { now.toLocalDate().plusDays(it) }, rows.map { it.calendarDay.toLocalDate() })
            val today = rows.first()
            // Sunset falls at 18:00 as the file places it, and midday at 12:00, halfway between
            // sunrise and sunset.
            assertEquals(listOf(12, 18), listOf(today.middayConditions!!.time.hour, today.sunsetConditions!!.time.hour))
            // 0° lies inside the range, 45° is 23° past its edge and 180° is opposite it, giving
            // GOOD, OK and BAD.
            assertEquals(
                listOf(CompassDirection.N to Waypoint.OptimalStatus.GOOD, CompassDirection.NE to Waypoint.OptimalStatus.OK, CompassDirection.S to Waypoint.OptimalStatus.BAD),
                listOf(today.sunriseConditions, today.middayConditions, today.sunsetConditions).map { it!!.windDirection to it.optimalStatus },
            )
        }
    }
}
