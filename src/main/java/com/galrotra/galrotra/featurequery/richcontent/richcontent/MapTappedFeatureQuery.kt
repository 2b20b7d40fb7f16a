/*
 * Carries a point to FeatureQuerySource; data-class equality and hashing use only onxPoint.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint

internal data class MapTappedFeatureQuery(override val onxPoint: ONXPoint) : FeatureQuerySource(onxPoint)
