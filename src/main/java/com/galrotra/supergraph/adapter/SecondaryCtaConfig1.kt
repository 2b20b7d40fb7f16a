/*
 * Handles the second secondary call-to-action shape, OnboardingResponseQuery.SecondaryCtaConfig1,
 * with the same three fields and rules as the other config adapter: __typename must be present,
 * while label and position may be null. The index-based read loop and the ordered writes use the
 * same RESPONSE_NAMES, so toJson emits exactly the names that fromJson recognises.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.SecondaryCtaPosition
import com.galrotra.supergraph.type.adapter.SecondaryCtaPosition_ResponseAdapter

object OnboardingResponseQuery_ResponseAdapter_SecondaryCtaConfig1 : Adapter<OnboardingResponseQuery.SecondaryCtaConfig1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.SecondaryCtaConfig1 {
    var __typename: String? = null
    var label: String? = null
    var position: SecondaryCtaPosition? = null
    while (true) {
      // Indices 0, 1 and 2 follow RESPONSE_NAMES, and any result outside that range stops the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> position = SecondaryCtaPosition_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename fails the whole read, even when label and position were found.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    // label and position are passed on as read, so absent fields and explicit JSON nulls both end
    // up as null here.
    return OnboardingResponseQuery.SecondaryCtaConfig1(
      __typename = __typename,
      label = label,
      position = position
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnboardingResponseQuery.SecondaryCtaConfig1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

    writer.name("position")
    // The position is written through the same enum adapter used for reading, and nullable()
    // writes a JSON null when it is unset.
    SecondaryCtaPosition_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.position)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "label", "position")
}
