/*
 * Converts a descents connection object between JSON and its model. fromJson gathers __typename
 * and the edges array and parses every element with the Edge1 adapter. toJson emits both keys in
 * the same order. Object braces come from the obj() wrapper that SnowZone applies.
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
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.DescentsConnection
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Edge1

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_DescentsConnection : Adapter<DescentsConnection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DescentsConnection {
    var __typename: String? = null
    var edges: List<Edge1>? = null
    while (true) {
      // The branch numbers are positions in RESPONSE_NAMES, so the when and the list must stay in
      // step. Any other selectName result stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge1.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws when __typename or edges was never seen. An empty edges array is
    // accepted and becomes an empty list.
    return DescentsConnection(
      __typename ?: missingField(reader, "__typename"),
      edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DescentsConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }

  /**
   * Changing the order of this list renumbers the branches in fromJson.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
}
