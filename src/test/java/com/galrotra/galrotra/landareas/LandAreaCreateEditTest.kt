package com.galrotra.galrotra.landareas

import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.FeatureActionButton
import com.galrotra.galrotra.featurequery.MapQueryContainerFragment
import com.galrotra.galrotra.featurequery.MapQueryContainerViewModel
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.landareas.presentation.LandAreasFragment
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.galrotra.waitFor
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A private parcel's query card offers "Add to land area": map taps outline the parcel, the land
 * area is saved under its name and drawn on the map; a tap on it opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class LandAreaCreateEditTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun landAreaCreatedFromTheMapIsDrawnAndRenamed() {
        storeSignedInUser()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        waitFor { main.mapRepository.mapReady.value.takeIf { it } }
        fun tapMap(lng: Double, lat: Double) = map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(lng, lat)) }

        tapMap(-110.495, 44.605)
        val card = waitFor {
            main.supportFragmentManager.findFragmentByTag(main.alternateContentTransactionName(MapQueryContainerFragment::class)) as? MapQueryContainerFragment
        }
        waitFor { findText(main, main.getString(R.string.action_share)) }
        // The button a private parcel's card leads with when land areas are on (the offroad vertical's list; this build's
        // vertical lists none), set until the card's own query has settled.
        val addToLandArea = main.getString(R.string.details_action_add_to_land_area)
        waitFor {
            card.mapQueryContainerViewModel.setActionButtons(MapQueryContainerViewModel.ActionButtonsState(listOf(FeatureActionButton.ADD_TO_LAND_AREA)))
            findText(main, addToLandArea)
        }
        tap(main, addToLandArea)
        waitFor { findText(main, main.getString(R.string.land_area_create_title)) }

        listOf(-110.5 to 44.6, -110.49 to 44.6, -110.49 to 44.61).forEach { (lng, lat) -> tapMap(lng, lat); waitFor { Unit } }
        waitFor { findText(main, app.resources.getQuantityString(R.plurals.land_area_parcels_selected, 1, 1)) }
        tap(main, main.getString(R.string.land_area_next))
        val createEdit = ViewModelProvider(main)[LandAreasCreateEditViewModel::class.java]
        waitFor { createEdit.state.value.metadata.name.takeIf { it == main.getString(R.string.land_area_default_name) } }
        type(main, main.getString(R.string.land_area_name), "North 40")
        tap(main, main.getString(R.string.land_area_save))

        val saved = waitFor { runBlocking { main.landAreasRepository.getAllLandAreas().first() }.singleOrNull { it.name == "North 40" } }
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
        val drawn = waitFor { (map.style?.getStyleSource("land_area") as? GeoJsonSource)?.data?.takeIf { saved.ulid in it } }
        assertTrue(drawn.contains("MultiPolygon"))
        assertTrue(saved.collectionId != null)

        // The query card the flow started from is back over the map (while it is, the map's single-press listener
        // leaves the land area's layer out); once it is closed, a tap inside the land area opens its details, which close again.
        // Back hides the card, and back again closes it.
        main.onBackPressedDispatcher.onBackPressed()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (main.supportFragmentManager.backStackEntryCount > 0) main.onBackPressedDispatcher.onBackPressed()
        waitFor { Unit.takeIf { main.supportFragmentManager.backStackEntryCount == 0 } }
        tapMap(-110.492, 44.603)
        waitFor { findText(main, main.getString(R.string.land_area_details_tab_private_land)) }
        assertEquals("North 40", waitFor { ViewModelProvider(main)[LandAreasViewModel::class.java].selectedDisplayState.value }.name)
        tap(main, main.getString(R.string.land_area_close))
        waitFor { Unit.takeIf { main.supportFragmentManager.fragments.none { it is LandAreasFragment } } }
    }
}
