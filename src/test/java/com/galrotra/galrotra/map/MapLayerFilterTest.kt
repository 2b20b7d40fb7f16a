package com.galrotra.galrotra.map

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.mapbox.layer.Difficulties
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.map.mapbox.ONXMapboxView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor

/** The map-mode trail filters a member ticks reach the map's trail layer, on top of the layer's own filter. */
@RunWith(RobolectricTestRunner::class)
class MapLayerFilterTest {
    @Suppress("UNCHECKED_CAST")
    @Test fun aTickedDifficultyFiltersTheTrailLayer() {
        val main = startSignedIn()
        // The stand-in account server sells no membership, so the member (whose trail filters are open) is made one here.
        (main.viewerRepository.javaClass.getDeclaredField("_subscription").apply { isAccessible = true }
            .get(main.viewerRepository) as MutableStateFlow<Subscription>).value = SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        // The stylesheet's trail layer, with its own filter.
        val own = Expression.eq(Expression.get("data:open"), Expression.literal(true))
        val trails = LineLayer("trails", "trails-source").filter(own)
        map.style!!.addLayer(trails)

        // The member ticks "Easy" on the map-mode filter screen.
        main.setMapModeFilterFragment()
        tap(main, main.getString(R.string.rich_content_difficulty_easy))
        waitFor("the difficulty on the trail layer") { trails.filter.toString().takeIf { "hike_difficulty_display" in it } }
        val filtered = trails.filter!!.toJson()
        assertTrue(filtered, "\"${Difficulties.EASY.value}\"" in filtered && own.toJson() in filtered)
        // No part of it matches nothing (an empty "any"): the easy trails still show.
        assertFalse(filtered, "[\"any\"]" in filtered)
    }
}
