/*
 * Maps the deleteLandArea mutation response, a single required string, between JSON and
 * DeleteLandAreaMutation.Data. fromJson reads names from an object the caller has already opened
 * and loops until selectName returns anything but 0. toJson writes the same name and value with
 * StringAdapter, leaving the object brackets to the caller.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DeleteLandAreaMutation_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.DeleteLandAreaMutation.Data> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.galrotra.supergraph.DeleteLandAreaMutation.Data {
      var _deleteLandAreaMutation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteLandAreaMutation = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // deleteLandArea is non-null, so a response that never supplied it ends in missingField
      // rather than a Data with a null string.
      return com.galrotra.supergraph.DeleteLandAreaMutation.Data(deleteLandArea
          = _deleteLandAreaMutation ?: missingField(reader, "deleteLandArea"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.DeleteLandAreaMutation.Data
    ) {
      writer.name("deleteLandArea")
      StringAdapter.toJson(writer, customScalarAdapters, value.deleteLandArea)
    }

    val RESPONSE_NAMES: List<String> = listOf("deleteLandArea")
  }
}
