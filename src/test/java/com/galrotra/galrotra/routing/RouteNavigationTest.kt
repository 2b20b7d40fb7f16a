package com.galrotra.galrotra.routing

import android.Manifest
import android.content.Context
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.navigation.routing.common.MbNavigationPlugin
import com.galrotra.galrotra.split.SplitTestOverrideKeys
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment
import android.location.Location
import android.os.Looper
import android.speech.tts.TextToSpeech
import com.galrotra.common.data.dtos.distance.NavigationDistanceFormatter
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.car.v2.data.models.getTypeDrawable
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.routing.onxnavigation.NavigationVoiceService
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationDisplay
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationViewModel
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.map.MapViewMode
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.android.gestures.MoveGestureDetector
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.utils.toONXPoint
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.lifecycle.ViewModelProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import com.galrotra.galrotra.startSignedIn
import java.time.Duration

/**
 * A saved route's details offer Navigate: a basic member's request opens no navigation (in-app navigation is for
 * members) and, refused, does not hold back the same request once the level allows it; a member's opens the navigation screen and draws the route on the map; the navigation screen previews the route's session, Start follows it with the location, End ends it;
 * driving mode has the camera follow the user north up; on arrival a feedback survey asks how it went.
 */
@RunWith(RobolectricTestRunner::class)
class RouteNavigationTest {
    private val line = LineString.fromLngLats(listOf(Point.fromLngLat(-110.25, 45.5), Point.fromLngLat(-110.2, 45.52), Point.fromLngLat(-110.15, 45.55)))

    private fun startWithSavedRoute() = startSignedIn().also { runBlocking { it.uccRouteRepository.upsertRoute(userRoute("Ridge loop", line)) } }

    /** In-app navigation is behind its flag (on here) and needs the location permission. */
    private fun allowInAppNavigation() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(SplitTestOverrideKeys.booleanOverrideKey("internal_navigation"), app.getString(R.string.pref_employee_option_on)).commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The stand-in account server sells no membership, so the member is made one here. */
    @Suppress("UNCHECKED_CAST")
    private fun makePremium(main: MainActivity) {
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        // The navigation flag is fetched in the background: access needs it too
        waitFor("navigation allowed") { main.requestNavigationUseCase.userHasAccessToONXNavigation.takeIf { it } }
    }

    @Test fun aBasicMembersNavigateOpensNoNavigationUntilTheLevelAllowsIt() {
        allowInAppNavigation()
        val main = startWithSavedRoute()
        main.presentRouteDetails("route-1")
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewModel?.route?.value }
        tap(main, main.getString(R.string.routing_navigate))
        // The request reaches the navigation repository (the main looper waits meanwhile); the main screen refuses it to a basic member.
        val request = runBlocking { withTimeout(10_000) { main.navigationRepositoryV2.requestedInternalNavigationPoint.filterNotNull().first() } }
        assertEquals("Ridge loop", request.lastPoint().name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        assertFalse(main.supportFragmentManager.fragments.any { it is OnXNavigationFragment })
        assertNull(main.navigationRepositoryV2.routingSessionV2.value.data)

        // Once the member's level allows navigation, the same Navigate opens the navigation screen.
        makePremium(main)
        tap(main, main.getString(R.string.routing_navigate))
        waitFor("navigation screen") { main.supportFragmentManager.fragments.firstOrNull { it is OnXNavigationFragment } }
    }

    @Test fun aMembersNavigateOpensTheNavigationScreenAndDrawsTheRoute() {
        allowInAppNavigation()
        val main = startWithSavedRoute()
        makePremium(main)
        main.presentRouteDetails("route-1")
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewModel?.route?.value }
        tap(main, main.getString(R.string.routing_navigate))

