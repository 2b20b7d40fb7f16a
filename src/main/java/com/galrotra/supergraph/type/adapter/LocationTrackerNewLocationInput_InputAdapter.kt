/*
 * Serializes a new-location input as the fields of a JSON object, nesting other adapters for the
 * entity, coordinates, orientation and velocity sub-objects. Each field is written only when it is
 * Optional.Present, in the order shown, and omitted otherwise. Nested objects go through obj(),
 * which opens and closes their braces around the child adapter's fields. This adapter writes no
 * braces of its own and relies on its caller to have opened the object, and it refuses to parse.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.StringAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerNewLocationInput

/**
 * An adapter for the [LocationTrackerNewLocationInput] input type.
 */
object LocationTrackerNewLocationInput_InputAdapter : Adapter<LocationTrackerNewLocationInput> {
  /**
   * Throws unconditionally, so the type can be written but never read.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LocationTrackerNewLocationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTrackerNewLocationInput,
  ) {
    if (value.entity is Optional.Present) {
      writer.name("entity")
      // present() unwraps the Optional.Present value and obj() puts the child's fields in their
      // own braces, giving for example "entity": { ...entity fields... }.
      LocationTrackerEntityInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters,
          value.entity)
    }
    if (value.coordinates is Optional.Present) {
      writer.name("coordinates")
      LocationTrackerCoordinateInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.coordinates)
    }
    if (value.orientation is Optional.Present) {
      writer.name("orientation")
      LocationTrackerOrientationInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.orientation)
    }
    if (value.velocity is Optional.Present) {
      writer.name("velocity")
      LocationTrackerVelocityInput_InputAdapter.obj().present().toJson(writer,
          customScalarAdapters, value.velocity)
    }
    // observedAt is written by the project's timeAdapter rather than a built-in Apollo adapter,
    // and without obj(), since its value is a single scalar.
    if (value.observedAt is Optional.Present) {
      writer.name("observedAt")
      // The encoding of observedAt is decided by timeAdapter, and nullable() lets an explicit
      // null through.
      timeAdapter.present().toJson(writer,
          customScalarAdapters, value.observedAt)
    }
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.deviceId)
    }
  }
}
