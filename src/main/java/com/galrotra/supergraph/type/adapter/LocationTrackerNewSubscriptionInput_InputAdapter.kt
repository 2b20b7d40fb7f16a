/*
 * Serializes a new-subscription input into JSON object fields. sessionId is always written, while
 * deviceId, pollingFrequency and uploadFrequency are written only when they are Optional.Present.
 * Values go straight into an object the caller has already opened. fromJson always throws, so the
 * type is write-only.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerNewSubscriptionInput

/**
 * An adapter for the [LocationTrackerNewSubscriptionInput] input type.
 */
object LocationTrackerNewSubscriptionInput_InputAdapter :
    Adapter<LocationTrackerNewSubscriptionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerNewSubscriptionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTrackerNewSubscriptionInput
  ) {
    // sessionId is a plain value rather than an Optional, so it is written unconditionally and
    // first, using the bare StringAdapter without present().
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)

    // The remaining fields follow the usual pattern: they are skipped when Optional.Absent, and
    // otherwise present() unwraps the value and writes it.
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
  }
}
