/*
 * Converts an exits connection object between JSON and its model. fromJson gathers __typename and
 * the edges array and parses each element with the Edge2 adapter. toJson writes both keys back in
 * the same order. The object braces come from SnowZone's obj() wrapper.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Edge2
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.ExitsConnection

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_ExitsConnection : Adapter<ExitsConnection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExitsConnection {
    var __typename: String? = null
    var edges: List<Edge2>? = null
    while (true) {
      // Branch numbers follow RESPONSE_NAMES positions, so the two must change together. Any other
      // selectName result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge2.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws if __typename or edges never appeared. An empty array is accepted as an
    // empty list.
    return ExitsConnection(
      __typename ?: missingField(reader, "__typename"),
      edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExitsConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge2.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }

  /**
   * Entry order here fixes the branch numbers used in fromJson.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
}
