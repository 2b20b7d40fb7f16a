/*
 * Builds the hike, bike and snow promoted-group queries from three private helpers, each capped at
 * GROUP_LIMIT results. promotion filters by the group's type and location filters by the envelope
 * or, without one, a radius around the coordinate. length adds a length bound only for the Short
 * and Long groups. The snow query takes no length filter at all, so its short and long groups
 * differ only by promotion reason.
 */
package com.galrotra.galrotra.map

import com.apollographql.apollo.api.Optional
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.supergraph.PromotedBikeRoutesGroupQuery
import com.galrotra.supergraph.PromotedHikeRoutesGroupQuery
import com.galrotra.supergraph.PromotedSnowRoutesGroupQuery
import com.galrotra.supergraph.type.BikeRouteFilter
import com.galrotra.supergraph.type.Bounds
import com.galrotra.supergraph.type.FloatFilter
import com.galrotra.supergraph.type.HikeRouteFilter
import com.galrotra.supergraph.type.LocationFilter
import com.galrotra.supergraph.type.Near
import com.galrotra.supergraph.type.RoutePromotionReasonsFilter
import com.galrotra.supergraph.type.SnowRouteFilter

// The Discover card's promoted route groups as supergraph queries: the group's promotion reason, within the searched
// envelope (or near the map's centre), and for the short and long groups the length their subtitles state (hikes under or
// over 5 miles, rides under or over 10 miles).

private const val GROUP_LIMIT = 20
/**
 * A radius of 50 km around the coordinate, used only when no envelope is passed.
 */
private const val NEAR_METERS = 50_000.0
/**
 * 5 miles × 1,609.344 m = 8,046.72 m.
 */
private const val HIKE_LENGTH_METERS = 8_046.72
/**
 * 10 miles × 1,609.344 m = 16,093.44 m.
 */
private const val BIKE_LENGTH_METERS = 16_093.44

/**
 * When an envelope is given, the coordinate is ignored. Example: lowerLeft (40, −106) and
 * upperRight (41, −105) give left −106, right −105, top 41, bottom 40.
 */
private fun location(coordinate: ONXPoint, envelope: ONXEnvelope?): LocationFilter = if (envelope != null) {
    LocationFilter(
        withinBounds = Optional.present(
            Bounds(
                left = envelope.lowerLeft.longitude,
                right = envelope.upperRight.longitude,
                top = envelope.upperRight.latitude,
                bottom = envelope.lowerLeft.latitude,
            ),
        ),
    )
} else {
    // Near takes latitude first, then longitude, then the radius in meters.
    LocationFilter(near = Optional.present(Near(coordinate.latitude, coordinate.longitude, NEAR_METERS)))
}

/**
 * Asks for routes whose promotion reasons contain the group's type, so the Short and Long groups
 * also need their type set.
 */
private fun promotion(group: DiscoverPromotedRouteGroup) = RoutePromotionReasonsFilter(contains = Optional.present(group.type))

/**
 * Both bounds are strict: a hike of exactly 8,046.72 m falls in neither the short nor the long
 * group. Any other group returns null, meaning no length bound.
 */
private fun length(group: DiscoverPromotedRouteGroup, meters: Double): FloatFilter? = when (group) {
    DiscoverPromotedRouteGroup.Short -> FloatFilter(lt = Optional.present(meters))
    DiscoverPromotedRouteGroup.Long -> FloatFilter(gt = Optional.present(meters))
    else -> null
}

/**
 * presentIfNotNull makes a null length absent, so the query sends no length filter for groups
 * other than Short and Long.
 */
fun buildHikeRouteSingleGroupQuery(group: DiscoverPromotedRouteGroup, coordinate: ONXPoint, envelope: ONXEnvelope?) =
    PromotedHikeRoutesGroupQuery(
        hikeFilter = Optional.present(
            HikeRouteFilter(
                promotionReasons = Optional.present(promotion(group)),
                location = Optional.present(location(coordinate, envelope)),
                length = Optional.presentIfNotNull(length(group, HIKE_LENGTH_METERS)),
            ),
        ),
        limit = Optional.present(GROUP_LIMIT),
    )

fun buildBikeRouteSingleGroupQuery(group: DiscoverPromotedRouteGroup, coordinate: ONXPoint, envelope: ONXEnvelope?) =
    PromotedBikeRoutesGroupQuery(
        bikeFilter = Optional.present(
            BikeRouteFilter(
                promotionReasons = Optional.present(promotion(group)),
                location = Optional.present(location(coordinate, envelope)),
                length = Optional.presentIfNotNull(length(group, BIKE_LENGTH_METERS)),
            ),
        ),
        limit = Optional.present(GROUP_LIMIT),
    )

/**
 * Has no length argument: SnowRouteFilter is built without one.
 */
fun buildSnowRouteSingleGroupQuery(group: DiscoverPromotedRouteGroup, coordinate: ONXPoint, envelope: ONXEnvelope?) =
    PromotedSnowRoutesGroupQuery(
        snowFilter = Optional.present(
            SnowRouteFilter(
                promotionReasons = Optional.present(promotion(group)),
                location = Optional.present(location(coordinate, envelope)),
            ),
        ),
        limit = Optional.present(GROUP_LIMIT),
    )
