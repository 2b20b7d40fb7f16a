/*
 * Entity event filter input. Each field defaults to Absent and is then left out of the request,
 * while Present(null) sends an explicit null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class EntityEventFilter(
  val entityType: Optional<String?> = Optional.Absent,
  val cursor: Optional<String?> = Optional.Absent,
  val command: Optional<String?> = Optional.Absent,
)
