package com.galrotra.galrotra.offline

import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.databinding.FragmentCreateOfflineMapV32Binding
import com.galrotra.galrotra.databinding.FragmentOfflineMapsV2Binding
import com.galrotra.galrotra.offline.create.ui.OfflineMapCreateFragment
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MBOfflineMapOverlayLayer
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.runBlocking
import com.galrotra.stubserver.AccountServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * The offline maps tab's "new map" opens the create screen over the map, which frames its area on the map; the name
 * typed there is saved with the framed area, the screen closes, and the tab and the offline maps service list the new map.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapNewMapTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun newMapFromTheTabIsSavedUnderItsName(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000) // ~2 GB free
        val main = startWithOfflineMaps(server)
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }
        val tab = OfflineMapsV2Fragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { tab.requireView().findViewById<View>(R.id.new_offline_map_button_container)?.takeIf { it.isEnabled } }.performClick()

        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<OfflineMapCreateFragment>().firstOrNull()?.view }
        // The map's offline overlay frames the area (within the detail level's maximum) and hands it on: the screen
        // shows its estimated size.
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        waitFor { map.style?.getLayer(MBOfflineMapOverlayLayer.OFFLINE_MAP_OVERLAY_FILL_LAYER_ID)?.takeIf { it.visibility == Visibility.VISIBLE } }
        waitFor { screen.findViewById<TextView>(R.id.offline_map_est_size_value)?.text?.takeIf { "GB" in it } }
        val overlay = FeatureCollection.fromJson(map.style!!.getSourceAs<GeoJsonSource>(MBOfflineMapOverlayLayer.OFFLINE_MAP_OVERLAY_SOURCE_ID)!!.data!!)
        // The mask's hole is the framed area.
        val framed = (overlay.features()!!.first().geometry() as Polygon).coordinates()[1]
        waitFor { screen.findViewById<EditText>(R.id.editable_title_edit_text) }.setText("Elk camp")
        FragmentCreateOfflineMapV32Binding.bind(screen).createOfflineMapSaveButton.performClick()

        waitFor { main.supportFragmentManager.fragments.none { it is OfflineMapCreateFragment }.takeIf { it } }
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        waitFor { (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it).first() }.takeIf { it == listOf("Elk camp") } }
        assertEquals(listOf("Elk camp"), serverMaps(server))
        // The map saved is the area framed on the map (kept as an encoded polyline: 5 decimals).
        val saved = runBlocking { ViewModelProvider(main)[OfflineMapsViewModel::class.java].offlineMapRepository.getOfflineMaps("user-1") }.single().polygon.points
        assertEquals(framed.minOf { it.latitude() }, saved.minOf { it.latitude }, 1e-5)
        assertEquals(framed.maxOf { it.latitude() }, saved.maxOf { it.latitude }, 1e-5)
        assertEquals(framed.minOf { it.longitude() }, saved.minOf { it.longitude }, 1e-5)
        assertEquals(framed.maxOf { it.longitude() }, saved.maxOf { it.longitude }, 1e-5)
        // Closing the screen takes the overlay off the map.
        assertEquals(Visibility.NONE, map.style!!.getLayer(MBOfflineMapOverlayLayer.OFFLINE_MAP_OVERLAY_FILL_LAYER_ID)!!.visibility)
    }
}
