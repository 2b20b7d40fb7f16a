/*
 * Mirrors MapTappedFeatureQuery, but as a separate type its instances never equal those.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.geometry.ONXPoint

internal data class MarkupOpenedFeatureQuery(override val onxPoint: ONXPoint) : FeatureQuerySource(onxPoint)
