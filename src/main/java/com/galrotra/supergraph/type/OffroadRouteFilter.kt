/*
 * Holds one set of route filter criteria as an immutable value; every criterion is wrapped in
 * Apollo's Optional, so a caller sets only the criteria it needs and leaves the rest absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional

/**
 * Every property defaults to Optional.absent(), which means "not set" and is distinct from
 * Optional.present(null), so copy() or named arguments can add single criteria without touching
 * others. The and and or lists hold further OffroadRouteFilter values, letting filters nest to any
 * depth. The property `null` needs backticks because null is a Kotlin keyword.
 */
data class OffroadRouteFilter(
  val technicalRating: Optional<IntFilter> = Optional.absent(),
  val terrainFeatures: Optional<OffroadTerrainFeatureFilter> = Optional.absent(),
  val offroadVehicleTypes: Optional<OffroadVehicleTypeFilter> = Optional.absent(),
  val allowedWidths: Optional<OffroadTrailWidthClassFilter> = Optional.absent(),
  val riddenWithWidths: Optional<OffroadTrailWidthClassFilter> = Optional.absent(),
  val and: Optional<List<OffroadRouteFilter>> = Optional.absent(),
  val or: Optional<List<OffroadRouteFilter>> = Optional.absent(),
  val activityTypes: Optional<ActivityTypeFilter> = Optional.absent(),
  val elevationGain: Optional<FloatFilter> = Optional.absent(),
  val elevationLoss: Optional<FloatFilter> = Optional.absent(),
  val elevationMax: Optional<FloatFilter> = Optional.absent(),
  val elevationMin: Optional<FloatFilter> = Optional.absent(),
  val elevationNetGain: Optional<FloatFilter> = Optional.absent(),
  val length: Optional<FloatFilter> = Optional.absent(),
  val promotionReasons: Optional<RoutePromotionReasonsFilter> = Optional.absent(),
  val amenities: Optional<AmenityFilter> = Optional.absent(),
  val location: Optional<LocationFilter> = Optional.absent(),
  val geometry: Optional<GeometryFilter> = Optional.absent(),
  val locationError: Optional<SpatialErrorFilter> = Optional.absent(),
  val q: Optional<String> = Optional.absent(),
  val name: Optional<StringFilter> = Optional.absent(),
  val sameAs: Optional<StringsFilter> = Optional.absent(),
  val identifiers: Optional<StringsFilter> = Optional.absent(),
  val typenames: Optional<List<String>> = Optional.absent(),
  val id: Optional<String> = Optional.absent(),
  val `null`: Optional<Boolean> = Optional.absent(),
  val statuses: Optional<List<Status>> = Optional.absent(),
)
