/*
 * Converts a JSON object to a FishSurveySummary1 and back. Both fields are required: the
 * __typename string and a nested fishType object. The fishType object goes through the FishType
 * adapter wrapped in obj(true). There is no rewind at this level, and reading and writing both
 * handle __typename first and then fishType.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.FishSurveySummary1
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.FishType

public object WaterbodyDetailsModelImpl_ResponseAdapter_FishSurveySummary1 : Adapter<FishSurveySummary1> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "fishType"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishSurveySummary1 {
    var __typename: String? = null
    var fishType: FishType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        // The true argument tells obj to buffer the nested object before the FishType adapter
        // reads it. This is not nullable, so a JSON null is not accepted here.
        1 ->
        fishType = WaterbodyDetailsModelImpl_ResponseAdapter.FishType.obj(true).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    if (__typename == null) missingField(reader, "__typename")
    // Unlike fishType in the other adapters, this one is required. An absent key fails in
    // missingField, which does not return, so fishType is non-null in the constructor.
    if (fishType == null) missingField(reader, "fishType")

    return FishSurveySummary1(
      __typename = __typename,
      fishType = fishType
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FishSurveySummary1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("fishType")
    // The same obj(true) wrapper used when parsing also writes the nested fishType object under
    // its key.
    WaterbodyDetailsModelImpl_ResponseAdapter.FishType.obj(true).toJson(writer, customScalarAdapters, value.fishType)
  }
}
