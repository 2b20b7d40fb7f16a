package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Input object written by ActivityTypeFilter_InputAdapter; every field defaults to Optional.Absent.
 */
data class ActivityTypeFilter(
  val and: Optional<List<ActivityTypeFilter>?> = Optional.Absent,
  val or: Optional<List<ActivityTypeFilter>?> = Optional.Absent,
  val slug: Optional<StringFilter?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  val statuses: Optional<List<Status>?> = Optional.Absent,
)
