/*
 * Filter input for avalanche forecast queries; an Absent field is left out of the request
 * entirely, whereas Optional.Present(null) sends an explicit null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * The null property needs backticks because null is a Kotlin keyword.
 */
data class AvalancheForecastFilter(
  val dangerRating: Optional<IntFilter> = Optional.Absent,
  val q: Optional<String> = Optional.Absent,
  val name: Optional<StringFilter> = Optional.Absent,
  val sameAs: Optional<StringsFilter> = Optional.Absent,
  val identifiers: Optional<StringsFilter> = Optional.Absent,
  val typenames: Optional<List<String>> = Optional.Absent,
  val id: Optional<String> = Optional.Absent,
  val `null`: Optional<Boolean> = Optional.Absent,
  val statuses: Optional<List<Status>> = Optional.Absent
)
