/*
 * Builds a DeeplinkFeatureQuery from a deeplink tap and its identifiers, then chooses which
 * MapMainComponent handler receives it.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.featurequery.richcontent.richcontent.DeeplinkFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId

internal suspend fun MapMainComponent.deeplinkQueryTapSelectBlock(
    tapPoint: ONXPoint,
    deeplinkKgId: String,
    deeplinkFeatureId: String,
    deeplinkIdentifiers: List<String>,
    isTrailReports: Boolean
) {
    val featureQuery = DeeplinkFeatureQuery(
        onxPoint = tapPoint,
        kgId = deeplinkKgId,
        richContentId = deeplinkFeatureId,
        identifiers = deeplinkIdentifiers,
        isTrailReports = isTrailReports
    )

    // If richContentId() yields null and the identifier list is empty, nothing specific can be
    // looked up, so the plain tap point is handled instead.
    if (featureQuery.richContentId() == null && featureQuery.identifiers.isEmpty()) {
        handleMapTapPoint(featureQuery)
    } else {
        maybeHandleFeatureQuery(featureQuery)
    }
}
