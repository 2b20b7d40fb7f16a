/*
 * Joins user-chosen filter expressions with each map layer's own filter. configureLayerExpressions
 * must run first, building one expression per filterable layer id from a MapFilterConfig;
 * filterForLayer then ANDs it with the layer's first-seen filter, and returns null when no user
 * expression applies.
 */
package com.galrotra.galrotra.map.mapboxnext

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.galrotra.map.mapbox.layers.MbLayerFilterProvider
import com.galrotra.map.plugins.MapFilterConfig
import com.galrotra.galrotra.map.mapbox.layer.debugLog
import com.galrotra.galrotra.map.mapbox.layer.mbFilterExpression
import com.galrotra.galrotra.variantconfig.VariantConfigContract

class MapboxFilterExpressions : MbLayerFilterProvider {

    var userConfiguredFilterExpression : MutableMap<String, Expression?> = mutableMapOf()
    val originalMapFilterSetting : MutableMap<String, Expression?> = mutableMapOf()

    override fun configureLayerExpressions(filterConfig: MapFilterConfig) {
        VariantConfigContract.config.filterableLayers().forEach {
            val filterExpression = mbFilterExpression(it, filterConfig)
            filterExpression.debugLog(it)
            userConfiguredFilterExpression[it] = filterExpression
        }
    }


    override fun filterForLayer(layerId : String, currentExpression: Expression?) : Expression?{
        // Remember the layer's own filter the first time it is seen
        if(originalMapFilterSetting[layerId] == null)
            // Kept once per layer, so later calls AND with the initial filter rather than a
            // previously combined one.
            originalMapFilterSetting[layerId] = currentExpression ?: Expression.all()

        return if(VariantConfigContract.config.isAFilterableLayer(layerId)) {
            (userConfiguredFilterExpression[layerId.substringBefore('$')] ?: return null).run {
                Expression.all(this, originalMapFilterSetting[layerId] ?: Expression.all())
            }

        } else {
            null
        }
    }
}
