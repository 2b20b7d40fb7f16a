/*
 * Reads and writes a response object made of a type name and a list of edges, both required.
 * fromJson matches field names against RESPONSE_NAMES and hands the edge list to the Edge2
 * adapter, while toJson writes the two names into an object the caller has already opened.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_ExitsConnection : Adapter<SkiTourRouteDetailsQueryByIdQuery.ExitsConnection> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.ExitsConnection {
    var __typename: String? = null
    var edges: List<SkiTourRouteDetailsQueryByIdQuery.Edge2>? = null
    while (true) {
      // The returned index points into RESPONSE_NAMES, so 0 is __typename and 1 is edges; any
      // other value ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter.Edge2.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field still null here raises a missing-field error naming it; for
    // {"__typename":"T","edges":[]} the result holds "T" and an empty list.
    return SkiTourRouteDetailsQueryByIdQuery.ExitsConnection(
      __typename = __typename ?: missingField(reader, "__typename"),
      edges = edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.ExitsConnection
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter.Edge2.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
  }

  /**
   * The indices 0 and 1 in fromJson depend on this order.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
}
