/*
 * Plain JVM tests, with no Android runner, of the filter screen's state functions. Each builds
 * DIRT's state with initialState from optional saved data, a subscription and optionally the
 * layers in force. It may toggle a filter with withToggledGroupFilter, then turns the items back
 * into a MapModeFilterConfig and compares fields.
 */
package com.galrotra.galrotra.mapmode

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.R
import com.galrotra.galrotra.map.mapbox.layer.Difficulties
import com.galrotra.galrotra.mapmode.savedfilters.MapModeFilterConfigSaveData
import com.galrotra.galrotra.variantconfig.VariantConfigContract.LayerType
import com.galrotra.map.MapMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The map-mode filter screen's rules: the paid trail filters, and the saved choices it starts from. */
class MapModeFilterStateTest {
    private val paid = SubscriptionImpl.Builder(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM)).build()

    /**
     * Starts with no saved data, toggles Easy in the difficulty group and converts the result back
     * into a config, so only the subscription varies between calls.
     */
    private fun tickEasy(subscription: Subscription): MapModeFilterConfig =
        initialState(null, MapMode.DIRT, subscription = subscription)
            .withToggledGroupFilter(R.string.map_mode_difficulty_filter_group_title, R.string.rich_content_difficulty_easy)
            .modeFilterItems.toMapModeFilterConfig(MapMode.DIRT)

    @Test fun onlyAPaidMembersDifficultyFilters() {
        // For a basic subscription the toggle leaves difficulty null, not an empty list.
        assertNull(tickEasy(SubscriptionImpl.Builder(Subscription.Type.BASIC).build()).difficulty)
        assertEquals(listOf(Difficulties.EASY.value), tickEasy(paid).difficulty)
    }

    @Test fun savedLayerChoicesWinOverTheLayersInForce() {
        // Saved data turns PRIVATE_LAND on and MY_CONTENT off, while the map below reports
        // MY_CONTENT as on.
        val saved = MapModeFilterConfigSaveData(
            config = listOf(MapModeFilterConfig(MapMode.DIRT, onLayers = listOf(LayerType.PRIVATE_LAND), offLayers = listOf(LayerType.MY_CONTENT))),
        )
        val config = initialState(saved, MapMode.DIRT, subscription = paid, mapLayers = mapOf(LayerType.MY_CONTENT.name to true))
            .modeFilterItems.toMapModeFilterConfig(MapMode.DIRT)
        assertEquals(listOf(LayerType.PRIVATE_LAND), config.onLayers)
        // The saved off choice wins over the map's on state.
        assertEquals(true, LayerType.MY_CONTENT in config.offLayers)
    }

    @Test fun activitiesSavedAllOffStayOff() {
        // The default on-activities are read first, so the saved data below turns off every one of
        // them.
        val all = initialState(null, MapMode.DIRT, subscription = paid).modeFilterItems.toMapModeFilterConfig(MapMode.DIRT).onActivities
        val saved = MapModeFilterConfigSaveData(config = listOf(MapModeFilterConfig(MapMode.DIRT, offActivities = all)))
        val config = initialState(saved, MapMode.DIRT, subscription = paid).modeFilterItems.toMapModeFilterConfig(MapMode.DIRT)
        // Guards against an empty default list, which would let the empty result pass trivially.
        assertEquals(true, all.isNotEmpty())
        assertEquals(emptyList<Any>(), config.onActivities)
    }
}
