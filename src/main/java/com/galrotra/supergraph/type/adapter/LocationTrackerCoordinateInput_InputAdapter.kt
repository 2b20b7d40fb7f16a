/*
 * Serializes a coordinate input into JSON object fields for a GraphQL request, and refuses to read
 * one back. toJson checks lat, long, elevation and accuracy in that order and writes a name and a
 * double value only for those wrapped in Optional.Present, so an absent field is left out of the
 * request entirely. It writes no braces itself, so the caller, such as an obj() wrapper, must
 * already have the object open in the writer.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerCoordinateInput

/**
 * An adapter for the [LocationTrackerCoordinateInput] input type.
 */
object LocationTrackerCoordinateInput_InputAdapter : Adapter<LocationTrackerCoordinateInput> {
  /**
   * Always throws IllegalStateException, so any attempt to parse this type from JSON fails; the
   * adapter can only write.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LocationTrackerCoordinateInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTrackerCoordinateInput,
  ) {
    if (value.lat is Optional.Present) {
      writer.name("lat")
      DoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.lat)
    }
    if (value.long is Optional.Present) {
      writer.name("long")
      DoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.long)
    }
    if (value.elevation is Optional.Present) {
      writer.name("elevation")
      DoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.elevation)
    }
    if (value.accuracy is Optional.Present) {
      writer.name("accuracy")
      DoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.accuracy)
    }
  }
}
