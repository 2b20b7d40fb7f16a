/*
 * Converts NotificationMethod between its JSON string and Kotlin value: safeValueOf on read,
 * rawValue on write.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.NotificationMethod

object NotificationMethod_ResponseAdapter : Adapter<NotificationMethod> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationMethod {
    // A null from nextString() is not passed on; the !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return NotificationMethod.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationMethod,
  ) {
    writer.value(value.rawValue)
  }
}
