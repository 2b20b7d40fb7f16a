/*
 * Opens a snow station's screen from the map and checks its readings, against an AccountServer
 * whose SnowTelemetryService is loaded from a one-station file. tapStation writes the server URL
 * into the employee preferences, starts MainActivity, waits for the map, adds a backcountry
 * GeoJSON source with one station feature at the tap point, fires every map click listener there,
 * and waits for SnotelStationFragment as the overlay. The tests then gather every TextView's text
 * under the overlay and check it. The employee preferences are cleared after each test so the URL
 * does not carry into the next one.
 */
package com.galrotra.galrotra.snotel

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.waitFor
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.SnowTelemetryService
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tapping a snow station on the map opens its screen with its readings from the snow telemetry API. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp") // room for every row and quick stat: the lists lay out only what they show
class SnotelStationTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read fresh on each access from the employee shared preferences.
     */
    private val employee get() = app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)

    /**
     * Clears the server URL that tapStation wrote.
     */
    @After fun forgetServer() { employee.edit().clear().commit() }

    /**
     * A reading observed [hoursAgo] hours before now, cut to whole seconds; because all readings
     * are this recent, the stale notice must stay hidden.
     */
    private fun reading(value: String, unit: String, hoursAgo: Long) =
        """{"value":"$value","unit":"$unit","observedAt":"${Instant.now().minus(hoursAgo, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)}"}"""

    /**
     * The token lambda returns null for every token.
     */
    private fun server() = AccountServer({ null }).apply {
        snowTelemetry = SnowTelemetryService(tmp.newFile("stations.json").apply {
            // The newest depth reading, 9999 at zero hours, is the one expected to be dropped, so
            // 48 from one hour ago should show; wind direction 270 is expected to read as West;
            // snow density is a single reading, not a list.
            writeText("""{"stations":[{"id":"snotel-822","name":"Togwotee Pass","stationNumber":"822","url":"https://snow.example/822",
                "location":{"lat":"43.75","lon":"-110.06","elevation":"9580","elevationUnit":"ft"},
                "measurements":{"snowDepth":[${reading("46", "in", 3)},${reading("48", "in", 1)},${reading("9999", "in", 0)}],
                "temperature":[${reading("21", "F", 1)}],"windSpeed":[${reading("12", "mph", 1)}],
                "windDirection":[${reading("270", "deg", 1)}],"snowDensity":${reading("28", "percent", 1)}}}]}""")
        })
    }.start()

    /** Waits for [get], letting the main looper's time run so the lists lay out their rows. */
    private fun <T : Any> await(get: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); get() }

    /**
     * Collects texts depth first in child order; a null view or a view that is neither text nor
     * group gives an empty list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The main screen on [server] with the snow station [id] drawn on the map, tapped. */
    private fun tapStation(server: AccountServer, id: String): MainActivity {
        // commit writes synchronously, so the activity built next sees the URL.
        employee.edit().putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        waitFor { activity.mapRepository.mapReady.value.takeIf { it } }
        // A station is identified by its data:static_id property, not by a feature id.
        val station = Feature.fromGeometry(Point.fromLngLat(-110.06, 43.75)).apply {
            addStringProperty("data:static_id", id)
            addStringProperty("label", "Togwotee Pass")
        }
        map.style!!.addSource(GeoJsonSource.Builder("backcountry").data(station.toJson()).build())
        // A source layer named weather on the backcountry source, with the layer id
        // backcountry-weather-snotel.
        map.style!!.addLayer(SymbolLayer("backcountry-weather-snotel", "backcountry").sourceLayer("weather"))
        // Copies the listeners first, so one added or removed during the click does not disturb
        // the loop.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.06, 43.75)) }
        // Fails by timing out unless the tap opens the station screen.
        await { activity.overlayFragment as? SnotelStationFragment }
        return activity
    }

    @Test fun tappingAStationShowsItsLatestReadings() = server().use { server ->
        val activity = tapStation(server, "snotel-822")
        // The latest valid depth (an out-of-range reading is dropped), temperature, density, wind from the west, elevation.
        val shown = await { texts(activity.overlayFragment?.view).takeIf { "48" in it && "West" in it } }
        // check fails with the whole text list, so a missing value is easy to trace.
        listOf("Togwotee Pass", "Snow depth", "21°", "28", "12", "9580 ft", activity.getString(R.string.snotel_station_link))
            .forEach { check(it in shown) { "$it not in $shown" } }
        check(activity.getString(R.string.snotel_station_stale) !in shown)
    }

    @Test fun aStationTheServerDoesNotKnowShowsTheError() = server().use { server ->
        val activity = tapStation(server, "snotel-unknown")
        // snotel-unknown is absent from the stations file, so the lookup fails and the generic
        // error string is awaited.
        await { texts(activity.overlayFragment?.view).takeIf { activity.getString(R.string.ui_error_generic) in it } }
        // Makes the test return Unit, since JUnit needs a void method.
        Unit
    }
}
