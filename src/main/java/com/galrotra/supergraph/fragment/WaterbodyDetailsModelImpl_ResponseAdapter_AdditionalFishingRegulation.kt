/*
 * Converts a JSON object to an AdditionalFishingRegulation and back. The object carries __typename
 * and the WaterbodyFishingRegulationsModel fragment's fields at one level. Parsing takes two
 * passes over that object: the loop picks out __typename, then a rewind lets the fragment adapter
 * read from the start. Writing emits __typename and then the fragment's fields into the object
 * that is already open.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.AdditionalFishingRegulation

public object WaterbodyDetailsModelImpl_ResponseAdapter_AdditionalFishingRegulation :
    Adapter<AdditionalFishingRegulation> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdditionalFishingRegulation {
    var __typename: String? = null
    while (true) {
      // The loop exits on the first name outside RESPONSE_NAMES. Nothing is lost, because the
      // fragment reads the whole object again.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    val waterbodyFishingRegulationsModel =
        WaterbodyFishingRegulationsModelImpl_ResponseAdapter.WaterbodyFishingRegulationsModel.fromJson(reader, customScalarAdapters)
    // This check comes after the fragment read, so a missing __typename is reported only once that
    // read has finished. missingField does not return.
    if (__typename == null) missingField(reader, "__typename")

    return AdditionalFishingRegulation(
      __typename = __typename,
      waterbodyFishingRegulationsModel = waterbodyFishingRegulationsModel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdditionalFishingRegulation,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No key wraps this output, so the regulation fields sit beside __typename.
    WaterbodyFishingRegulationsModelImpl_ResponseAdapter.WaterbodyFishingRegulationsModel.toJson(writer, customScalarAdapters,
        value.waterbodyFishingRegulationsModel)
  }
}
