/*
 * Queries backcountry tile features at the tap point and passes them to
 * backcountryContentFlowRouter.
 */
package com.galrotra.galrotra.map

import com.galrotra.backcountry.map.plugins.backcountryFeatureQueryPlugin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import kotlin.jvm.internal.Ref

private suspend fun MapMainComponent.handleMapTapPointBackcountryFeatures(
    onxMap: ONXGenericMap,
    featureQuerySource: FeatureQuerySource,
    handled: Ref.BooleanRef
) {
    // The router's Boolean result is written into the shared handled flag, which the caller reads
    // afterwards.
    handled.element = backcountryContentFlowRouter
        .launchFromTileFeatures(onxMap.backcountryFeatureQueryPlugin.queryFeaturesAtPoint(featureQuerySource.onxPoint))
}
