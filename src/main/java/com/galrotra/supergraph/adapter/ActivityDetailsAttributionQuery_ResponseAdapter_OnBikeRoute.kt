/*
 * Reads the fields selected for the BikeRoute inline fragment, a required id and an optional
 * richPlace, into ActivityDetailsAttributionQuery.OnBikeRoute. Node's adapter calls it right after
 * rewinding the node object, so fromJson reads from inside that object; the node's other keys,
 * such as __typename and publisher, are not in RESPONSE_NAMES and fill no slot here.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_OnBikeRoute : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.OnBikeRoute> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.OnBikeRoute {
    var _fields_0_response_name: kotlin.String? = null
    var _fields_1_response_name: ActivityDetailsAttributionQuery.RichPlace? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          // nullable() means both a missing richPlace key and a JSON null leave this slot null,
          // while id has no such allowance.
          _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // missingField throws, so OnBikeRoute is never built without an id; because this runs inside
    // Node.fromJson, that error also ends parsing of the whole node.
    if(_fields_0_response_name == null) {
      missingField(reader, "id")
    }
    return ActivityDetailsAttributionQuery.OnBikeRoute(
      id = _fields_0_response_name!!,
      richPlace = _fields_1_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.OnBikeRoute) {
    // toJson writes into the object Node's toJson already has open, as the call site applies no
    // obj() wrapper.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("richPlace")
    ActivityDetailsAttributionQuery_ResponseAdapter_RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "richPlace",
  )
}
