package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Filters bike routes.
 */
data class BikeRouteFilter(
  val difficultyScore: Optional<FloatFilter?> = Optional.Absent,
  val bikeTerrainTypes: Optional<BikeTerrainTypeFilter?> = Optional.Absent,
  val activityTypes: Optional<ActivityTypeFilter?> = Optional.Absent,
  val elevationGain: Optional<FloatFilter?> = Optional.Absent,
  val elevationLoss: Optional<FloatFilter?> = Optional.Absent,
  val elevationMax: Optional<FloatFilter?> = Optional.Absent,
  val elevationMin: Optional<FloatFilter?> = Optional.Absent,
  val elevationNetGain: Optional<FloatFilter?> = Optional.Absent,
  val length: Optional<FloatFilter?> = Optional.Absent,
  val promotionReasons: Optional<RoutePromotionReasonsFilter?> = Optional.Absent,
  val amenities: Optional<AmenityFilter?> = Optional.Absent,
  val location: Optional<LocationFilter?> = Optional.Absent,
  val geometry: Optional<GeometryFilter?> = Optional.Absent,
  val locationError: Optional<SpatialErrorFilter?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  val statuses: Optional<List<Status>?> = Optional.Absent,
)
