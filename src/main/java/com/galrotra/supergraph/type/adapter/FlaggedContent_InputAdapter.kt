package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.FlaggedContent

/**
 * Writes the fields of a FlaggedContent; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object FlaggedContent_InputAdapter : Adapter<FlaggedContent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlaggedContent {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FlaggedContent,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("contentType")
    ReportContentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}
