package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Input object written by WaterfallFilter_InputAdapter; every field defaults to Optional.Absent.
 */
data class WaterfallFilter(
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
  val elevation: Optional<FloatFilter?> = Optional.Absent,
)
