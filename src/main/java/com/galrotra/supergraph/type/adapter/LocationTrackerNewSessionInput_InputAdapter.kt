/*
 * Serializes a new-session input into JSON object fields: a string deviceId and three integers,
 * pollingFrequency, uploadFrequency and maxActiveUsers. toJson writes each one only when it is
 * Optional.Present, in that order, so an Optional.Absent field never appears in the request. The
 * adapter emits field names and values but no braces, so the enclosing object must already be open
 * in the writer. fromJson always throws, so the type cannot be read from a response.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerNewSessionInput

/**
 * An adapter for the [LocationTrackerNewSessionInput] input type.
 */
object LocationTrackerNewSessionInput_InputAdapter :
    Adapter<LocationTrackerNewSessionInput> {
  /**
   * Any read attempt fails with IllegalStateException, whose message names the misuse.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerNewSessionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTrackerNewSessionInput
  ) {
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.deviceId)
    }
    if (value.pollingFrequency is Optional.Present) {
      writer.name("pollingFrequency")
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.pollingFrequency)
    }
    if (value.uploadFrequency is Optional.Present) {
      writer.name("uploadFrequency")
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.uploadFrequency)
    }
    if (value.maxActiveUsers is Optional.Present) {
      writer.name("maxActiveUsers")
      IntAdapter.present().toJson(writer, customScalarAdapters,
          value.maxActiveUsers)
    }
  }
}
