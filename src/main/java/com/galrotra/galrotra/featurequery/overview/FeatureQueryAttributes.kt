/*
 * Groups the layer info of a queried map feature into a closed set of four kinds, each holding a
 * first layer and the remaining layers that QueryAttributes declares. Only the hunt kind adds a
 * separate hunt layer and gives every field a default, so it can be built with no arguments.
 */
package com.galrotra.galrotra.featurequery.overview

import com.galrotra.map.layers.LayerInfo

sealed class FeatureQueryAttributes : QueryAttributes {
    data class BackcountryFeatureAttributes(
        override val firstLayerInfo: LayerInfo?,
        override val remainingLayerInfo: List<LayerInfo>
    ) : FeatureQueryAttributes()

    data class OffRoadFeatureAttributes(
        override val firstLayerInfo: LayerInfo?,
        override val remainingLayerInfo: List<LayerInfo>
    ) : FeatureQueryAttributes()

    data class FishFeatureAttributes(
        override val firstLayerInfo: LayerInfo?,
        override val remainingLayerInfo: List<LayerInfo>
    ) : FeatureQueryAttributes()

    data class HuntFeatureAttributes(
        override val firstLayerInfo: LayerInfo? = null,
        override val remainingLayerInfo: List<LayerInfo> = emptyList(),
        val huntLayerInfo: LayerInfo? = null
    ) : FeatureQueryAttributes()
}
