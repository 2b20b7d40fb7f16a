/*
 * Checks that opening a waterbody and tapping its Weather tab leads the activity's
 * WeatherViewModel to load a forecast for the lake's point, served by a local stub supergraph. The
 * test writes a lakes file and an hourly weather file into a temporary folder and starts
 * SupergraphServer over them. It then stores the server's URL in the employee preferences and
 * drives MainActivity through the waterbody navigator to the sheet and its tab. Those preferences
 * outlive the test, so the @After step clears them and lets the main looper drain.
 */
package com.galrotra.galrotra.fish

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.fish.ui.common.FishQueryComposeFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.geometry.ONXPoint
import com.galrotra.stubserver.SupergraphServer
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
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

/** A waterbody sheet's Weather tab shows the forecast at the lake, from the supergraph's weather. */
@RunWith(RobolectricTestRunner::class)
class WaterbodyWeatherTabTest {
    /**
     * Each test gets a fresh directory, removed afterwards; the server's lakes, weather and prefs
     * files live in it.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use reads the preferences file named by the
     * resource string again.
     */
    private val employee get() = app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)

    /**
     * Clears the local-server setting so no later test points at this server after `use` has
     * closed it. It then advances the main looper 20 times by 50 ms, which is 1 s of looper time,
     * so that work posted during the test runs before teardown.
     */
    @After fun forgetServer() {
        employee.edit().clear().commit()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /**
     * Before each check, advances the main looper by 16 ms so delayed posts and timers on that
     * clock move on; waitFor hands back get's first non-null result.
     */
    private fun <T : Any> await(get: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); get() }

    @Test fun theWeatherTabShowsTheForecastAtTheLake() {
        val lakes = tmp.newFile("lakes.json").apply {
            // GeoJSON coordinates are longitude first, so lake "w" is at lat 45.1, lon -93.5, the
            // same spot as the single place in the weather file.
            writeText("""{"lakes":[{"id":"w","name":"Walleye Lake","area":40000.0,"location":{"type":"Point","coordinates":[-93.5,45.1]},
                "maxDepth":12.5,"attributes":["FISH_SURVEY_DATA"],"latestFishSurveyYear":2023,"abundantFish":["walleye"],
                "species":[{"slug":"walleye","name":"Walleye"}],"fishingAreas":[],"waterAccessSites":[]}]}""")
        }
        val zone = ZoneId.systemDefault()
        // The series starts 30 hours before the current whole hour and spans 24 * 9 = 216 hourly
        // entries, so "now" lies inside it with 186 hours still to come.
        val start = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS).minusHours(30)
        val hours = (0 until 24 * 9).joinToString(",") {
            """{"startTime":"${start.plusHours(it.toLong()).toOffsetDateTime()}","temperature":10.0,"windDirection":270,"windVelocity":4,"pressure":1016.0,"precipitation":0.0,"iconName":"SUNNY"}"""
        }
        val weather = tmp.newFile("weather.json").apply {
            // The place's timezone is the JVM default zone, the same zone the hourly start times
            // were built in.
            writeText("""{"places":[{"latitude":45.1,"longitude":-93.5,"timezone":"${zone.id}","hours":[$hours]}]}""")
        }
        // `use` closes the server when the block ends, including when an assertion throws; the
        // prefs file holds an empty JSON array.
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, weatherFile = weather, lakesFile = lakes).start().use { server ->
            employee.edit().putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
            goOnline()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            (activity as LakeFinderFragment.Navigator).openWaterbody("w")
            waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is FishQueryComposeFragment } }
            // The lake's name from lakes.json appearing means the waterbody query was answered by
            // the stub server.
            await { findText(activity, "Walleye Lake") }

            tap(activity, app.getString(R.string.fish_tab_weather))
            // ViewModelProvider scoped to the activity returns the instance already held in the
            // activity's store, if one exists, rather than a new one.
            val weatherViewModel = ViewModelProvider(activity)[WeatherViewModel::class.java]
            // Passes only once the location equals the lake's point (ONXPoint takes latitude
            // first) and weather data has arrived; until then takeIf yields null and await keeps
            // trying.
            await { weatherViewModel.weatherForecastAndData.value.takeIf { it.weatherLocation == ONXPoint(45.1, -93.5) && it.weatherData != null } }
        }
    }
}
