/*
 * Fetches rich content place previews from the supergraph on behalf of RichContentRepository. A
 * point and radius, or a bounding box, each become a Filter for one shared query helper. That
 * helper waits for the repository's initialization first and turns failures into an empty list.
 * The Discover grouping picks promoted route groups by the current map mode and fetches each in
 * turn.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.data.richcontent.RichContentPlaceDomain
import com.galrotra.data.richcontent.mapper.toDomain
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.supergraph.PreviewsByCategoryQuery
import com.galrotra.supergraph.type.Bounds
import com.galrotra.supergraph.type.Filter
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.RadiusInput
import timber.log.Timber

/** How far around a point the Discover card looks for places. */
private const val PLACES_RADIUS_METERS = 50_000.0

/** The rich content places matching [filter] (previews), at most [limit]; none when the query fails. */
internal suspend fun RichContentRepository.fetchRichContentPreviews(filter: Filter, limit: Int): List<RichContentPlaceDomain> {
    // Suspends until initializationComplete is completed, so no query runs before the repository
    // has finished starting up.
    initializationComplete.await()
    return try {
        graphQLClient.query(PreviewsByCategoryQuery(filter, limit = Optional.present(limit))).execute().dataOrThrow()
            .places.map { it.richContentPlacePreview.toDomain() }
    } catch (e: Throwable) {
        // The rethrow check runs before logging, so whatever it rethrows skips the empty-list
        // fallback below.
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        emptyList()
    }
}

/**
 * The point becomes the centre of a radius filter of PLACES_RADIUS_METERS, that is 50 km, with
 * latitude passed before longitude.
 */
internal suspend fun RichContentRepository.fetchRichContentPlacesNear(point: ONXPoint, limit: Int): List<RichContentPlaceDomain> =
    fetchRichContentPreviews(
        Filter(withinRadius = Optional.present(RadiusInput(PointInput(point.latitude, point.longitude), PLACES_RADIUS_METERS))),
        limit,
    )

/**
 * The box's four edges pass unchanged into the Bounds filter.
 */
internal suspend fun RichContentRepository.fetchRichContentPlacesWithin(bbox: ONXBoundingBox, limit: Int): List<RichContentPlaceDomain> =
    fetchRichContentPreviews(
        Filter(withinBounds = Optional.present(Bounds(left = bbox.left, right = bbox.right, top = bbox.top, bottom = bbox.bottom))),
        limit,
    )

/** The promoted route groups of the current map mode, each with its routes around [point]; groups without routes are left out. */
internal suspend fun RichContentRepository.fetchGroupedDiscoverRoutes(point: ONXPoint): Map<DiscoverPromotedRouteGroup, List<RichContentPlaceDomain>> {
    // CLIMB, or no known mode (null while the state is not Known), yields no groups, so the result
    // is an empty map and no query is sent.
    val groups = when (getCurrentModeOrNull()) {
        MapMode.DIRT, MapMode.MTB -> listOf(DiscoverPromotedRouteGroup.Classic, DiscoverPromotedRouteGroup.Short, DiscoverPromotedRouteGroup.Long)
        MapMode.SNOW -> listOf(DiscoverPromotedRouteGroup.Classic, DiscoverPromotedRouteGroup.LightTour)
        MapMode.CLIMB, null -> emptyList()
    }
    // associateWith fetches each group one after another, and the null envelope makes each search
    // around point. For example, in SNOW with routes only for Classic, the map holds just Classic.
    return groups.associateWith { fetchSingleDiscoverGroup(it to null, point) }.filterValues { it.isNotEmpty() }
}
