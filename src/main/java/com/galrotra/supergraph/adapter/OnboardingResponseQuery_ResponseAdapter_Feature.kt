/*
 * Converts a Feature between JSON and its model: three required strings plus two optional nested
 * objects. fromJson collects the fields by name in one pass. toJson writes all five names in list
 * order, and writes a JSON null for an optional object that is null.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.type.OnboardingBundleAsset
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object OnboardingResponseQuery_ResponseAdapter_Feature : Adapter<OnboardingResponseQuery.Feature> {
  /**
   * The order here sets the indexes selectName returns, so the branches 0 to 4 in fromJson must
   * stay in step with it.
   */
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "id",
    "label",
    "imageSet",
    "onboardingBundleAsset"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Feature {
    var __typename: String? = null
    var id: String? = null
    var label: String? = null
    var imageSet: OnboardingResponseQuery.ImageSet? = null
    var onboardingBundleAsset: OnboardingResponseQuery.OnboardingBundleAsset? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into a null ImageSet without calling the ImageSet adapter,
        // and obj() reads the nested object's braces.
        3 -> imageSet = OnboardingResponseQuery_ResponseAdapter_ImageSet.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> onboardingBundleAsset = OnboardingResponseQuery_ResponseAdapter.OnboardingBundleAsset.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename, id and label go through missingField. imageSet and onboardingBundleAsset
    // stay null both when absent and when sent as null, so
    // {"__typename":"Feature","id":"f1","label":"L"} builds a Feature with both objects null.
    return OnboardingResponseQuery.Feature(
      __typename = __typename ?: missingField(reader, "__typename"),
      id = id ?: missingField(reader, "id"),
      label = label ?: missingField(reader, "label"),
      imageSet = imageSet,
      onboardingBundleAsset = onboardingBundleAsset
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingResponseQuery.Feature) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("imageSet")
    // When value.imageSet is null, the nullable wrapper writes a JSON null under the name just
    // written, so the key is present in the output either way.
    OnboardingResponseQuery_ResponseAdapter_ImageSet.obj().nullable().toJson(writer, customScalarAdapters, value.imageSet)
    writer.name("onboardingBundleAsset")
    OnboardingResponseQuery_ResponseAdapter.OnboardingBundleAsset.obj().nullable().toJson(writer, customScalarAdapters, value.onboardingBundleAsset)
  }
}
