/*
 * Converts the bikeRoutesConnection object of the query response to and from BikeRoutesConnection.
 * It reads a __typename and an edges array, and each item of that array goes to the Edge adapter.
 * The Data adapter calls this adapter for its only field, and toJson writes the same two keys back
 * in a fixed order.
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
import com.galrotra.supergraph.BikeRoutePreviewQueryByIdQuery

object BikeRoutePreviewQueryByIdQuery_ResponseAdapter_BikeRoutesConnection : Adapter<BikeRoutePreviewQueryByIdQuery.BikeRoutesConnection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutePreviewQueryByIdQuery.BikeRoutesConnection {
    var __typename: String? = null
    var edges: List<BikeRoutePreviewQueryByIdQuery.Edge>? = null
    while (true) {
      // selectName gives the position of the next matching key in RESPONSE_NAMES, so branches 0
      // and 1 must stay in step with that list's order; any other result ends the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> edges = BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Edge.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either key never appeared, missingField throws instead of a
    // partial object being built.
    return BikeRoutePreviewQueryByIdQuery.BikeRoutesConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRoutePreviewQueryByIdQuery.BikeRoutesConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")
}
