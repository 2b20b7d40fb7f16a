/*
 * Maps App to and from its JSON string. fromJson passes the string it reads to App.safeValueOf,
 * and toJson writes rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.App

object App_ResponseAdapter : Adapter<App> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): App {
    // The !! fails on a JSON null; this adapter only handles non-null values.
    val rawValue = reader.nextString()!!
    return App.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: App,
  ) {
    writer.value(value.rawValue)
  }
}
