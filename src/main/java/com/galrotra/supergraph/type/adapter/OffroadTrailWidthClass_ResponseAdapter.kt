/*
 * Maps OffroadTrailWidthClass to and from a JSON string, resolving read strings with safeValueOf
 * and writing rawValue; the width-class filter uses it for its elements.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.OffroadTrailWidthClass

object OffroadTrailWidthClass_ResponseAdapter : Adapter<OffroadTrailWidthClass> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadTrailWidthClass {
    // The !! makes a null string token throw NullPointerException.
    val rawValue = reader.nextString()!!
    return OffroadTrailWidthClass.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OffroadTrailWidthClass,
  ) {
    writer.value(value.rawValue)
  }
}
