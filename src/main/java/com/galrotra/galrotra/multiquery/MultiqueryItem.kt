/*
 * Holds the optional route previews, markup, feature, length and elevation data for one entry;
 * every field defaults to null, so callers set only what applies.
 */
package com.galrotra.galrotra.multiquery

import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.markups.data.entity.Markup

data class MultiqueryItem(
    val summerRoutePreviewData: ActivityDetailsRoutePreviewData? = null,
    val skiRoutePreviewData: SkiTourRoutePreviewData? = null,
    val markup: Markup? = null,
    val feature: RequestedFeature? = null,
    val length: MultiqueryDistanceItem? = null,
    val elevationGain: MultiqueryElevationItem? = null
)
