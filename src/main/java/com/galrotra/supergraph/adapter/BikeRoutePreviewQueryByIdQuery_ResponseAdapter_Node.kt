/*
 * Builds a Node from one route object by reading its __typename and then parsing the same object
 * again through the RouteDetailsPreviewModel fragment adapter. The resulting node carries its type
 * name plus the fragment's fields. Both passes run over one buffered object, which depends on the
 * Edge adapter wrapping this adapter with obj(true).
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.BikeRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel

object BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Node : Adapter<BikeRoutePreviewQueryByIdQuery.Node> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutePreviewQueryByIdQuery.Node {
    var __typename: String? = null
    // Only __typename is picked out in this loop; every other key in the object is left for the
    // fragment pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from the start
    reader.rewind()
    // After the rewind, the fragment adapter sees every key of the object, including those the
    // loop above passed over.
    val routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
    return BikeRoutePreviewQueryByIdQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = routeDetailsPreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRoutePreviewQueryByIdQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before the fragment, so its fields go straight into the same JSON object
    // as __typename, matching how both were read from one object.
    RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