        // The navigation screen opens on the route's session, and the map draws its path.
        waitFor("navigation screen") { main.supportFragmentManager.fragments.firstOrNull { it is OnXNavigationFragment } }
        val session = waitFor("session") { main.navigationRepositoryV2.routingSessionV2.value.data }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        val path = waitFor("path drawn") { (map.style?.getStyleSource(MbNavigationPlugin.SOURCE_ID_PATH) as? GeoJsonSource)?.data?.takeIf { "LineString" in it } }
        assertEquals(LineString.fromPolyline(session.route.geometry, 5).coordinates(), (FeatureCollection.fromJson(path).features()!!.single().geometry() as LineString).coordinates())
        assertEquals(Visibility.VISIBLE, map.style!!.getLayerAs<LineLayer>(MbNavigationPlugin.LAYER_ID_PATH)!!.visibility)
    }

    /** Starts a session along the saved route's points, opens the navigation screen and starts navigating. */
    private fun navigate(main: MainActivity) {
        val repository = main.navigationRepositoryV2
        val points = line.coordinates().map { it.toONXPoint() }
        // The session a member's request starts: the route from its first point through its waypoints (off the main
        // thread, which delivers the offroute backend's answer).
        CoroutineScope(Dispatchers.Default).launch {
            repository.initRoutingSession(points.first(), points.drop(1), null, TbtSource.PHONE, null, null, null)
        }
        waitFor { repository.routingSessionV2.value.data }
        main.showFragment(OnXNavigationFragment.newInstance())
        tap(main, main.getString(R.string.routing_nav_start))
        waitFor { repository.navigationActive.value.takeIf { it } }
    }

    @Test fun theCueCardShowsTheNextTurnAndDirectionsListTheSteps() {
        val main = startWithSavedRoute()
        navigate(main)
        val repository = main.navigationRepositoryV2
        repository.onLocationChanged(Location("gps").apply { longitude = -110.225; latitude = 45.51 })
        val session = repository.routingSessionV2.value
        val next = session.nextStep!!
        // The cue card: the next turn's icon and instruction, and the distance to it.
        val viewModel = ViewModelProvider(main)[OnXNavigationViewModel::class.java]
        val cue = waitFor { viewModel.activeNavigation.value as? ActiveNavigationDisplay.Enroute }
        assertEquals(next.maneuver.getTypeDrawable(lightTheme = true), cue.iconRes)
        val formatter = NavigationDistanceFormatter(main)
        waitFor { findText(main, formatter.format(session.distanceToManeuver!!, session.userUnitFormat)) }
        waitFor { findText(main, next.maneuver!!.instruction!!) }

        // Directions lists every step of the route with its length, the first (the departure) included.
        tap(main, main.getString(R.string.routing_nav_directions))
        for (step in session.leg!!.steps!!) {
            waitFor { findText(main, step.maneuver!!.instruction!!) }
            waitFor { findText(main, formatter.format(step.distance, session.userUnitFormat)) }
        }
        waitFor { findText(main, main.getString(R.string.routing_nav_start_point)) }
    }

    @Test fun voiceGuidanceSpeaksTheNextTurnOnceTurnedOn() {
        val main = startWithSavedRoute()
        navigate(main)
        tap(main, main.getString(R.string.routing_nav_voice_on))
        waitFor { findText(main, main.getString(R.string.routing_nav_voice_off)) }
        // The navigation screen binds the voice service; Robolectric starts no bound service, so the test creates it.
        val service = Robolectric.buildService(NavigationVoiceService::class.java).create()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The device's speech engine reports it is ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        main.navigationRepositoryV2.onLocationChanged(Location("gps").apply { longitude = -110.225; latitude = 45.51 })
        val viewModel = ViewModelProvider(main)[OnXNavigationViewModel::class.java]
        val spoken = waitFor { viewModel.activeNavigation.value?.spokenManeuver?.takeIf { it.startsWith("In ") } }
        waitFor { tts.lastSpokenText?.takeIf { it == spoken } }
        service.destroy()
        assertTrue(tts.isShutdown)
    }

    @Test fun aPanWhileNavigatingOffersRecenter() {
        val main = startWithSavedRoute()
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        navigate(main)
        // The user drags the map: the camera no longer follows them, so the speed readout turns into Recenter.
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        map.mapboxMap.gesturesPlugin.moveListeners.toList().forEach { it.onMoveBegin(MoveGestureDetector()); it.onMoveEnd(MoveGestureDetector()) }
        tap(main, main.getString(R.string.routing_nav_recenter))
        // Recenter: the camera follows the user's position and heading again, and the button goes.
        waitFor("following") { main.mapViewModel.mapViewMode.value.takeIf { it == MapViewMode.FIX_HEADING } }
        waitFor("no recenter") { true.takeIf { findText(main, main.getString(R.string.routing_nav_recenter)) == null } }
    }

    @Test fun drivingModeFollowsTheUserNorthUp() {
        val main = startWithSavedRoute()
        navigate(main)
        tap(main, main.getString(R.string.routing_nav_top_down))
        waitFor("top-down") { main.mapViewModel.mapViewMode.value.takeIf { it == MapViewMode.FIX_LOCATION } }
        tap(main, main.getString(R.string.routing_nav_heading_up))
        waitFor("heading up") { main.mapViewModel.mapViewMode.value.takeIf { it == MapViewMode.FIX_HEADING } }
    }

    @Test fun navigationFollowsTheRouteAndEndStopsIt() {
        val main = startWithSavedRoute()
        navigate(main)
        val repository = main.navigationRepositoryV2

        // Halfway along the first leg: the next turn and the distance left show.
        repository.onLocationChanged(Location("gps").apply { longitude = -110.225; latitude = 45.51 })
        val session = repository.routingSessionV2.value
        waitFor { findText(main, session.nextStep!!.maneuver!!.instruction!!) }
        val left = NavigationDistanceFormatter(main).format(Distance(session.remainingMeters!!, DistanceUnit.METER), session.userUnitFormat)
        waitFor { findText(main, main.getString(R.string.routing_nav_remaining, left)) }

        tap(main, main.getString(R.string.routing_nav_end))
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is OnXNavigationFragment } } }
        assertFalse(repository.navigationActive.value)
        assertNull(repository.routingSessionV2.value.data)
    }

    @Test fun onArrivalAFeedbackSurveyAsksHowItWent() {
        val main = startWithSavedRoute()
        val events = ViewModelProvider(main)[EventDebugOverlayViewModel::class.java].analyticsEvents
        navigate(main)
        val end = line.coordinates().last()
        main.navigationRepositoryV2.onLocationChanged(Location("gps").apply { longitude = end.longitude(); latitude = end.latitude() })
        waitFor("arrived") { findText(main, main.getString(R.string.routing_nav_arrived)) }
        tap(main, main.getString(R.string.routing_nav_feedback_good))
        type(main, main.getString(R.string.routing_nav_feedback_tell_more), "Easy to follow")
        tap(main, main.getString(R.string.routing_nav_feedback_submit))
        // The answer goes out with the option and the words; the survey thanks and closes.
        val sent = waitFor("survey sent") { events.value.map { it.first }.lastOrNull { it.name == "navigation_feedback_survey" } }
        assertEquals("good", sent.properties["option"])
        assertEquals("Easy to follow", sent.properties["text"])
        tap(main, main.getString(R.string.routing_nav_feedback_close))
        waitFor("closed") { true.takeIf { findText(main, main.getString(R.string.routing_nav_feedback_thanks)) == null } }
    }
}
