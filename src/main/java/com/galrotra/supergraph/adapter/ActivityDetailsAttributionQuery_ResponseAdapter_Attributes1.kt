/*
 * Converts the attributes object inside a hike route's richPlace between JSON and
 * ActivityDetailsAttributionQuery.Attributes1. Keys are collected by name in any order; __typename
 * is required, while submittedBy may be missing or a JSON null and then stays null; toJson emits
 * __typename first, then submittedBy.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_Attributes1 : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.Attributes1> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.Attributes1 {
    // Nullable slots let the code tell after the loop whether __typename was ever seen.
    var _fields_0_response_name: kotlin.String? = null
    var _fields_1_response_name: kotlin.String? = null
    loop@while (true) {
      // Index 0 and 1 match the order of RESPONSE_NAMES; any other result from selectName ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          _fields_1_response_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // Throws through missingField when __typename never appeared, so the object below is only
    // built with a type name.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }

    return ActivityDetailsAttributionQuery.Attributes1(
      `__typename` = _fields_0_response_name!!,
      `submittedBy` = _fields_1_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.Attributes1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("submittedBy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.submittedBy)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "submittedBy",
  )
}
