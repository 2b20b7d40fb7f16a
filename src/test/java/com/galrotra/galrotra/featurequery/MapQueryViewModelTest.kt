package com.galrotra.galrotra.featurequery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.decodeToMapboxFeatureCollection
import com.galrotra.galrotra.proto.routes.Route
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import java.io.ByteArrayOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The query card reads the tapped feature through MapQueryViewModel, and the tabs it shows are
 * reported: closing the card sends the queried_map event with them.
 */
@RunWith(RobolectricTestRunner::class)
class MapQueryViewModelTest {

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

    @Test fun tappedFeatureShowsOnTheCardAndItsViewedTabIsReported() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        val ring = listOf(
            Point.fromLngLat(-110.51, 44.59), Point.fromLngLat(-110.49, 44.59), Point.fromLngLat(-110.49, 44.61),
            Point.fromLngLat(-110.51, 44.61), Point.fromLngLat(-110.51, 44.59),
        )
        val trailhead = Feature.fromGeometry(Polygon.fromLngLats(listOf(ring))).apply { addStringProperty("label", "Lamar Trailhead") }
        map.style!!.addSource(GeoJsonSource.Builder("test-trailheads").data(trailhead.toJson()).build())
        map.style!!.addLayer(FillLayer("test-trailheads-fill", "test-trailheads"))

        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }

        val tag = activity.alternateContentTransactionName(MapQueryContainerFragment::class)
        await("card showing the trailhead") {
            texts(activity.supportFragmentManager.findFragmentByTag(tag)?.view).takeIf { "Lamar Trailhead" in it }
        }
        val viewModel = ViewModelProvider(activity)[MapQueryViewModel::class.java]
        assertEquals("Lamar Trailhead", viewModel.getVectorLayerInfos().value!!.single().displayName)
        assertEquals(44.6, viewModel.getBasicData().value!!.queriedPoint.latitude, 1e-4)

        // Back hides the card, and back again closes it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        if (activity.supportFragmentManager.findFragmentByTag(tag) != null) activity.onBackPressedDispatcher.onBackPressed()

        val overlay = ViewModelProvider(activity)[EventDebugOverlayViewModel::class.java]
        val event = await("queried_map event") {
            overlay.analyticsEvents.value.map { it.first }.firstOrNull { it is AnalyticsEvent.QueriedMap }
        }
        assertEquals("map tap", event.properties["origin"])
        assertEquals("Lamar Trailhead", event.properties["first_result_name"])
        assertEquals(activity.getString(R.string.map_query_tab_overview), event.properties["tabs_viewed"])
    }

    /** A route's geometry arrives as Geobuf (Route.Data): delta-encoded, packed coordinates at the data's precision. */
    @Test fun routeGeobufDecodesToItsLine() {
        fun message(write: CodedOutputStream.() -> Unit): ByteArray {
            val bytes = ByteArrayOutputStream()
            CodedOutputStream.newInstance(bytes).apply(write).flush()
            return bytes.toByteArray()
        }
        fun CodedOutputStream.bytesField(field: Int, value: ByteArray) = writeByteArray(field, value)
        // LINESTRING (type 2), points (-110.5, 44.6) and (-110.4, 44.7) at precision 1: -1105,446 then deltas 1,1.
        val coords = message { listOf(-1105L, 446L, 1L, 1L).forEach { writeSInt64NoTag(it) } }
        val geometry = message { writeEnum(1, 2); bytesField(3, coords) }
        val data = message {
            writeUInt32(3, 1)
            bytesField(4, message { bytesField(1, message { bytesField(1, geometry) }) })
        }

        val route = Route.Data.parseFrom(data)
        val line = route.featureCollection.decodeToMapboxFeatureCollection(route.precision, 2).features()!!.single().geometry() as LineString

        assertEquals(listOf(-110.5 to 44.6, -110.4 to 44.7), line.coordinates().map { it.longitude() to it.latitude() })
        assertThrows(InvalidProtocolBufferException::class.java) { Route.Data.parseFrom(data.copyOf(data.size - 2)) }
    }
}
