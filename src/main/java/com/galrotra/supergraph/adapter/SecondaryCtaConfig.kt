/*
 * Reads and writes a secondary call-to-action config as
 * OnboardingResponseQuery.SecondaryCtaConfig, where only __typename is required and label and
 * position may be null or absent. fromJson picks up fields by their RESPONSE_NAMES index until no
 * listed name remains. toJson writes all three fields, nulls included, in list order.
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

object OnboardingResponseQuery_ResponseAdapter_SecondaryCtaConfig : Adapter<OnboardingResponseQuery.SecondaryCtaConfig> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.SecondaryCtaConfig {
    var __typename: String? = null
    var label: String? = null
    var position: SecondaryCtaPosition? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts a JSON null, and an absent label simply leaves the
        // variable null; neither case is an error.
        1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // position is decoded by SecondaryCtaPosition_ResponseAdapter, and nullable() turns a JSON
        // null into a null position.
        2 -> position = SecondaryCtaPosition_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is enforced; for example, {"__typename":"X"} yields a config with label =
    // null and position = null.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return OnboardingResponseQuery.SecondaryCtaConfig(
      __typename = __typename,
      label = label,
      position = position
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OnboardingResponseQuery.SecondaryCtaConfig) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("label")
    // A null label is written as a JSON null, so reading the output back gives null again.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

    writer.name("position")
    SecondaryCtaPosition_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.position)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "label", "position")
}
