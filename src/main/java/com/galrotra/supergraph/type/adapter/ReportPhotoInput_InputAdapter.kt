/*
 * Writes a ReportPhotoInput as JSON object fields and has no reading path, since fromJson always
 * throws. url is required and written first. location, order, entityId and publicId follow in that
 * order, each only when Present.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.ReportPhotoInput

/**
 * Writes the fields of a ReportPhotoInput; obj() opens and closes the JSON object around them. Absent
 * optional fields are left out, Present(null) is written as an explicit null.
 */
object ReportPhotoInput_InputAdapter : Adapter<ReportPhotoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportPhotoInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReportPhotoInput,
  ) {
    // url is written unconditionally, so it is the one key every ReportPhotoInput payload carries.
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    if (value.location is Optional.Present) {
      writer.name("location")
      // location is nested through PointInput_InputAdapter wrapped by obj(), which gives an object
      // with latitude and longitude numbers, for example
      // "location":{"latitude":1.5,"longitude":2.0}.
      PointInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.entityId is Optional.Present) {
      writer.name("entityId")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.entityId)
    }
    if (value.publicId is Optional.Present) {
      writer.name("publicId")
      // Unlike in PhotoInput, publicId here goes through StringAdapter without a nullable wrapper.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.publicId)
    }
  }
}
