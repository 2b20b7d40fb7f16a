/*
 * Converts a hike route's richPlace object to and from ActivityDetailsAttributionQuery.RichPlace1,
 * following the same rules as the bike route version but producing the Attributes1 model.
 * __typename and attributes are both required; attributes is parsed through obj() without
 * nullable(), and toJson writes __typename first, then the nested attributes object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_RichPlace1 : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.RichPlace1> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.RichPlace1 {
    var _fields_0_response_name: kotlin.String? = null
    // Stays null only when the attributes key never appears, which the check below turns into an
    // error.
    var _fields_1_response_name: ActivityDetailsAttributionQuery.Attributes1? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_Attributes1.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // Only one error is raised: if __typename is missing, the attributes check is never reached.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }
    if(_fields_1_response_name == null) {
      missingField(reader, "attributes")
    }
    return ActivityDetailsAttributionQuery.RichPlace1(
      `__typename` = _fields_0_response_name!!,
      attributes = _fields_1_response_name!!
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.RichPlace1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("attributes")
    // The nested object is written under the attributes key, with obj() adding its braces around
    // the Attributes1 keys.
    ActivityDetailsAttributionQuery_ResponseAdapter_Attributes1.obj().toJson(writer, customScalarAdapters, value.attributes)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "attributes",
  )
}
