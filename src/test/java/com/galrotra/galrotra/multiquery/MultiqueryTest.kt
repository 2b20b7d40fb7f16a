package com.galrotra.galrotra.multiquery

import android.view.MotionEvent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.waitFor
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.type.HikeRoute
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.startSignedIn

/**
 * A map tap on several routes lists them (the router hands the main screen the tapped route features):
 * each row shows the route from its tile's properties when the supergraph can't be reached, a row pressed
 * shows its route targeted on the map, and the tap opens its route's details.
 */
@RunWith(RobolectricTestRunner::class)
class MultiqueryTest {

    private fun hikeRoute(kgId: String, name: String, meters: Double) = RequestedFeature(
        Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-110.5, 44.6), Point.fromLngLat(-110.49, 44.61))), JsonObject(), kgId).apply {
            addStringProperty("data:kg_id", kgId)
            addStringProperty("data:onx_type", HikeRoute.type.name)
            addStringProperty("data:hikeDifficultyDisplay", "Moderate")
            addStringProperty("label", name)
            addNumberProperty("data:length", meters)
        },
        "backcountry", "rich_content_adventure_line", Unit, "hike-routes",
    )

    @Test fun severalTappedRoutesAreListedAndARowOpensItsRoute() {
        val main = startSignedIn()

        main.launchMultiqueryFlow(listOf(hikeRoute("kg-1", "Bear Creek Trail", 3200.0), hikeRoute("kg-2", "Lake Loop", 1500.0)), emptyList())

        waitFor { findText(main, "2 results here") }
        waitFor { findText(main, "Lake Loop") }
        waitFor { findText(main, "Bear Creek Trail") }
        // 3,200 m in the app's default (imperial) units, with the tile's difficulty.
        waitFor { findText(main, "2.0 ${main.getString(R.string.miles_abbreviation)} · Moderate") }

        // A finger put down on the row targets its route on the map; lifted, it opens the route.
        val list = composeRoot(main.supportFragmentManager.fragments.filterIsInstance<MultiqueryFragment>().single().requireView())!!
        val row = waitFor { findText(main, "Lake Loop") }.boundsInRoot.center
        fun touch(action: Int) = list.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.x, row.y, 0))
        touch(MotionEvent.ACTION_DOWN)
        val map = (main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView).mapboxMap
        waitFor("targeted") { map.getFeatureState("backcountry", "rich_content_adventure_line", "kg-2")?.toString()?.takeIf { it == "{targeted=true}" } }
        touch(MotionEvent.ACTION_UP)
        // The list is done with once a route is chosen, and the route's details screen opens for it; the
        // supergraph can't be reached here, so it offers to try again.
        waitFor { main.multiqueryViewModel.state.value.items.takeIf { it.isEmpty() } }
        val details = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ActivityDetailsFragment>().firstOrNull() }
        waitFor { findText(main, main.getString(R.string.activity_details_error)) }
        waitFor { findText(main, main.getString(R.string.activity_details_retry)) }
        assertEquals("kg-2", details.viewModel.loadedKeys?.routeId)
    }
}
