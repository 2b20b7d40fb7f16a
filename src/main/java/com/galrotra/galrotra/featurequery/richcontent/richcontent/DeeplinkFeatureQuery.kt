/*
 * Holds the point, optional kgId and richContentId, identifiers and trail-reports flag for a
 * deep-linked query.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint

data class DeeplinkFeatureQuery(
    override val onxPoint: ONXPoint,
    val kgId: String?,
    val richContentId: String?,
    val identifiers: List<String>,
    val isTrailReports: Boolean
) : FeatureQuerySource(onxPoint)
