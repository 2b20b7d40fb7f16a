/*
 * Bundles layer info, an optional rich-content place model and a list of feature queries; each
 * field defaults to an empty list or null.
 */
package com.galrotra.galrotra.map

import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.layers.QueryableLayerInfo

data class RenderedFeatures(
    val layerInfoList: List<QueryableLayerInfo> = listOf(),
    val richContentPlaceModel: RichContentPlaceDomain? = null,
    val firstFeature: List<FeatureQuery> = listOf(),
)
