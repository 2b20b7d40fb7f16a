/*
 * Converts one JSON object to an AbundantFish and back, where the object holds __typename next to
 * the FishTypeModel fragment's fields. fromJson reads __typename, rewinds, and then passes the
 * same object to the fragment adapter. toJson keeps that order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.AbundantFish

public object WaterbodyDetailsModelImpl_ResponseAdapter_AbundantFish : Adapter<AbundantFish> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AbundantFish {
    var __typename: String? = null
    while (true) {
      // A name with no index in RESPONSE_NAMES ends the scan. The fragment pass after the rewind
      // reads every other key.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val fishTypeModel = FishTypeModelImpl_ResponseAdapter.FishTypeModel.fromJson(reader, customScalarAdapters)
    // missingField never returns, so a response without __typename fails here, but only after the
    // fragment has been parsed.
    if (__typename == null) missingField(reader, "__typename")

    return AbundantFish(
      __typename = __typename,
      fishTypeModel = fishTypeModel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AbundantFish,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written before this call, so the fragment's fields go into the same object as
    // __typename.
    FishTypeModelImpl_ResponseAdapter.FishTypeModel.toJson(writer, customScalarAdapters, value.fishTypeModel)
  }
}
