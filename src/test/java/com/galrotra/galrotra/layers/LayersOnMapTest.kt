package com.galrotra.galrotra.layers

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.basemaps.v2.FeatureUpSellFragment
import com.galrotra.galrotra.layers.simple.CombinedBasemapLayersFragment
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.layers.filter
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.LayerManagementService
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "Basemaps & layers" sheet's choices reach the map's style through the layer management service (its stand-in
 * serving the layers and stylesheet of layer_management.json): a layer switch adds or hides that layer's sources and
 * layers, a basemap choice changes the basemap layers, and My content off takes the member's markups off the map.
 */
@RunWith(RobolectricTestRunner::class)
class LayersOnMapTest {
    private val service = LayerManagementService(File(javaClass.getResource("layer_management.json")!!.toURI()))

    /** Starts the app signed in against [server] with the layer service; the member (premium in the data file) is made one in the app too. */
    @Suppress("UNCHECKED_CAST")
    private fun start(server: AccountServer): Pair<MainActivity, ONXMapboxView> {
        server.layerManagement = service
        val main = startSignedIn(server.baseUrl)
        // The stand-in account server sells no membership, so the member is made one here.
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        return main to main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
    }

    private fun openSheet(main: MainActivity) {
        main.basemapSelectionViewModel.presentBasemapExperience()
        waitFor("sheet") { main.supportFragmentManager.fragments.filterIsInstance<CombinedBasemapLayersFragment>().singleOrNull() }
    }

    private fun Style.visibility(layerId: String) = getStyleLayer(layerId)?.visibility

    @Test fun aLayerSwitchAddsAndHidesItsLayersOnTheMap() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val (main, map) = start(server)
        openSheet(main)
        tap(main, main.getString(R.string.map_mode_layer_private_land))

        val style = map.style!!
        waitFor("private land shown") { style.takeIf { it.visibility("private-land-fill") == Visibility.VISIBLE && it.visibility("private-land-line") == Visibility.VISIBLE } }
        assertTrue(style.styleSourceExists("land"))
        // Drawn under the map's own layers, with the stylesheet's filter and the service's filter of the layer.
        assertTrue(style.styleLayers.indexOfFirst { it.id == "private-land-line" } < style.styleLayers.indexOfFirst { it.id == "offline-bounds-fold" })
        assertEquals(
            Expression.fromRaw("""["all", ["==", ["get", "owner"], "private"], ["has", "owner"]]"""),
            style.getStyleLayer("private-land-fill")!!.filter(),
        )
        waitFor("choice kept by the service") { service.layerChoices("user-1")["private-land"]?.takeIf { it } }
        // Another layer stays off the map.
        assertEquals(null, style.getStyleLayer("government-land-fill"))

        tap(main, main.getString(R.string.map_mode_layer_private_land))
        waitFor("private land hidden") { style.takeIf { it.visibility("private-land-fill") == Visibility.NONE } }
        waitFor("choice kept by the service") { service.layerChoices("user-1")["private-land"]?.takeIf { !it } }

        // A layer the sheet shows locked for the member (elite, the member premium) brings the upsell and stays off.
        tap(main, main.getString(R.string.map_mode_layer_cell_service_att))
        waitFor("upsell") { main.supportFragmentManager.fragments.filterIsInstance<FeatureUpSellFragment>().singleOrNull() }
        assertEquals(null, service.layerChoices("user-1")["cell-service-att"])
        assertEquals(false, main.richContentRepository.availableMapLayers()[LayerType.CELL_SERVICE_ATT.name])
        Unit
    }

    @Test fun aBasemapChoiceChangesTheBasemapLayers() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val (main, map) = start(server)
        val style = map.style!!
        waitFor("topo shown") { style.takeIf { it.visibility("topo") == Visibility.VISIBLE } }
        assertEquals(null, style.getStyleLayer("aerial"))

        openSheet(main)
        tap(main, main.getString(R.string.basemap_name_aerial))
        waitFor("aerial shown") { style.takeIf { it.visibility("aerial") == Visibility.VISIBLE && it.visibility("topo") == Visibility.NONE } }
        assertEquals(null, style.getStyleLayer("hybrid-labels"))
        // The snow imagery over the aerial basemap
        tap(main, main.getString(R.string.layer_basemap_imagery_selection_details_snow_aerial_title))
        waitFor("snow imagery shown") { style.takeIf { it.visibility("winter-aerial") == Visibility.VISIBLE } }

        tap(main, main.getString(R.string.basemap_name_hybrid))
        waitFor("hybrid shown") { style.takeIf { it.visibility("hybrid-labels") == Visibility.VISIBLE && it.visibility("aerial") == Visibility.VISIBLE } }
        Unit
    }

    @Test fun myContentOffTakesTheMarkupsOffTheMap() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        val (main, map) = start(server)
        val waypoint = WaypointCreator.create("user-1", ONXPoint(44.25, -109.5), name = "Far stand")
        runBlocking { main.markupRepository.saveMarkup(waypoint).getOrThrow() }
        fun drawn() = MarkupSourceKey.allSourceKeys.any { key -> map.style?.getSourceAs<GeoJsonSource>(key.key)?.data?.contains(waypoint.uuid) == true }
        // The shown markups are read again from the store (the map's first load may still be under way).
        waitFor("waypoint drawn") { runBlocking { main.markupRepository.refreshVisibleMarkups() }; drawn().takeIf { it } }

        openSheet(main)
        tap(main, main.getString(R.string.map_mode_layer_my_content))
        waitFor("waypoint off the map") { drawn().takeIf { !it } }

        tap(main, main.getString(R.string.map_mode_layer_my_content))
        waitFor("waypoint back on the map") { drawn().takeIf { it } }
        Unit
    }
}
