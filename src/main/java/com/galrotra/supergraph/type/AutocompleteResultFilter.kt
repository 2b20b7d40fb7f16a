/*
 * Autocomplete input pairing a text query q with a nested about filter; Absent fields are omitted.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class AutocompleteResultFilter(
  val q: Optional<String> = Optional.Absent,
  val about: Optional<AutocompleteAboutFilter> = Optional.Absent
)
