package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.map.plugins.galroTraFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.layers.LayerInfo

/**
 * Opens the query card for [featureQuerySource]: the map's features at its point go to the feature
 * query state with the point itself, the point is marked on the map and the card shows over it
 * (or, already open, shows the new point).
 */
internal suspend fun MainActivity.presentMapQuery(featureQuerySource: FeatureQuerySource) {
    val map = mainBinding?.mapView ?: return
    val point = featureQuerySource.onxPoint
    val rendered = map.galroTraFeatureQueryPlugin.queryRenderedFeatures(point)
    featureQueryRepository.setVectorLayerInfos(rendered.layerInfoList.filterIsInstance<LayerInfo>())
    featureQueryRepository.setFeatureQueryBasics(
        FeatureQueryBasicData(
            queriedPoint = point,
            currentLocation = map.location.location?.let { ONXPoint(it.latitude, it.longitude) },
            subscriptionType = viewerRepository.subscription.type,
            requestedFragmentType = null,
        )
    )
    map.featureQuery.addFeatureQueryLayer()
    map.featureQuery.highlightONXPoint(point)
    if (supportFragmentManager.findFragmentByTag(alternateContentTransactionName(MapQueryContainerFragment::class)) == null) {
        showFragment(MapQueryContainerFragment())
    }
}
