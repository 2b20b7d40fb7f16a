/*
 * Reads a MembershipTerm from one JSON string via safeValueOf and writes it back as its rawValue
 * string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MembershipTerm

object MembershipTerm_ResponseAdapter : Adapter<MembershipTerm> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MembershipTerm {
    // If nextString() yields null, the !! throws NullPointerException before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return MembershipTerm.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MembershipTerm,
  ) {
    writer.value(value.rawValue)
  }
}
