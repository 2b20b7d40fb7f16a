/*
 * Drives WeatherViewModel end to end in two tests. The first points a real WeatherRepositoryImpl
 * at a local SupergraphServer serving a generated hourly file, collects the view model's forecast
 * on the main looper, and checks the location, units, daily and hourly items. The second swaps in
 * a repository that always fails, to show that asking twice for the same point reaches the
 * repository twice. The proxy helper builds interface instances that answer chosen method names.
 */
package com.galrotra.galrotra.weather

import android.location.Geocoder
import android.os.Looper
import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.featureAccess.domain.FeatureAccess
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.weather.ui.WeatherForecastAndAccessoryData
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.search.searchby.impl.search.AddressesFromLocationUseCase
import com.galrotra.stubserver.SupergraphServer
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The weather for a point, through the forecast screen's view model, from the supergraph stand-in's weather. */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val zone = ZoneId.systemDefault()

    /**
     * A dynamic proxy that answers by method name alone, ignoring arguments. A null answer means
     * unsupported and throws UnsupportedOperationException, so a method whose real result would be
     * null cannot be answered this way.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: throw UnsupportedOperationException(m.name)
        } as T

    /** Hours from 30 h ago to 8 days ahead at two places; the nearer one warms by 0.5 °C an hour through the day. */
    private fun weatherFile(now: ZonedDateTime) = tmp.newFile("weather.json").apply {
        // Truncating to the hour aligns every generated entry on a whole hour. The series starts
        // 30 hours before the current hour.
        val start = now.truncatedTo(ChronoUnit.HOURS).minusHours(30)
        // 24 * 9 = 216 hourly entries, from 30 hours before the current hour to 185 hours after
        // it.
        fun hours(temperature: (ZonedDateTime) -> Double) = (0 until 24 * 9).joinToString(",") { i ->
            val t = start.plusHours(i.toLong())
            """{"startTime":"${t.toOffsetDateTime()}","temperature":${temperature(t)},"windDirection":270,"windVelocity":4,"pressure":1016.0,"precipitation":0.5,"iconName":"SNOW"}"""
        }
        // The timezone is the test machine's zone, so the generated hours and the expected values
        // below use the same local clock. The second place has a constant 30 °C, which would show
        // up if the nearer place were not the one chosen.
        writeText("""{"places":[
            {"latitude":45.68,"longitude":-111.04,"timezone":"${zone.id}","hours":[${hours { it.hour * 0.5 - 5 }}]},
            {"latitude":40.0,"longitude":-105.0,"timezone":"${zone.id}","hours":[${hours { 30.0 }}]}]}""")
    }

    @Test fun theForecastShownIsThePointsWeatherInTheUsersUnits() {
        val now = ZonedDateTime.now(zone)
        // The weather file is generated from the same now that the assertions use, so the expected
        // hours line up with the served data.
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, weatherFile = weatherFile(now)).start().use { server ->
            val apollo = ApolloClient.Builder().serverUrl(server.url).build()
            // Only query is forwarded to Apollo; any other SupergraphClient call throws.
            val supergraph = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupergraphClient::class.java)) { _, m, args ->
                if (m.name == "query") apollo.query(args[0] as com.apollographql.apollo.api.Query<*>) else throw UnsupportedOperationException(m.name)
            } as SupergraphClient
            val repository = WeatherRepositoryImpl(false, GraphQLClient(supergraph), AerisWeatherTransformer(), Dispatchers.IO, supergraph,
                UserUnitsUseCase(PreferencesDatasource(app), Dispatchers.IO))
            // Connectivity answers only getOfflineFlow, with false, so the model sees the device
            // online. The ViewerRepository proxy answers null to every method, so any call on it
            // throws.
            val viewModel = WeatherViewModel(
                proxy<ConnectivityUtils> { if (it == "getOfflineFlow") MutableStateFlow(false) else null },
                object : FeatureAccess {},
                AddressesFromLocationUseCase(Geocoder(app), Dispatchers.IO),
                MapRepository(),
                SendAnalyticsEventUseCase(emptySet()),
                repository,
                com.galrotra.galrotra.weather.ui.WeatherLayoutProvider(proxy<ViewerRepository> { null }),
                Dispatchers.IO,
            )
            // Starts as an empty value whose weatherData is null, which the wait loop below treats
            // as "not yet shown".
            var shown = WeatherForecastAndAccessoryData()
            // The collector runs on Dispatchers.Main, which under Robolectric is the main looper.
            // shown therefore changes only while the loop below idles the looper.
            val screen = CoroutineScope(Dispatchers.Main).apply { launch { viewModel.weatherForecastAndData.collect { shown = it } } }

            // The requested point is near the first place (45.68, -111.04) and far from the second
            // (40.0, -105.0).
            viewModel.downloadAndSaveWeather(includeHistorical = true, latitude = 45.67712, longitude = -111.04288)
            val end = System.currentTimeMillis() + 20_000
            // Each round checks the 20-second deadline before idling, so the loop ends with an
            // assertion failure rather than running forever.
            while (shown.weatherData == null) {
                assertTrue("timed out waiting for the forecast", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(20)
            }
            // Cancelling the collector stops further updates to shown before the assertions read
            // it.
            screen.cancel()

            val weather = shown.weatherData!!
            // The location is expected rounded to three decimals: 45.67712 → 45.677 and -111.04288
            // → -111.043.
            assertEquals(ONXPoint(45.677, -111.043), shown.weatherLocation)
            // Current conditions: the hour begun by now at the nearer place, in °F (the default imperial units).
            assertEquals((now.hour * 0.5 - 5) * 9 / 5 + 32, weather.conditions.temperature!!.toDouble(), 0.01)
            // Seven days from today; today's high is the last hour's (23:00) of today.
            assertEquals(7, weather.dailyForecastItems.size)
            // Today, in the system zone, is the first of the seven daily items.
            assertEquals(LocalDate.now(zone).toString(), weather.dailyForecastItems[0].day.iso8601Date)
            // The nearer place's highest hour today is 23:00: 23 * 0.5 - 5 = 6.5 °C, which is 6.5
            // * 9 / 5 + 32 = 43.7 °F.
            assertEquals((23 * 0.5 - 5) * 9 / 5 + 32, weather.dailyForecastItems[0].day.highTemperature!!.toDouble(), 0.01)
            // The hourly strip runs from the past hours into the forecast.
            val types = weather.weatherHourItems.map { it.type }
            // The strip must hold both hours already past and hours to come.
            assertTrue(types.contains(WeatherHourItem.Type.PAST) && types.contains(WeatherHourItem.Type.NEXT))
            // The LAST item comes before the first NEXT item. If LAST is missing, indexOf gives -1
            // and the check still passes.
            assertTrue(types.indexOf(WeatherHourItem.Type.LAST) < types.indexOf(WeatherHourItem.Type.NEXT))
            // Closes the Apollo client before the server is closed at the end of use.
            apollo.close()
        }
    }

    /**
     * The repository here counts calls and always fails, so the test observes only how often the
     * view model asks for a download.
     */
    @Test fun aFailedDownloadIsTriedAgainForTheSamePoint() {
        // Atomic, so counting stays correct whichever thread the call runs on.
        val downloads = AtomicInteger()
        val repository = object : WeatherRepository {
            override val conditionDownloadedForecastHours = MutableStateFlow<WeatherConditionParsed?>(null)
            // Nothing is emitted here; the field exists only to satisfy the interface.
            override val downloadFailed = MutableSharedFlow<Boolean>()
            override val isDownloadingForecast = MutableStateFlow(false)
            override val isDownloadingHistorical = MutableStateFlow(false)
            // Every call fails with an IOException after counting, so a retry can never succeed
            // and mask a skipped call.
            override suspend fun downloadAndSaveWeather(includeHistorical: Boolean, latitude: Double, longitude: Double): Result<Unit> {
                downloads.incrementAndGet()
                return Result.failure(IOException("no connection"))
            }
            // Any call to fetchWind fails the test.
            override suspend fun fetchWind(lat: Double, lon: Double): Waypoint.WindConditions = throw UnsupportedOperationException()
        }
        val viewModel = WeatherViewModel(
            proxy<ConnectivityUtils> { if (it == "getOfflineFlow") MutableStateFlow(false) else null },
            object : FeatureAccess {},
            AddressesFromLocationUseCase(Geocoder(app), Dispatchers.IO),
            MapRepository(),
            SendAnalyticsEventUseCase(emptySet()),
            repository,
            com.galrotra.galrotra.weather.ui.WeatherLayoutProvider(proxy<ViewerRepository> { null }),
            // The download runs in the calling thread, so it has failed when the call returns.
            Dispatchers.Unconfined,
        )

        // With Dispatchers.Unconfined, this first call has already failed by the time the second
        // starts.
        viewModel.downloadAndSaveWeather(includeHistorical = true, latitude = 45.67712, longitude = -111.04288)
        // The retry button asks again for the same point.
        viewModel.downloadAndSaveWeather(includeHistorical = true, latitude = 45.67712, longitude = -111.04288)

        // A count of 2 means the view model passed the repeated request for the same point to the
        // repository instead of skipping it.
        assertEquals(2, downloads.get())
    }
}
