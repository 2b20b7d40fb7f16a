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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on a parcel in a national forest: the query card's overview shows the parcel, the point and the forest under it. */
@RunWith(RobolectricTestRunner::class)
class QueryCardOverviewTest {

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

    @Test fun tapOnAParcelShowsItsOverviewAndTheAreaUnderIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        val parcelRing = listOf(
            Point.fromLngLat(-111.15, 45.25), Point.fromLngLat(-111.05, 45.25), Point.fromLngLat(-111.05, 45.35),
            Point.fromLngLat(-111.15, 45.35), Point.fromLngLat(-111.15, 45.25),
        )
        val parcel = Feature.fromGeometry(Polygon.fromLngLats(listOf(parcelRing))).apply {
            addStringProperty("label", "Lost Lake Parcel")
            addStringProperty("owner", "Jane Rancher")
        }
        val ring = listOf(
            Point.fromLngLat(-111.3, 45.2), Point.fromLngLat(-110.9, 45.2), Point.fromLngLat(-110.9, 45.4),
            Point.fromLngLat(-111.3, 45.4), Point.fromLngLat(-111.3, 45.2),
        )
        val forest = Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply {
            addStringProperty("label", "Gallatin National Forest")
            addStringProperty("agency", "USFS")
        }
        // The parcel is drawn over the forest, so it is found first.
        map.style!!.addSource(GeoJsonSource.Builder("test-areas").data(forest.toJson()).build())
        map.style!!.addLayer(FillLayer("test-areas-fill", "test-areas"))
        map.style!!.addSource(GeoJsonSource.Builder("test-parcels").data(parcel.toJson()).build())
        map.style!!.addLayer(FillLayer("test-parcels-fill", "test-parcels"))

        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-111.1, 45.3)) }

        val texts = await("the overview of the parcel and the forest") {
            val card = activity.supportFragmentManager
                .findFragmentByTag(activity.alternateContentTransactionName(MapQueryContainerFragment::class))
            texts(card?.view).takeIf { "agency: USFS" in it && "owner: Jane Rancher" in it }
        }
        // The parcel heads the card (its first attribute as the subtitle), then the queried point, the
        // parcel's attributes and the forest under it.
        val overview = texts.dropWhile { it != "Lost Lake Parcel" }.take(8)
        assertEquals(
            listOf(
                "Lost Lake Parcel", "Jane Rancher", activity.getString(R.string.feature_query_lat_long), "45.30000°, -111.10000°",
                "Lost Lake Parcel", "owner: Jane Rancher", "Gallatin National Forest", "agency: USFS",
            ),
            overview,
        )
    }
}
