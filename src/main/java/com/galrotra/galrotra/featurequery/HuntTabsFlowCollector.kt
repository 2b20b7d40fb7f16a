/*
 * Turns each combined subscription, layer and search update into tab visibility on the map query
 * pager. A basic subscription removes the hunt unit, content and weather tabs. For other
 * subscriptions, each tab follows the data. Every call passes the negation of the tab's visibility
 * as the removal flag.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.layers.LayerCategory
import com.galrotra.map.layers.LayerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class HuntTabsFlowCollector(private val scope: CoroutineScope, private val fragment: MapQueryFragment): FlowCollector<Triple<Subscription, List<LayerInfo>?, GeoSearchResult>> {
    override suspend fun emit(value: Triple<Subscription, List<LayerInfo>?, GeoSearchResult>) {
        val subscription = value.first
        val layerInfoList = value.second
        val geoSearchResult = value.third
        // Basic subscribers lose all three tabs regardless of the layers or the search result.
        if (subscription.isBasic()) {
            fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.HUNT_UNIT, true)
            fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.CONTENT, true)
            fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.WEATHER, true)
        } else {
            // A null layer list, or one with no HUNT_UNIT category, hides the hunt unit tab; find
            // stops at the first match.
            val huntUnitLayerInfo = layerInfoList?.find { it.category == LayerCategory.HUNT_UNIT }
            val showHuntUnitTab = huntUnitLayerInfo != null
            fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.HUNT_UNIT, !showHuntUnitTab)
            // The content tab stays only when contentCount of the property info is above zero, so
            // a count of zero hides it.
            val contentTabVisible = contentCount(geoSearchResult.propertyInfo) > 0
            fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.CONTENT, !contentTabVisible)
            // For non-basic subscriptions the weather tab is always kept, and its view model is
            // tagged with the map query origin for analytics.
            fragment.addOrRemove(FeatureQueryStatePagerAdapter.FragmentType.WEATHER, false)
            fragment.weatherViewModel.setWeatherOriginData(AnalyticsEvent.WeatherOrigin.MAP_QUERY)
        }
    }
}
