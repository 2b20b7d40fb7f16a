/*
 * Maps the deleteLandAreaSection mutation response, one required string, between JSON and
 * DeleteLandAreaSectionMutation.Data. Reading and writing assume that the caller opens and closes
 * the enclosing object. The only name that fromJson handles is the one in RESPONSE_NAMES.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DeleteLandAreaSectionMutation_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.DeleteLandAreaSectionMutation.Data> {

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.galrotra.supergraph.DeleteLandAreaSectionMutation.Data {
      var _deleteLandAreaSectionMutation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteLandAreaSectionMutation = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the field was absent, the variable stays null and missingField is called with
      // "deleteLandAreaSection". A repeated field keeps its last value.
      return com.galrotra.supergraph.DeleteLandAreaSectionMutation.Data(deleteLandAreaSection
          = _deleteLandAreaSectionMutation ?: missingField(reader, "deleteLandAreaSection"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.DeleteLandAreaSectionMutation.Data
    ) {
      writer.name("deleteLandAreaSection")
      StringAdapter.toJson(writer, customScalarAdapters, value.deleteLandAreaSection)
    }

    /**
     * Index 0 of this list is the only branch that fromJson handles.
     */
    val RESPONSE_NAMES: List<String> = listOf("deleteLandAreaSection")
  }
}
