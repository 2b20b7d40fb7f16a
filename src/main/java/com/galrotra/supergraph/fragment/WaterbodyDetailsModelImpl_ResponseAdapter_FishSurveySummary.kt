/*
 * Converts a JSON object to a FishSurveySummary and back. The object holds __typename and the
 * FishSurveySummaryModel fragment's fields at one level. Parsing scans once for __typename,
 * rewinds, and then runs the fragment adapter over the whole object. Serialising writes __typename
 * and then the fragment's fields into the same object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.FishSurveySummary

public object WaterbodyDetailsModelImpl_ResponseAdapter_FishSurveySummary : Adapter<FishSurveySummary> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FishSurveySummary {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The fragment's fields live in the same object, so read it again from the start.
    reader.rewind()
    // The fragment adapter is given the reader just after the rewind, so it sees every key,
    // including ones the loop above skipped.
    val fishSurveySummaryModel =
        com.galrotra.supergraph.fragment.FishSurveySummaryModelImpl_ResponseAdapter.FishSurveySummaryModel.fromJson(reader, customScalarAdapters)
    // missingField stops parsing when __typename is absent. This check happens only after the
    // fragment has been read.
    if (__typename == null) missingField(reader, "__typename")

    return FishSurveySummary(
      __typename = __typename,
      fishSurveySummaryModel = fishSurveySummaryModel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FishSurveySummary,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No field name comes first, so the summary model's fields are added next to __typename.
    FishSurveySummaryModelImpl_ResponseAdapter.FishSurveySummaryModel.toJson(writer, customScalarAdapters,
        value.fishSurveySummaryModel)
  }
}
