package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Input object written by AttributeWhere_InputAdapter; every field defaults to Optional.Absent.
 */
data class AttributeWhere(
  val name: Optional<String?> = Optional.Absent,
  val op: Optional<Operators?> = Optional.Absent,
  val value: Optional<Any?> = Optional.Absent,
  val and: Optional<List<AttributeWhere?>?> = Optional.Absent,
  val or: Optional<List<AttributeWhere?>?> = Optional.Absent,
)
