/*
 * Converts OnboardingResponseQuery.Asset3 between JSON and its Kotlin value, which has three
 * required fields. fromJson accepts the fields in any order and builds the value once the loop
 * ends. toJson writes them back in a fixed order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.adapter.AssetType_ResponseAdapter

/**
 * @see com.galrotra.supergraph.OnboardingResponseQuery.Asset3
 */
object OnboardingResponseQuery_ResponseAdapter_Asset3 : Adapter<OnboardingResponseQuery.Asset3> {
  /**
   * selectName returns a position in this list, so branches 0, 1 and 2 depend on the order of
   * these names.
   */
  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Asset3 {
    var __typename: String? = null
    var assetType: AssetType? = null
    var url: String? = null
    // Any other result from selectName ends the loop, and a name that appears twice overwrites the
    // earlier value.
    loop@ while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A required field that is still null makes missingField end the read with an error.
    return OnboardingResponseQuery.Asset3(
      __typename = __typename ?: missingField(reader, "__typename"),
      assetType = assetType ?: missingField(reader, "assetType"),
      url = url ?: missingField(reader, "url"),
    )
  }

  /**
   * There is no beginObject or endObject here, so the caller must open and close the enclosing
   * object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnboardingResponseQuery.Asset3
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("assetType")
    AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
