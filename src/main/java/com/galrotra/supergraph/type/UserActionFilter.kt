/*
 * Describes the GraphQL input for filtering user actions. Absent fields are omitted, and
 * Present(null) sends an explicit null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class UserActionFilter(
  val id: Optional<String?> = Optional.Absent,
  val actionTypes: Optional<List<ActionType>?> = Optional.Absent,
  val objectType: Optional<StringFilter?> = Optional.Absent,
  val aggregateActionObjects: Optional<Boolean?> = Optional.Absent,
)
