/*
 * Converts the JSON result of a backcountry trail report mutation to and from Kotlin objects. Data
 * reads its required backcountryTrailReport field by handing the nested object to
 * BackcountryTrailReport, which collects the required __typename and id strings. Reading fails
 * through missingField when a required field never appears. Writing emits the same fields in a
 * fixed order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.CreateBackcountryTrailReportMutation

object CreateBackcountryTrailReportMutation_ResponseAdapter {
  object Data : Adapter<CreateBackcountryTrailReportMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("backcountryTrailReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateBackcountryTrailReportMutation.Data {
      var backcountryTrailReport: CreateBackcountryTrailReportMutation.BackcountryTrailReport? =
          null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering reads the nested object in one pass, since
          // BackcountryTrailReport never rewinds the reader.
          0 -> backcountryTrailReport =
              BackcountryTrailReport.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the loop ended without a backcountryTrailReport entry, missingField raises an error
      // naming the field instead of returning partial data.
      return CreateBackcountryTrailReportMutation.Data(
        backcountryTrailReport = backcountryTrailReport ?: missingField(reader, "backcountryTrailReport")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateBackcountryTrailReportMutation.Data,
    ) {
      writer.name("backcountryTrailReport")
      BackcountryTrailReport.obj().toJson(writer, customScalarAdapters,
          value.backcountryTrailReport)
    }
  }

  object BackcountryTrailReport : Adapter<CreateBackcountryTrailReportMutation.BackcountryTrailReport> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateBackcountryTrailReportMutation.BackcountryTrailReport {
      var __typename: String? = null
      var id: String? = null
      // Matching is by index, so field order in the JSON does not matter:
      // {"id":"7","__typename":"T"} sets id through case 1 and then __typename through case 0.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both strings are required, so a response missing either one fails here.
      return CreateBackcountryTrailReportMutation.BackcountryTrailReport(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateBackcountryTrailReportMutation.BackcountryTrailReport,
    ) {
      // Output order is fixed as __typename then id, whatever order they were read in.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
