/*
 * Converts a species' fishing-tip object to a FishSpeciesFishingTip and back. The object holds a
 * required __typename, an optional nested fishType, and an optional list of tip objects. Each
 * nested value uses its own adapter inside obj(), and nullable allows null. The list is wrapped in
 * list(). Reading and writing visit the keys in one fixed order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.FishSpeciesFishingTip
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.FishType1
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.FishingTip

public object WaterbodyDetailsModelImpl_ResponseAdapter_FishSpeciesFishingTip : Adapter<FishSpeciesFishingTip> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "fishType",
    "fishingTips"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishSpeciesFishingTip {
    var __typename: String? = null
    var fishType: FishType1? = null
    var fishingTips: List<FishingTip>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        // FishType1 is nullable, so a null or absent "fishType" leaves fishType null instead of
        // raising an error.
        1 ->
        fishType = WaterbodyDetailsModelImpl_ResponseAdapter.FishType1.obj().nullable().fromJson(reader,
            customScalarAdapters)

        // The chain is read from the inside out: each element is a non-null FishingTip object,
        // list() makes the array, and nullable() applies to the array as a whole. A null array
        // gives null, and an empty array gives an empty list.
        2 ->
        fishingTips = WaterbodyDetailsModelImpl_ResponseAdapter.FishingTip.obj().list().nullable().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    }
    // Only __typename is mandatory. missingField does not return, so the fields below are non-null
    // when they reach the constructor.
    if (__typename == null) missingField(reader, "__typename")

    return FishSpeciesFishingTip(
      __typename = __typename,
      fishType = fishType,
      fishingTips = fishingTips
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FishSpeciesFishingTip,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("fishType")
    WaterbodyDetailsModelImpl_ResponseAdapter.FishType1.obj().nullable().toJson(writer, customScalarAdapters,
        value.fishType)

    writer.name("fishingTips")
    // The same chain is used for writing, so a null fishingTips is written as JSON null rather
    // than [].
    WaterbodyDetailsModelImpl_ResponseAdapter.FishingTip.obj().list().nullable().toJson(writer,
        customScalarAdapters, value.fishingTips)
  }
}
