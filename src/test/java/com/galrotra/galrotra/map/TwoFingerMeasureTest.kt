/*
 * Drives two-finger measuring by sending hand-built MotionEvents to the Mapbox view and reading
 * back the "sketchLine" source. touch builds one multi-pointer event and sketchFeatures parses the
 * source. The test holds the fingers for 600 ms and expects a two-point line, then lifts them and
 * expects the source to be empty after 1100 ms.
 */
package com.galrotra.galrotra.map

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.map.mapbox.ONXMapboxView
import com.google.gson.JsonParser
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Two fingers held still on the map for half a second measure between them; the line goes a second after they lift. */
@RunWith(RobolectricTestRunner::class)
class TwoFingerMeasureTest {

    /**
     * Each pointer's id is its index in points. Down time and event time are both now, and the
     * trailing arguments (meta state through flags) are zero, apart from x and y precision of 1.
     */
    private fun touch(map: ONXMapboxView, action: Int, vararg points: Pair<Float, Float>) {
        val properties = points.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f } }
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, points.size, properties.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0)
        map.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun sketchFeatures(map: ONXMapboxView) =
        JsonParser.parseString((map.style?.getStyleSource("sketchLine") as GeoJsonSource).data).asJsonObject.getAsJsonArray("features")

    @Test fun twoFingersHeldOnTheMapMeasureTheDistanceBetweenThem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s of wall-clock time without asserting, so a map that is never ready
        // only shows up as a failure in the later steps.
        while (!main.mapRepository.mapReady.value && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        // The pointer-index bits carry index 1: the second finger goes down while the first is
        // counted as already held, and no separate ACTION_DOWN is sent.
        touch(map, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f to 100f, 300f to 400f)
        // 600 ms passes the half-second hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val line = sketchFeatures(map).map { it.asJsonObject.getAsJsonObject("geometry") }.first { it.get("type").asString == "LineString" }
        assertEquals(2, line.getAsJsonArray("coordinates").size())

        // 1100 ms passes the one-second delay before the line is cleared.
        touch(map, MotionEvent.ACTION_UP, 100f to 100f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(sketchFeatures(map).isEmpty)
    }
}
