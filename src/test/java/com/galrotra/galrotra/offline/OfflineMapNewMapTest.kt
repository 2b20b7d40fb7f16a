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
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.stubserver.AccountServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * The offline maps tab's "new map" opens the create screen over the map; the name typed there is saved with the
 * framed area, the screen closes, and the tab and the offline maps service list the new map.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapNewMapTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun newMapFromTheTabIsSavedUnderItsName(): Unit = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000) // ~2 GB free
        val main = startWithOfflineMaps(server)
        val tab = OfflineMapsV2Fragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { tab.requireView().findViewById<View>(R.id.new_offline_map_button_container)?.takeIf { it.isEnabled } }.performClick()

        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<OfflineMapCreateFragment>().firstOrNull()?.view }
        // The map's overlay (out of the build with the Mapbox offline plugin) hands on the area in the map's frame.
        val area = ONXPolygon(listOf(ONXPoint(45.30, -110.60), ONXPoint(45.30, -110.50), ONXPoint(45.20, -110.50), ONXPoint(45.20, -110.60)))
        val repository = ViewModelProvider(main)[OfflineMapsViewModel::class.java].offlineMapRepository
        // As the overlay does on each camera change, until the screen shows the area's estimated size.
        waitFor { repository.mapCreationPolygon(area); screen.findViewById<TextView>(R.id.offline_map_est_size_value)?.text?.takeIf { "GB" in it } }
        waitFor { screen.findViewById<EditText>(R.id.editable_title_edit_text) }.setText("Elk camp")
        FragmentCreateOfflineMapV32Binding.bind(screen).createOfflineMapSaveButton.performClick()

        waitFor { main.supportFragmentManager.fragments.none { it is OfflineMapCreateFragment }.takeIf { it } }
        val list = FragmentOfflineMapsV2Binding.bind(tab.requireView()).fragmentOfflineMapsV2Recyclerview
        waitFor { (0 until list.childCount).mapNotNull { list.getChildAt(it) as? ComposeView }.map { composeTexts(it).first() }.takeIf { it == listOf("Elk camp") } }
        assertEquals(listOf("Elk camp"), serverMaps(server))
    }
}
