/*
 * Reads and writes the JSON response of FlagReportContentMutation. Data reads the
 * flagReportContent object through the FlagReportContent adapter, which yields a __typename and an
 * id. Both levels follow the same pattern: they collect fields by their index in RESPONSE_NAMES,
 * call missingField on any absent required field, and then construct the model. toJson emits the
 * fields back in the same order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FlagReportContentMutation

object FlagReportContentMutation_ResponseAdapter {

  object Data : Adapter<FlagReportContentMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagReportContentMutation.Data {
      var _flagReportContent: FlagReportContentMutation.FlagReportContent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _flagReportContent = FlagReportContent.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so Data is built only once flagReportContent has been read.
      if (_flagReportContent == null) {
        missingField(reader, "flagReportContent")
      }
      return FlagReportContentMutation.Data(_flagReportContent)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagReportContentMutation.Data) {
      writer.name("flagReportContent")
      FlagReportContent.obj().toJson(writer, customScalarAdapters, value.flagReportContent)
    }

    val RESPONSE_NAMES: List<String> = listOf("flagReportContent")
  }

  object FlagReportContent : Adapter<FlagReportContentMutation.FlagReportContent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagReportContentMutation.FlagReportContent {
      var __typename: String? = null
      var _id: String? = null

      // The loop exits as soon as selectName gives an index with no branch, such as at the end of
      // the object. A repeated key simply overwrites the value read earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // id is checked after __typename, and missingField throws on the first miss. So when both
      // are absent, the error names __typename.
      if (_id == null) {
        missingField(reader, "id")
      }
      return FlagReportContentMutation.FlagReportContent(
        __typename = __typename,
        id = _id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagReportContentMutation.FlagReportContent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * Index 0 is __typename and index 1 is id, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }
}
