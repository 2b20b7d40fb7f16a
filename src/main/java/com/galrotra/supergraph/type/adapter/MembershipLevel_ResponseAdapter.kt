/*
 * Converts MembershipLevel between its JSON string and the Kotlin type, reading through
 * safeValueOf and writing the value's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MembershipLevel

object MembershipLevel_ResponseAdapter : Adapter<MembershipLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipLevel {
    // nextString() returning null stops here with a NullPointerException from the !!.
    val rawValue = reader.nextString()!!
    return MembershipLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MembershipLevel,
  ) {
    writer.value(value.rawValue)
  }
}
