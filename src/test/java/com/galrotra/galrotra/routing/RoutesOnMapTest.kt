package com.galrotra.galrotra.routing

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.markups.data.PresentSelectContent
import com.galrotra.galrotra.markups.data.SelectContentDestination
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.AccountServer
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A saved route shows on the main map; a member's tap on it opens its details card, whose "Hide on map" takes it off
 * the map.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesOnMapTest {

    @Suppress("UNCHECKED_CAST")
    @Test fun aSavedRouteShowsOnTheMapAndHidesFromItsCard(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val main = startSignedIn(server.baseUrl)
        // The stand-in account server sells no membership, so the member is made one here (a basic member's tap opens no card).
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        runBlocking { main.uccRouteRepository.upsertRoute(userRoute("Ridge climb", ridgeClimb)) }

        val drawn = waitFor("route drawn") { routeIds(map)?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("route-1"), drawn)

        // A tap halfway along the route opens its card.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.25, 45.51)) }
        val card = waitFor("route card") { main.supportFragmentManager.fragments.filterIsInstance<ViewRouteDetailsFragment>().firstOrNull()?.viewBinding }
        waitFor("title") { card.viewRouteTitleLayout.text.toString().takeIf { it == "Ridge climb" } }

        card.bottomSheetHideOnMap.performClick()
        waitFor("route hidden") { routeIds(map)?.takeIf { it.isEmpty() } }
        assertEquals(false, runBlocking { main.uccRouteRepository.getRouteById("route-1") }?.isVisible)
    }

    /** A route picked to go into a folder (the select-content sheet opened on it) is outlined on the map. */
    @Test fun aRoutePickedForAFolderIsHighlightedOnTheMap() {
        val main = startSignedIn()
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        runBlocking { main.uccRouteRepository.upsertRoute(userRoute("Ridge climb", ridgeClimb)) }
        waitFor("route drawn") { routeIds(map)?.takeIf { it.isNotEmpty() } }

        main.mainActivityViewModel.requestSelectContent(PresentSelectContent("route-1", SelectContentDestination.ADD_TO_FOLDER, isRoute = true))
        waitFor("outlined") { routes(map)?.singleOrNull()?.get("highlighted")?.asBoolean?.takeIf { it } }
    }

    private fun routes(map: ONXMapboxView) = (map.style?.getStyleSource("routes") as? GeoJsonSource)?.data?.let { data ->
        JsonParser.parseString(data).asJsonObject.getAsJsonArray("features").map { it.asJsonObject.getAsJsonObject("properties") }
    }

    private fun routeIds(map: ONXMapboxView): List<String>? = routes(map)?.map { it.get("uuid").asString }
}
