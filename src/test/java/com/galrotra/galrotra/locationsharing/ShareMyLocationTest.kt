/*
 * Runs the whole MainActivity under Robolectric against a SupergraphServer started for each test,
 * whose URL is written into the app's employee preferences before the activity is built. The
 * location-sharing initiate rollout is forced through the app's own employee override DataStore,
 * reached by reflection in overrides, and set back to DEFER in each finally so later tests start
 * from the default. Tests add TrackFragment into android.R.id.content, tap the start text and then
 * poll with await, which runs the main looper for up to 20 s, checking the server's tracker,
 * fragments, dialogs and view model state. startAsMember adds one step first: it sets the viewer
 * repository's private subscription flow to a premium membership by reflection.
 */
package com.galrotra.galrotra.locationsharing

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.featureAccess.data.local.DefaultLocalFeatureOverrideRepository
import com.galrotra.featureAccess.domain.LocalBooleanFeatureOverrideStrategy
import com.galrotra.feature.locationsharing.SessionUiState
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.locationsharing.profilecard.ProfileCardFragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.sharing.presentation.location.LocationSharingButtonViewModel
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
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
import com.galrotra.stubserver.IdentityUsers
import com.galrotra.stubserver.SupergraphServer
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The map's pins of the session's members, and the Track tab's location-sharing button with the basic-member rule of starting a session. */
@RunWith(RobolectricTestRunner::class)
class ShareMyLocationTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /** MainActivity with the Track tab, its member tapping Start. */
    @Suppress("UNCHECKED_CAST")
    private fun startAsMember(): MainActivity {
        // getDeclaredField looks only at the runtime class of the viewer repository, so the
        // private "_subscription" field must be declared there, not in a superclass.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The stand-in servers sell no membership, so the member is made one here (a basic member may not start one)
        (activity.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(activity.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        // The Track tab is added only after the subscription value is set.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrackFragment.newInstance()).commitNow()
        await("the start button") { findText(activity, app.getString(R.string.location_sharing_start)) }
        // The caller gets the activity after this tap, so its next wait begins from what the tap
        // set off.
        tap(activity, app.getString(R.string.location_sharing_start))
        return activity
    }

    /**
     * Polls get() like the session test's helper, but for up to 20 000 ms and naming what it
     * waited for in the timeout message.
     */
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
        // getEmployeeFeatureOverrides is a Kotlin top-level extension compiled as a static method
        // on SettingsModuleKt with the Context as its only parameter, so it is invoked with a null
        // receiver and the application.
        @Suppress("UNCHECKED_CAST")
        val store = Class.forName("com.galrotra.galrotra.settings.di.SettingsModuleKt")
            .getDeclaredMethod("getEmployeeFeatureOverrides", Context::class.java).apply { isAccessible = true }
            .invoke(null, app) as DataStore<Preferences>
        // The repository writes overrides into the store returned above.
        return DefaultLocalFeatureOverrideRepository(store, Dispatchers.IO)
    }

    /**
     * commit() writes synchronously, so the server URL is in place before the activity reads it.
     */
    @Test fun theMapPinsMembersAndTheTrackTabOffersSharingButABasicMemberStartsNoSession() = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        // The tutorial a first tap shows was seen already
        app.defaultPreferences.edit().putBoolean("location_sharing_preamble_mvp_tutorial_shown", true).commit()
        val overrides = overrides()
        // runBlocking waits until the override is stored before the activity is built.
        runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE) }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The cast requires the map view to hold an ONXMapboxView; with another map
            // implementation it throws ClassCastException.
            val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
            // The map carries the members' pins (the location-sharing plugin's source)
            await("the members' pin source") { map.style?.styleSourceExists("location_sharing")?.takeIf { it } }
            // A member with a position gets a pin there
            val bob = LocationSharingMember(id = "bob", isOnline = true, url = null, points = listOf(ONXPoint(45.68, -111.04)), nameInitials = "BO", timestamp = null)
            // Calls the plugin's avatar update directly; the !! fails if the map has no
            // location-sharing plugin.
            runBlocking {
                map.getLocationSharingPlugin()!!.updateMapAvatars(listOf(bob), createLocationSharingBitmaps(activity,
                    MapResources(R.drawable.location_sharing_online_pin, R.drawable.location_sharing_offline_pin)))
            }
            // Reads the GeoJSON source's data back as text and parses it; single() requires
            // exactly one feature.
            val pin = FeatureCollection.fromJson((map.style!!.getStyleSource("location_sharing") as GeoJsonSource).data!!).features()!!.single()
            // GeoJSON puts longitude first, so the member's ONXPoint(45.68, -111.04) is expected
            // as Point.fromLngLat(-111.04, 45.68).
            assertEquals(Point.fromLngLat(-111.04, 45.68), pin.geometry())
            // The feature's "pin_image" property carries the member's id.
            assertEquals("bob", pin.getStringProperty("pin_image"))
            assertTrue(map.style!!.getStyleImage("bob-initials-online") != null)
            // The Track tab goes in only after the pin checks, on the same activity.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrackFragment.newInstance()).commitNow()

            // In this vertical a basic member (every member here: no paid subscription can be had) may not start one
            // The button shows once both rollout gates are read; with no flag server each waits out its 5 s timeout
            await("the start button") { findText(activity, app.getString(R.string.location_sharing_start)) }
            tap(activity, app.getString(R.string.location_sharing_start))
            // With nothing to wait for, 50 rounds of a 10 ms looper idle and a 20 ms sleep give
            // the tap at least about 1.5 s to reach the server.
            repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(20) }
            assertTrue(server.tracker.sessions().isEmpty())
            // ViewModelProvider(activity) reads the activity-scoped
            // LocationSharingSessionViewModel; it must still be in its default Idle().
            assertEquals(SessionUiState.Idle(), ViewModelProvider(activity)[LocationSharingSessionViewModel::class.java].sessionState.value)
        } finally {
            runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.DEFER) }
        }
    }

    /**
     * No tutorial preference is written here, so the first tap on start shows the tutorial.
     */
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
            // The tutorial advances by its Next text twice and then closes with its Done text.
            tap(activity, app.getString(R.string.location_sharing_tutorial_next))
            await("its second page") { findText(activity, app.getString(R.string.location_sharing_tutorial_invite_title)) }
            tap(activity, app.getString(R.string.location_sharing_tutorial_next))
            tap(activity, app.getString(R.string.location_sharing_tutorial_done))
            // true.takeIf gives a non-null result only once no fragment is tagged
            // "LocationSharingTutorialFragment".
            await("the tutorial closed") { true.takeIf { activity.supportFragmentManager.findFragmentByTag("LocationSharingTutorialFragment") == null } }

            // Seen: the next tap goes on to start a session (which a basic member may not), with no tutorial again
            val buttonViewModel = ViewModelProvider(activity)[LocationSharingButtonViewModel::class.java]
            // Finishing the tutorial has stored the shown flag in the default preferences.
            assertTrue(app.defaultPreferences.getBoolean("location_sharing_preamble_mvp_tutorial_shown", false))
            tap(activity, app.getString(R.string.location_sharing_start))
            // One looper idle lets the second tap's posted work run before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The button state no longer asks for the tutorial and no tutorial fragment was added
            // again.
            assertEquals(false, buttonViewModel.locationSharingButtonState.value.showPreambleMvpTutorial)
            assertEquals(null, activity.supportFragmentManager.findFragmentByTag("LocationSharingTutorialFragment"))
        } finally {
            runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.DEFER) }
        }
    }

    /**
     * The explicit Unit return type makes the method return void, which JUnit 4 test methods need,
     * since the use block otherwise returns the try expression's value.
     */
    @Test fun aMemberStillInAnotherSessionIsAskedAndJoinsANewOne(): Unit = SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }).start().use { server ->
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        // Marks the tutorial as seen, so the tap goes on to start a session.
        app.defaultPreferences.edit().putBoolean("location_sharing_preamble_mvp_tutorial_shown", true).commit()
        // The member (the app's requests carry no token here) still shares from another device
        val other = server.tracker.answer("locationTrackerCreateSession",
            JsonObject().apply { add("input", JsonObject().apply { addProperty("deviceId", "other-device") }) }, "anonymous")!!
            .asJsonObject.getAsJsonObject("session").get("id").asString
        // other holds the id the tracker returned for a session created directly on the server, as
        // the anonymous account from another device id, before the app starts.
        val overrides = overrides()
        runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE) }
        try {
            // The start tap meets the open session created above.
            val activity = startAsMember()

            // Refused (the other session is open): the dialog asks to join a new one or stay
            val joinNew = app.getString(R.string.location_sharing_existing_session_join_new)
            // Depth-first search for a clickable node whose Text list contains an entry equal to
            // the join-new string.
            fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
                SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == joinNew } == true
            } ?: n.children.firstNotNullOfOrNull(::find)
            // The dialog's content is composed in its own window: the latest showing dialog's
            // decor view is searched through its compose root, and the result is null until the
            // dialog and its button exist.
            val button = await("the existing-session dialog") {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot)?.let { find(it.semanticsOwner.rootSemanticsNode) }
            }
            // Before the button is clicked, the server holds only the other session, still open.
            assertTrue(server.tracker.sessions().single().get("endDate").isJsonNull)
            button.config[SemanticsActions.OnClick].action!!.invoke()

            // Joining a new one: the member leaves the other session and a new one starts on this device
            val started = await("the new session") { server.tracker.sessions().firstOrNull { it.get("id").asString != other } }
            assertEquals(GetDeviceIdUseCase(app)(), started.getAsJsonArray("members").single().asJsonObject.get("deviceId").asString)
            // The other session's single member has an exit date, so the member left that session.
            val left = server.tracker.sessions().single { it.get("id").asString == other }.getAsJsonArray("members").single().asJsonObject
            assertTrue(!left.get("exitDate").isJsonNull)
            // The manage-access button showing confirms the Track tab reached the started session.
            await("the manage-access button") { findText(activity, app.getString(R.string.location_sharing_manage_access_title)) }
        } finally {
            runBlocking { overrides.setLocalOverrideStrategy("local_location_sharing_mvp_initiate", LocalBooleanFeatureOverrideStrategy.DEFER) }
        }
    }

    /** A member tapped in the session's manage-access list (by their name) gets their profile card, which its Close closes (the card's rollout forced on). */
    @Test fun aMemberTappedInManageAccessOpensTheirProfileCard(): Unit =
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, accountOf = { if (it == "access") "user-1" else null }).start().use { server ->
        server.identityUsers = IdentityUsers(tmp.newFile("users.tsv").apply { writeText("user-1\thiker@example.com\tAda Ridge\n") })
        // The user is stored before the activity starts; the server maps only the token "access"
        // to an account, "user-1".
        storeSignedInUser()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        app.defaultPreferences.edit().putBoolean("location_sharing_preamble_mvp_tutorial_shown", true).commit()
        val overrides = overrides()
        // Both gates are forced on together here and reset together in finally.
        val gates = listOf("local_location_sharing_mvp_initiate", "local_location_sharing_gls_profile_card")
        runBlocking { gates.forEach { overrides.setLocalOverrideStrategy(it, LocalBooleanFeatureOverrideStrategy.FORCE_ENABLE) } }
        try {
            val activity = startAsMember()
            await("the manage-access button") { findText(activity, app.getString(R.string.location_sharing_manage_access_title)) }
            tap(activity, app.getString(R.string.location_sharing_manage_access_title))
            // The session's one member, the one signed in here, named by their account
            await("the member's row") { findText(activity, "Ada Ridge") }
            tap(activity, "Ada Ridge")
            // The tag lookup and the safe cast give null until a ProfileCardFragment is attached
            // under "profile_card_fragment".
            await("the member's card") { activity.supportFragmentManager.findFragmentByTag("profile_card_fragment") as? ProfileCardFragment }
            tap(activity, app.getString(R.string.mapfq_profile_card_close))
            // Unit.takeIf gives a non-null result only once the card's tag is gone from the
            // fragment manager.
            await("the card closed") { Unit.takeIf { activity.supportFragmentManager.findFragmentByTag("profile_card_fragment") == null } }
        } finally {
            runBlocking { gates.forEach { overrides.setLocalOverrideStrategy(it, LocalBooleanFeatureOverrideStrategy.DEFER) } }
        }
    }
}
