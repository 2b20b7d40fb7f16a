package com.galrotra.map.plugins

/**
 * Lets an active layer apply filter/expression rules to its layers.
 */
interface ActiveLayerFilter {
    /**
     * Configure layer expressions based on the provided filter config.
     */
    fun configureLayerExpressions(filterConfig: MapFilterConfig)
}
