/*
 * Converts the attributes object inside a bike route's richPlace between JSON and
 * ActivityDetailsAttributionQuery.Attributes. fromJson fills one slot per known key in whatever
 * order the keys arrive, then requires __typename, while submittedBy may be absent or null; toJson
 * writes both keys back in list order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_Attributes : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.Attributes> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.Attributes {
    // Each slot starts null so a key that never appeared can be detected after the loop; for
    // submittedBy, null is also a valid final value.
    var _fields_0_response_name: kotlin.String? = null
    var _fields_1_response_name: kotlin.String? = null
    loop@while (true) {
      // Branch numbers are positions in RESPONSE_NAMES, so reordering that list without the
      // branches would put values in the wrong slot.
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
    // missingField throws, which is why the !! on __typename below cannot fail.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }

    return ActivityDetailsAttributionQuery.Attributes(
      `__typename` = _fields_0_response_name!!,
      `submittedBy` = _fields_1_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.Attributes) {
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
