/*
 * Converts an approaches connection object between JSON and its model. fromJson collects
 * __typename and the edges array, parsing each array element with the Edge adapter. toJson writes
 * the same two keys in the same order. The enclosing object braces come from the obj() wrapper
 * that SnowZone applies, not from this adapter.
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
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Edge

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_ApproachesConnection : Adapter<ApproachesConnection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApproachesConnection {
    var __typename: String? = null
    var edges: List<Edge>? = null
    while (true) {
      // selectName gives the position of the current key in RESPONSE_NAMES, so each branch number
      // must match that list's order. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so missingField throws when either key never appeared. An empty
    // edges array is valid and becomes an empty list.
    return ApproachesConnection(
      __typename ?: missingField(reader, "__typename"),
      edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApproachesConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }

  /**
   * The index of each entry here is the branch number used in fromJson.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
}
