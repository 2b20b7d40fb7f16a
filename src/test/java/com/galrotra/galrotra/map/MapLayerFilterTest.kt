package com.galrotra.galrotra.map

import android.os.Looper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.mapbox.layer.Difficulties
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.map.MapMode
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.waitFor
import java.time.Duration

/** The map-mode trail filters in force reach the map's trail layer, on top of the layer's own filter. */
@RunWith(RobolectricTestRunner::class)
class MapLayerFilterTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    private fun until(what: String, condition: () -> Boolean) = waitFor(what) { true.takeIf { condition() } }

    @Test fun aFilterChangeFiltersTheTrailLayer() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = activity.richContentRepository
        until("the map mode's start") { repository.mapModeFilterConfig.value != null }
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        // The stylesheet's trail layer, with its own filter.
        val own = Expression.eq(Expression.get("data:open"), Expression.literal(true))
        val trails = LineLayer("trails", "trails-source").filter(own)
        map.style!!.addLayer(trails)

        // A paid member ticks "Easy" on the filter screen: its view model saves this config.
        runBlocking { repository.saveCurrentMapMode(MapModeFilterConfig(MapMode.DIRT, difficulty = listOf(Difficulties.EASY.value))) }
        until("the difficulty on the trail layer") { "hike_difficulty_display" in trails.filter.toString() }
        val filtered = trails.filter.toString()
        assertTrue(filtered, "\"${Difficulties.EASY.value}\"" in filtered && own.toJson() in filtered)

        // With no difficulty chosen the layer is no longer narrowed to one, and keeps its own filter.
        runBlocking { repository.saveCurrentMapMode(MapModeFilterConfig(MapMode.DIRT)) }
        until("the difficulty gone") { "hike_difficulty_display" !in trails.filter.toString() }
        assertTrue(own.toJson() in trails.filter.toString())
        assertFalse("data:length" in trails.filter.toString())
    }
}
