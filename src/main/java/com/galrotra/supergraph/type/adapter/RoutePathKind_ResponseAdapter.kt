/*
 * Maps the RoutePathKind enum to and from JSON. A string token is read through safeValueOf, and
 * rawValue is written back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.RoutePathKind

object RoutePathKind_ResponseAdapter : Adapter<RoutePathKind> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutePathKind {
    // The !! throws a NullPointerException if nextString produces null.
    val rawValue = reader.nextString()!!
    return RoutePathKind.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RoutePathKind,
  ) {
    writer.value(value.rawValue)
  }
}
