/*
 * Answers backcountry feature queries with no map behind them: point queries return an empty list,
 * and id lookups return null whatever the filter.
 */
package com.galrotra.backcountry.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature

class NoMapBackcountryFeatureQueryPlugin : BackcountryFeatureQueryPlugin {
    override suspend fun queryFeaturesAtPoint(onxPoint: ONXPoint): List<RequestedFeature> =
        emptyList()

    override suspend fun queryPoiById(
        id: String,
        typeFilter: (RequestedFeature) -> Boolean
    ): RequestedFeature? = null
}
