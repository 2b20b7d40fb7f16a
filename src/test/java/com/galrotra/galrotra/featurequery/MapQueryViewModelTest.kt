/*
 * Holds two tests. The first draws a labelled fill box on the opened map, taps inside it and
 * checks that the activity-scoped MapQueryViewModel holds the feature and point; it then backs out
 * of the card and finds the QueriedMap event among the debug overlay's recorded analytics. The
 * second builds Geobuf bytes field by field with CodedOutputStream, parses them as Route.Data and
 * decodes the line.
 */
package com.galrotra.galrotra.featurequery

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.decodeToMapboxFeatureCollection
import com.galrotra.galrotra.proto.routes.Route
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import com.mapbox.geojson.LineString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import java.io.ByteArrayOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.waitFor
import java.time.Duration

/**
 * The query card reads the tapped feature through MapQueryViewModel, and the tabs it shows are
 * reported: closing the card sends the queried_map event with them.
 */
@RunWith(RobolectricTestRunner::class)
class MapQueryViewModelTest {

    @Test fun tappedFeatureShowsOnTheCardAndItsViewedTabIsReported() {
        val (activity, map) = openMap()
        map.fillBox("test-trailheads", -110.51, 44.59, -110.49, 44.61, "label" to "Lamar Trailhead")

        map.tapAt(-110.5, 44.6)

        // The card fragment's tag, used after the first back to see whether the card is still
        // present.
        val tag = activity.alternateContentTransactionName(MapQueryContainerFragment::class)
        activity.cardTexts("card showing the trailhead") { "Lamar Trailhead" in it }
        val viewModel = ViewModelProvider(activity)[MapQueryViewModel::class.java]
        assertEquals("Lamar Trailhead", viewModel.getVectorLayerInfos().value!!.single().displayName)
        assertEquals(44.6, viewModel.getBasicData().value!!.queriedPoint.latitude, 1e-4)

        // Back hides the card, and back again closes it.
        activity.onBackPressedDispatcher.onBackPressed()
        // Runs main-looper tasks due within 10 ms, so the first back has taken effect before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // A second back is sent only when the card survived the first, so either closing path ends
        // with the card gone.
        if (activity.supportFragmentManager.findFragmentByTag(tag) != null) activity.onBackPressedDispatcher.onBackPressed()

        val overlay = ViewModelProvider(activity)[EventDebugOverlayViewModel::class.java]
        val event = waitFor("queried_map event") {
            overlay.analyticsEvents.value.map { it.first }.firstOrNull { it is AnalyticsEvent.QueriedMap }
        }
        assertEquals("map tap", event.properties["origin"])
        assertEquals("Lamar Trailhead", event.properties["first_result_name"])
        // Only the overview tab was seen, so tabs_viewed holds just its label.
        assertEquals(activity.getString(R.string.map_query_tab_overview), event.properties["tabs_viewed"])
    }

    /** A route's geometry arrives as Geobuf (Route.Data): delta-encoded, packed coordinates at the data's precision. */
    @Test fun routeGeobufDecodesToItsLine() {
        fun message(write: CodedOutputStream.() -> Unit): ByteArray {
            val bytes = ByteArrayOutputStream()
            // Without flush the bytes stay in the stream's own buffer and the array comes back
            // short.
            CodedOutputStream.newInstance(bytes).apply(write).flush()
            return bytes.toByteArray()
        }
        fun CodedOutputStream.bytesField(field: Int, value: ByteArray) = writeByteArray(field, value)
        // LINESTRING (type 2), points (-110.5, 44.6) and (-110.4, 44.7) at precision 1: -1105,446 then deltas 1,1.
        val coords = message { listOf(-1105L, 446L, 1L, 1L).forEach { writeSInt64NoTag(it) } }
        val geometry = message { writeEnum(1, 2); bytesField(3, coords) }
        val data = message {
            // Precision 1 means coordinates are scaled by ten, so -1105 becomes -110.5.
            writeUInt32(3, 1)
            bytesField(4, message { bytesField(1, message { bytesField(1, geometry) }) })
        }

        val route = Route.Data.parseFrom(data)
        // Each delta adds to the previous point: -1105+1 and 446+1 give -1104,447, that is -110.4,
        // 44.7.
        val line = route.featureCollection.decodeToMapboxFeatureCollection(route.precision, 2).features()!!.single().geometry() as LineString

        assertEquals(listOf(-110.5 to 44.6, -110.4 to 44.7), line.coordinates().map { it.longitude() to it.latitude() })
        // Cutting the last two bytes leaves a length-delimited field shorter than its declared
        // length, so parsing fails.
        assertThrows(InvalidProtocolBufferException::class.java) { Route.Data.parseFrom(data.copyOf(data.size - 2)) }
    }
}
