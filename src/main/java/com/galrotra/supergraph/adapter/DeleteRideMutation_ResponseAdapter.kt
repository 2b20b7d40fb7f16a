/*
 * Maps the deleteRide mutation response, a single required boolean, between JSON and
 * DeleteRideMutation.Data, using BooleanAdapter in both directions. fromJson fills the field while
 * selectName returns 0 and leaves the loop on any other result. toJson writes the name and value
 * into an object that the caller opens and closes.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DeleteRideMutation_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.DeleteRideMutation.Data> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.galrotra.supergraph.DeleteRideMutation.Data {
      var _deleteRideMutation: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteRideMutation = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without deleteRide triggers missingField instead of defaulting to false.
      return com.galrotra.supergraph.DeleteRideMutation.Data(deleteRide =
          _deleteRideMutation ?: missingField(reader, "deleteRide"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.DeleteRideMutation.Data
    ) {
      writer.name("deleteRide")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleteRide)
    }

    val RESPONSE_NAMES: List<String> = listOf("deleteRide")
  }
}
