/*
 * Reads and writes the JSON of OnboardingResponseQuery.FeatureSet: a __typename string and a list
 * of Feature objects. Each Feature is read through
 * OnboardingResponseQuery_ResponseAdapter_Feature, with obj() framing each element as an object
 * and list() handling the array. fromJson collects the fields in whatever order they arrive and
 * then requires both of them. toJson writes them back as names and values inside an object that
 * its caller opens.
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
 * @see [com.galrotra.supergraph.OnboardingResponseQuery.FeatureSet]
 */
object OnboardingResponseQuery_ResponseAdapter_FeatureSet : Adapter<OnboardingResponseQuery.FeatureSet> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.FeatureSet {
    var __typename: String? = null
    var features: List<OnboardingResponseQuery.Feature>? = null

    while (true) {
      // selectName yields an index into RESPONSE_NAMES, so the branch numbers must follow that
      // list's order. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> features = OnboardingResponseQuery_ResponseAdapter_Feature.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField throws, so past these checks both values are non-null. An empty features list
    // passes.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    if (features == null) {
      missingField(reader, "features")
    }

    return OnboardingResponseQuery.FeatureSet(
      __typename = __typename,
      features = features
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      OnboardingResponseQuery.FeatureSet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("features")
    OnboardingResponseQuery_ResponseAdapter_Feature.obj().list().toJson(writer, customScalarAdapters, value.features)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "features",
  )
}
