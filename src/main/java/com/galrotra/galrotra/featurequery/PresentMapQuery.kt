package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.overview.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.BeginQueriedMapEvent
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId
import com.galrotra.galrotra.featurequery.richcontent.richcontent.searchTypeMarketingName
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toMarketingOriginName
import com.galrotra.galrotra.map.plugins.galroTraFeatureQueryPlugin
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.layers.LayerInfo

/**
 * Opens the query card for [featureQuerySource]: the map's features at its point go to the feature
 * query state with the point itself, the point is marked on the map and the card shows over it
 * (or, already open, shows the new point). The card's analytics event begins here and ends when
 * the card closes.
 */
internal suspend fun MainActivity.presentMapQuery(featureQuerySource: FeatureQuerySource) {
    val map = mainBinding?.mapView ?: return
    val point = featureQuerySource.onxPoint
    val rendered = map.galroTraFeatureQueryPlugin.queryRenderedFeatures(point)
    val layerInfos = rendered.layerInfoList.filterIsInstance<LayerInfo>()
    featureQueryRepository.setVectorLayerInfos(layerInfos)
    val basics = FeatureQueryBasicData(
        queriedPoint = point,
        currentLocation = map.location.location?.let { ONXPoint(it.latitude, it.longitude) },
        subscriptionType = viewerRepository.subscription.type,
        requestedFragmentType = null,
    )
    featureQueryRepository.setFeatureQueryBasics(basics)
    richContentRepository.setOverviewFragmentArgs(
        OverviewFragmentArgs(
            featureQuerySource = featureQuerySource,
            featureQueryBasicData = basics,
            vectorLayerInfo = layerInfos,
            richContentPlaceModelFromTiles = rendered.richContentPlaceModel,
            envelope = null,
            defaultOverviewTitle = getString(R.string.map_query_dropped_pin),
            defaultOverviewSubtitle = "",
            userIsOffline = false,
            features = rendered.firstFeature,
            backButtonTitle = null,
        )
    )
    // The card's analytics event (queried_map) runs from here until the card closes.
    queriedMapEventManager.beginMapQueryEvent(
        BeginQueriedMapEvent(
            origin = featureQuerySource.toMarketingOriginName(),
            searchType = featureQuerySource.searchTypeMarketingName(),
            latLon = "${point.latitude}, ${point.longitude}",
            zoomLevel = mapRepository.zoomLevel?.level ?: 0.0,
            firstResultName = layerInfos.firstOrNull()?.displayName,
            firstResultType = layerInfos.firstOrNull()?.category?.name,
            contentId = featureQuerySource.richContentId(),
            layers = layerInfos.mapNotNull { it.displayName },
            is3D = mapRepository.isTerrain3d(),
            baseMap = basemapRepository.getCurrentBasemapMarketingString(),
        )
    )
    map.featureQuery.addFeatureQueryLayer()
    map.featureQuery.highlightONXPoint(point)
    if (supportFragmentManager.findFragmentByTag(alternateContentTransactionName(MapQueryContainerFragment::class)) == null) {
        showFragment(MapQueryContainerFragment())
    }
}
