/*
 * Converts OnboardingResponseQuery.Asset4 between JSON and its Kotlin value, in which __typename
 * and url are required and loop is a nullable Boolean. fromJson takes the fields in any order, and
 * toJson writes all three back in a fixed order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * @see com.galrotra.supergraph.OnboardingResponseQuery.Asset4
 */
object OnboardingResponseQuery_ResponseAdapter_Asset4 : Adapter<OnboardingResponseQuery.Asset4> {
  /**
   * selectName returns a position in this list, so branches 0, 1 and 2 depend on the order of
   * these names.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "url", "loop")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Asset4 {
    var __typename: String? = null
    var url: String? = null
    var loop: Boolean? = null
    // The loop@ label does not clash with the loop variable. Any result other than 0 to 2 ends the
    // while loop.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> loop = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An absent loop field stays null without any error, while the two required fields go to
    // missingField.
    return OnboardingResponseQuery.Asset4(
      __typename = __typename ?: missingField(reader, "__typename"),
      url = url ?: missingField(reader, "url"),
      loop = loop,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnboardingResponseQuery.Asset4
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
    // loop is written even when it is null, so the output always holds all three names. The caller
    // must open and close the enclosing object.
    writer.name("loop")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.loop)
  }
}
