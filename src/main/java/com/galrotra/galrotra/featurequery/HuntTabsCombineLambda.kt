/*
 * Packs a subscription, an optional layer list and a geo search result into the single Triple that
 * the hunt-tab collectors consume.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.layers.LayerInfo

class HuntTabsCombineLambda {
    fun invoke(
        subscription: Subscription,
        layerInfoList: List<LayerInfo>?,
        geoSearchResult: GeoSearchResult
    ): Triple<Subscription, List<LayerInfo>?, GeoSearchResult> {
        return Triple(subscription, layerInfoList, geoSearchResult)
    }
}
