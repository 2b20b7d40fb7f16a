/*
 * Converts the response of the backcountry trail report update mutation between JSON and its
 * generated data classes. Data reads or writes the top-level updateBackcountryTrailReport field
 * and hands the nested object to the UpdateBackcountryTrailReport adapter, which handles
 * __typename and id. Both readers fill local variables in whatever order the keys arrive and only
 * then build the result, so required keys may come in any order but must all be there.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.UpdateBackcountryTrailReportMutation

public object UpdateBackcountryTrailReportMutation_ResponseAdapter {
  public object Data : Adapter<UpdateBackcountryTrailReportMutation.Data> {
    /**
     * An index in this list is what selectName returns, so each key maps to the branch with the
     * same number in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateBackcountryTrailReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBackcountryTrailReportMutation.Data {
      var _updateBackcountryTrailReport: UpdateBackcountryTrailReportMutation.UpdateBackcountryTrailReport? = null
      // Reads keys until selectName returns a value outside this list's indices, then leaves the
      // loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateBackcountryTrailReport = UpdateBackcountryTrailReport.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response lacking this field makes missingField raise an error instead of building Data
      // with a null.
      return UpdateBackcountryTrailReportMutation.Data(
        updateBackcountryTrailReport = _updateBackcountryTrailReport ?: missingField(reader, "updateBackcountryTrailReport")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBackcountryTrailReportMutation.Data) {
      writer.name("updateBackcountryTrailReport")
      UpdateBackcountryTrailReport.obj().toJson(writer, customScalarAdapters, value.updateBackcountryTrailReport)
    }
  }

  public object UpdateBackcountryTrailReport : Adapter<UpdateBackcountryTrailReportMutation.UpdateBackcountryTrailReport> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateBackcountryTrailReportMutation.UpdateBackcountryTrailReport {
      var _typename: String? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; if either key never arrived, missingField reports it by name.
      return UpdateBackcountryTrailReportMutation.UpdateBackcountryTrailReport(
        __typename = _typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateBackcountryTrailReportMutation.UpdateBackcountryTrailReport) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
