/*
 * Defines callbacks from a query card for reporting errors in the layer data at a point and for
 * saving a point offline. The save callback carries the analytics origin and an optional content
 * type that defaults to null.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.layers.LayerInfo
import java.util.ArrayList

interface QueryCardInteractionListener {
    fun onReportError(
        layerInfos: ArrayList<LayerInfo>,
        point: ONXPoint,
    )

    fun onSaveOffline(
        point: ONXPoint,
        origin: AnalyticsEvent.MarketingOrigin,
        contentType: String? = null,
    )
}
