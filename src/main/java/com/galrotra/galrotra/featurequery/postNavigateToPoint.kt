/*
 * Starts navigation from the query card to the queried point or to the rich-content points, and
 * emits navigation info when navigation fails.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.common.geometry.encodePolyline
import com.galrotra.geometry.ONXLineString
import com.galrotra.map.NavigateToOrigin
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCaseResult

suspend fun MapQueryContainerViewModel.postNavigateToPoint(isRichContent: Boolean) {
    // Plain results give one point, or no point if basic data or its queried point is null; rich
    // content supplies its own point list.
    val coordinates =
        if (!isRichContent) listOfNotNull(basicData.value?.queriedPoint)
        else getRichContentPoints()
    val precomputedPolyline = if (!isRichContent) null else ONXLineString(coordinates).encodePolyline()
    // With no points, neither the navigation call nor any emission happens.
    if (coordinates.isEmpty()) return

    when (
        val result = navigateToHereUseCase(
            destinationPoints = coordinates,
            origin = NavigateToOrigin.QUERY_CARD,
            layerInfo = vectorLayerInfos.value,
            featureQuerySource = overviewFragmentArgs.value?.featureQuerySource,
            richContentPolyline = precomputedPolyline
        )
    ) {
        is NavigateToHereUseCaseResult.Failure -> _navigateToPoint.emit(result.navigationInfo)
        // Success needs nothing further here; only failure emits.
        NavigateToHereUseCaseResult.Success -> Unit
    }
}
