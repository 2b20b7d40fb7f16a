/*
 * Converts one Background4 object between JSON and its model: fromJson collects the two listed
 * fields by name and builds the model, and toJson writes them back in the same order. The nested
 * source object goes through the Source6 adapter in its buffered form, which lets that adapter
 * re-read the object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object OnboardingResponseQuery_ResponseAdapter_Background4 : Adapter<OnboardingResponseQuery.Background4> {
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "source"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Background4 {
    var __typename: String? = null
    var source: OnboardingResponseQuery.Source6? = null
    // Each listed name fills its branch, a repeated key overwrites the earlier value, and any
    // result from selectName that isn't a listed index ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> source = OnboardingResponseQuery_ResponseAdapter_Source6.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field that never arrived makes missingField throw, so a Background4 is never built with a
    // null field.
    return OnboardingResponseQuery.Background4(
      __typename = __typename ?: missingField(reader, "__typename"),
      source = source ?: missingField(reader, "source")
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.Background4) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("source")
    OnboardingResponseQuery_ResponseAdapter_Source6.obj(true).toJson(writer, customScalarAdapters, value.source)
  }
}
