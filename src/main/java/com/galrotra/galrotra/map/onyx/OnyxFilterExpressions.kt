package com.galrotra.galrotra.map.onyx

import com.galrotra.map.onyx.plugins.OnyxLayerFilterProvider
import com.galrotra.map.plugins.MapFilterConfig
import com.galrotra.galrotra.map.onyx.layer.onyxFilterExpression
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.onyx.api.data.filter.FilterNode
import com.galrotra.onyx.api.data.filter.allOf

/**
 * An Onyx implementation of [OnyxLayerFilterProvider]. This class
 * uses the filters a user has defined in the UI and pre-calculates
 * the onyx filters used for each layer.
 */
class OnyxFilterExpressions : OnyxLayerFilterProvider {
    /**
     * Keyed by filterable layer id. Every id is rebuilt from the config on each
     * configureLayerExpressions call.
     */
    private val userConfiguredFilterExpression = mutableMapOf<String, FilterNode>()
    /**
     * Holds the first filter seen for each layer, so user filters combine with it rather than with
     * an earlier combined result. A stored null means the layer had no filter.
     */
    private val originalFilterSetting = mutableMapOf<String, FilterNode?>()

    override fun configureLayerExpressions(filterConfig: MapFilterConfig) {
        VariantConfigContract.config.filterableLayers().forEach { layerId ->
            userConfiguredFilterExpression[layerId] = onyxFilterExpression(layerId, filterConfig)
        }
    }

    override fun filterForLayer(layerId: String, currentFilter: FilterNode?): FilterNode? {
        // containsKey is used instead of get, so a recorded null is never overwritten by a later
        // filter.
        if (!originalFilterSetting.containsKey(layerId)) {
            originalFilterSetting[layerId] = currentFilter
        }
        return if (VariantConfigContract.config.isAFilterableLayer(layerId)) {
            /*
             * We assume that native layers only inherit the 'parent' filter.
             * For example "public-lands-data$1" uses the filter for "public-lands-data"
             */
            val prefix = layerId.substringBefore('$')
            // If there is no user expression for the prefix, the result is null.
            userConfiguredFilterExpression[prefix]?.let {
                // A filter of null means show all
                allOf(it, originalFilterSetting[layerId])
            }
        } else {
            null
        }
    }
}
