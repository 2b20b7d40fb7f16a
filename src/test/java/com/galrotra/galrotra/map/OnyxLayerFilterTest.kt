package com.galrotra.galrotra.map

import com.galrotra.galrotra.map.mapbox.layer.Difficulties
import com.galrotra.galrotra.map.onyx.OnyxFilterExpressions
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.toGenericFilterConfig
import com.galrotra.map.MapMode
import com.galrotra.onyx.api.data.filter.allOf
import com.galrotra.onyx.api.data.filter.toJson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Onyx map's trail filters: the same map-mode config narrows the renderer's filterable layers. */
class OnyxLayerFilterTest {
    private val own = allOf { property("open").isTrue() }

    @Test fun aModesDifficultyNarrowsItsTrailLayersOnly() {
        val filters = OnyxFilterExpressions()
        filters.configureLayerExpressions(
            MapModeFilterConfig(MapMode.MTB, difficulty = listOf(Difficulties.EASY.value)).toGenericFilterConfig(),
        )
        // A layer the renderer split off "trails" takes the trail filters, on top of its own filter.
        val filtered = filters.filterForLayer("trails\$1", own)!!.toJson()
        assertTrue(filtered, "data:bike_difficulty" in filtered && Difficulties.EASY.value in filtered && "open" in filtered)
        assertFalse(filtered, "hike_difficulty_display" in filtered)
        // A layer no map mode filters keeps its own filter.
        assertNull(filters.filterForLayer("contours", own))
    }
}
