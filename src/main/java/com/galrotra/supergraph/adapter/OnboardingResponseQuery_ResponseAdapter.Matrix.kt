/*
 * Maps OnboardingResponseQuery.Matrix to and from JSON with three required fields. They are the
 * __typename string, a columns array of strings read by StringAdapter.list(), and a rows array of
 * Row objects read through OnboardingResponseQuery_ResponseAdapter_Row. fromJson accepts the keys
 * in any order and checks that they are present only after the loop. toJson writes __typename,
 * columns and rows in that order.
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
 * @see [com.galrotra.supergraph.OnboardingResponseQuery.Matrix]
 */
object OnboardingResponseQuery_ResponseAdapter_Matrix : Adapter<OnboardingResponseQuery.Matrix> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResponseQuery.Matrix {
    var __typename: String? = null
    var columns: List<String>? = null
    var rows: List<OnboardingResponseQuery.Row>? = null

    while (true) {
      // Indexes 0, 1 and 2 match the positions in RESPONSE_NAMES. Reordering that list without
      // changing these branches would store values in the wrong variables.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> columns = StringAdapter.list().fromJson(reader, customScalarAdapters)
        2 -> rows = OnboardingResponseQuery_ResponseAdapter_Row.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (__typename == null) {
      missingField(reader, "__typename")
    }

    // For {"__typename":"T","rows":[]} the loop ends with columns still null, so this check
    // throws. Supplying [] for both arrays passes.
    if (columns == null) {
      missingField(reader, "columns")
    }

    if (rows == null) {
      missingField(reader, "rows")
    }

    return OnboardingResponseQuery.Matrix(
      __typename = __typename,
      columns = columns,
      rows = rows
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      OnboardingResponseQuery.Matrix) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("columns")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.columns)

    writer.name("rows")
    OnboardingResponseQuery_ResponseAdapter_Row.obj().list().toJson(writer, customScalarAdapters, value.rows)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "columns",
    "rows",
  )
}
