/*
 * Bundles what the overview screen opens with: query source and basic data, vector layer info,
 * optional tile-derived rich content and envelope, fallback title and subtitle, an offline flag,
 * the queried features and an optional back-button title.
 */
package com.galrotra.galrotra.featurequery.overview

import androidx.annotation.Keep
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.layers.LayerInfo
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource

/**
 * The androidx Keep annotation makes code shrinking keep this class and its members under their
 * names.
 */
@Keep
data class OverviewFragmentArgs(
    val featureQuerySource: FeatureQuerySource,
    val featureQueryBasicData: FeatureQueryBasicData,
    val vectorLayerInfo: List<LayerInfo>,
    val richContentPlaceModelFromTiles: RichContentPlaceDomain?,
    val envelope: ONXEnvelope?,
    val defaultOverviewTitle: String,
    val defaultOverviewSubtitle: String,
    val userIsOffline: Boolean,
    val features: List<FeatureQuery>,
    val backButtonTitle: String?,
)
