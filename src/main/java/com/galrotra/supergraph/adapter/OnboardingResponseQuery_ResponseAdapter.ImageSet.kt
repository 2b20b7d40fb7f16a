/*
 * Converts OnboardingResponseQuery.ImageSet to and from JSON: __typename plus an assets array
 * whose elements go through OnboardingResponseQuery_ResponseAdapter_Asset1. obj() frames each
 * element as an object and list() handles the array. Reading collects fields as they appear and
 * fails if either one is absent. Writing emits both names in a fixed order and does not open or
 * close the enclosing object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * @see [com.galrotra.supergraph.OnboardingResponseQuery.ImageSet]
 */
object OnboardingResponseQuery_ResponseAdapter_ImageSet : Adapter<OnboardingResponseQuery.ImageSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.ImageSet {
    var __typename: String? = null
    var assets: List<OnboardingResponseQuery.Asset1>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON array of two objects yields a two-element List of Asset1. An empty array gives an
        // empty list, which the null check below accepts.
        1 -> assets = OnboardingResponseQuery_ResponseAdapter_Asset1.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (__typename == null) {
      missingField(reader, "__typename")
    }

    // This is reached only when the key never appeared, and missingField throws rather than
    // returning.
    if (assets == null) {
      missingField(reader, "assets")
    }

    return OnboardingResponseQuery.ImageSet(
      __typename = __typename,
      assets = assets
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      OnboardingResponseQuery.ImageSet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("assets")
    OnboardingResponseQuery_ResponseAdapter_Asset1.obj().list().toJson(writer, customScalarAdapters, value.assets)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "assets",
  )
}
