/*
 * Converts a bike route's richPlace object to and from ActivityDetailsAttributionQuery.RichPlace.
 * Both keys are required: __typename and an attributes object, which is read by the Attributes
 * adapter through obj() with no nullable() wrapper. toJson mirrors that order and nesting.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_RichPlace : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.RichPlace> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.RichPlace {
    var _fields_0_response_name: kotlin.String? = null
    // A missing attributes key leaves this slot null and the check below throws; a JSON null value
    // is handed straight to the object adapter instead of being mapped to null.
    var _fields_1_response_name: ActivityDetailsAttributionQuery.Attributes? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_Attributes.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // The checks run in order and the first one throws, so when both keys are missing the error
    // names __typename.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }
    if(_fields_1_response_name == null) {
      missingField(reader, "attributes")
    }
    return ActivityDetailsAttributionQuery.RichPlace(
      `__typename` = _fields_0_response_name!!,
      attributes = _fields_1_response_name!!
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.RichPlace) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("attributes")
    // Unlike richPlace itself in OnBikeRoute, attributes is written without nullable(), matching
    // its non-null field in RichPlace.
    ActivityDetailsAttributionQuery_ResponseAdapter_Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "attributes",
  )
}
