package com.galrotra.galrotra.featurequery.overview

import com.galrotra.map.layers.LayerInfo

/** What the overview shows of a query's layers: the first layer found and the rest. */
interface QueryAttributes {
    val firstLayerInfo: LayerInfo?
    val remainingLayerInfo: List<LayerInfo>
}
