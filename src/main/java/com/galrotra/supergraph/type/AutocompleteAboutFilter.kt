/*
 * Filter input object; any field left Optional.Absent is omitted from the serialized request.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class AutocompleteAboutFilter(
  val id: Optional<StringFilter> = Optional.Absent,
  val type: Optional<StringFilter> = Optional.Absent
)
