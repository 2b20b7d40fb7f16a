package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint

/**
 * @property origin Indicates where the Discover data came from.
 */
data class DiscoverPickedFeatureQuery(
    val richContentId: String?,
    val omitPrivateParcels: Boolean,

    override val onxPoint: ONXPoint,
    val kgId: String?,
    val identifiers: List<String>?,
    val typename: String?,
    val basicTrailId: String?,
    val previousFeatureName: String?,
    val origin: FeatureQueryDiscoverOrigin,
    val originContentType: String?,
) : FeatureQuerySource(onxPoint) // ktlint-disable parameter-list-wrapping
