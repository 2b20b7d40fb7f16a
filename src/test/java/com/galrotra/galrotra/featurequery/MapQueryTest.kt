package com.galrotra.galrotra.featurequery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Tapping the main map opens the query card on what the map shows at the tapped point. */
@RunWith(RobolectricTestRunner::class)
class MapQueryTest {

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openMap(): Pair<MainActivity, ONXMapboxView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        return activity to map
    }

    private fun tap(map: ONXMapboxView, point: Point) {
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(point) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The card's texts once it shows [expected]. */
    private fun cardTexts(activity: MainActivity, expected: String): List<String> = await("query card showing $expected") {
        val card = activity.supportFragmentManager
            .findFragmentByTag(activity.alternateContentTransactionName(MapQueryContainerFragment::class))
        texts(card?.view).takeIf { expected in it }
    }

    @Test fun tapOnAMapFeatureShowsItOnTheQueryCard() {
        val (activity, map) = openMap()
        val ring = listOf(
            Point.fromLngLat(-110.51, 44.59), Point.fromLngLat(-110.49, 44.59), Point.fromLngLat(-110.49, 44.61),
            Point.fromLngLat(-110.51, 44.61), Point.fromLngLat(-110.51, 44.59),
        )
        val unit = Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply {
            addStringProperty("label", "Bear Creek Unit")
            addStringProperty("owner", "State of Montana")
        }
        map.style!!.addSource(GeoJsonSource.Builder("test-units").data(unit.toJson()).build())
        map.style!!.addLayer(FillLayer("test-units-fill", "test-units"))

        tap(map, Point.fromLngLat(-110.5, 44.6))

        val texts = cardTexts(activity, "Bear Creek Unit")
        assertTrue(texts.toString(), "owner: State of Montana" in texts)
        val basics = activity.featureQueryRepository.featureQueryBasics.value!!
        assertEquals(44.6, basics.queriedPoint.latitude, 1e-4)
        assertEquals(-110.5, basics.queriedPoint.longitude, 1e-4)
        // The tapped point is marked on the map while the card shows.
        assertTrue(map.featureQuery.isFeatureQueryVisible)
    }

    @Test fun tapOnEmptyMapShowsTheDroppedPin() {
        val (activity, map) = openMap()

        tap(map, Point.fromLngLat(-100.25, 40.5))

        val texts = cardTexts(activity, activity.getString(R.string.map_query_dropped_pin))
        assertTrue(texts.toString(), "40.50000°, -100.25000°" in texts)
        assertEquals(emptyList<Any>(), activity.featureQueryRepository.vectorLayerInfos.value)
    }
}
