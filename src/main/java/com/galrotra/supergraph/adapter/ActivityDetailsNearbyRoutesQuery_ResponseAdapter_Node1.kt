/*
 * Reads an inner node in two passes: the first pass reads only __typename, and after a rewind the
 * second pass reads the whole object again through the RouteDetailsPreviewModel fragment adapter,
 * with both results stored in Node1. toJson writes __typename and then lets the fragment adapter
 * write its own fields into the same object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel

/**
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.Node1]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Node1: Adapter<ActivityDetailsNearbyRoutesQuery.Node1> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Node1 {
    var __typename: String? = null
    // This pass skips keys other than __typename, and the fragment pass reads those keys.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() returns the reader to the start of the node object, which works because Edge1 wraps
    // this adapter with obj(true); without that buffering, the fragment adapter would start at the
    // end of the object.
    reader.rewind()
    val routeDetailsPreviewModel: RouteDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
    return ActivityDetailsNearbyRoutesQuery.Node1(
        __typename = __typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = routeDetailsPreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Node1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
  }
}
