package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Compares one attribute (name) with value using op; the same form as AttributeWhere without and/or.
 */
data class AttributeFilter(
  val name: Optional<String?> = Optional.Absent,
  val op: Optional<Operators?> = Optional.Absent,
  val value: Optional<Any?> = Optional.Absent,
)
