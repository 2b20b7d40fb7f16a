package com.galrotra.galrotra.locationsharing

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModelProvider
import com.galrotra.featureAccess.data.local.DefaultLocalFeatureOverrideRepository
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.tracks.TrackFragment
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.api.LocationSharingMember
import com.galrotra.locationsharing.api.MapResources
import com.galrotra.locationsharing.api.createLocationSharingBitmaps
import com.galrotra.locationsharing.map.getLocationSharingPlugin
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.galrotra.stubserver.SupergraphServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** The map's pins of the session's members, and the Track tab's location-sharing button with the basic-member rule of starting a session. */
@RunWith(RobolectricTestRunner::class)
class ShareMyLocationTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Any> await(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The app's own employee feature overrides (the beta features screen's store), where the initiate rollout is forced. */
    private fun overrides(): DefaultLocalFeatureOverrideRepository {
        @Suppress("UNCHECKED_CAST")
        val store = Class.forName("com.galrotra.galrotra.settings.di.SettingsModuleKt")
            .getDeclaredMethod("getEmployeeFeatureOverrides", Context::class.java).apply { isAccessible = true }
            .invoke(null, app) as DataStore<Preferences>
        return DefaultLocalFeatureOverrideRepository(store, Dispatchers.IO)
    }

    @Test fun theMapPinsMembersAndTheTrackTabOffersSharingButABasicMemberStartsNoSession() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        // The tutorial a first tap shows was seen already
        app.defaultPreferences.edit().putBoolean("location_sharing_preamble_mvp_tutorial_shown", true).commit()
        val overrides = overrides()
        runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE) }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
            // The map carries the members' pins (the location-sharing plugin's source)
            await("the members' pin source") { map.style?.styleSourceExists("location_sharing")?.takeIf { it } }
            // A member with a position gets a pin there
            val bob = LocationSharingMember(id = "bob", isOnline = true, url = null, points = listOf(ONXPoint(45.68, -111.04)), nameInitials = "BO", timestamp = null)
            runBlocking {
                map.getLocationSharingPlugin()!!.updateMapAvatars(listOf(bob), createLocationSharingBitmaps(activity,
                    MapResources(R.drawable.location_sharing_online_pin, R.drawable.location_sharing_offline_pin)))
            }
            val pin = FeatureCollection.fromJson((map.style!!.getStyleSource("location_sharing") as GeoJsonSource).data!!).features()!!.single()
            assertEquals(Point.fromLngLat(-111.04, 45.68), pin.geometry())
            assertEquals("bob", pin.getStringProperty("pin_image"))
            assertTrue(map.style!!.getStyleImage("bob-initials-online") != null)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrackFragment.newInstance()).commitNow()

            // In this vertical a basic member (every member here: no paid subscription can be had) may not start one
            // The button shows once both rollout gates are read; with no flag server each waits out its 5 s timeout
            await("the start button") { findText(activity, app.getString(R.string.location_sharing_start)) }
            tap(activity, app.getString(R.string.location_sharing_start))
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(20) }
            assertTrue(server.tracker.sessions().isEmpty())
            assertEquals(SessionUiState.Idle(), ViewModelProvider(activity)[LocationSharingSessionViewModel::class.java].sessionState.value)
        } finally {
            runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.DEFER) }
        }
    }

    @Test fun theFirstTapOnShareMyLocationShowsTheTutorialOnce() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        val overrides = overrides()
        runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE) }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrackFragment.newInstance()).commitNow()
            await("the start button") { findText(activity, app.getString(R.string.location_sharing_start)) }
            tap(activity, app.getString(R.string.location_sharing_start))

            // The tutorial's pages, through to its end
            await("the tutorial") { findText(activity, app.getString(R.string.location_sharing_tutorial_share_title)) }
            tap(activity, app.getString(R.string.location_sharing_tutorial_next))
            await("its second page") { findText(activity, app.getString(R.string.location_sharing_tutorial_invite_title)) }
            tap(activity, app.getString(R.string.location_sharing_tutorial_next))
            tap(activity, app.getString(R.string.location_sharing_tutorial_done))
            await("the tutorial closed") { true.takeIf { activity.supportFragmentManager.findFragmentByTag("LocationSharingTutorialFragment") == null } }

            // Seen: the next tap goes on to start a session (which a basic member may not), with no tutorial again
            val buttonViewModel = ViewModelProvider(activity)[LocationSharingButtonViewModel::class.java]
            assertTrue(app.defaultPreferences.getBoolean("location_sharing_preamble_mvp_tutorial_shown", false))
            tap(activity, app.getString(R.string.location_sharing_start))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            assertEquals(false, buttonViewModel.locationSharingButtonState.value.showPreambleMvpTutorial)
            assertEquals(null, activity.supportFragmentManager.findFragmentByTag("LocationSharingTutorialFragment"))
        } finally {
            runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.DEFER) }
        }
    }
}
