/*
 * Collects content inside a polygon: markups straight from the markup repository, plus IDs of
 * routes that pass a two-stage intersection check, paired into one PropertyContent.
 */
package com.galrotra.galrotra.featurequery.usecase

import com.galrotra.geometry.ONXPolygon
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.featurequery.PropertyContent
import com.usercreatedcontent.domain.extensions.envelope
import com.usercreatedcontent.domain.repository.RouteRepository
import kotlinx.coroutines.flow.firstOrNull

class ContentInsideGeometryUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val routeRepository: RouteRepository
) {
    suspend operator fun invoke(geometry: ONXPolygon): PropertyContent {
        val markups = markupRepository.fetchMarkupsInsideGeometry(geometry)
        val routes: List<String> = intersectingRoutes(geometry)

        return PropertyContent(markups, routes)
    }

    /**
     * Uses only the first emission of all routes; an empty flow yields an empty list.
     */
    private suspend fun intersectingRoutes(geometry: ONXPolygon) = routeRepository.getAllRoutes()
        .firstOrNull()
        ?.filter {
            // Cheap envelope test first; null envelopes drop the route before the exact check.
            it.envelope?.intersects(geometry) == true
        }
        ?.filter {
            routeRepository.doesRouteIntersectGeometry(it.contentItemId, geometry)

        }
        ?.map {
            it.contentItemId
        }.orEmpty()
}
