/*
 * Reads the fields selected for the HikeRoute inline fragment, a required id and an optional
 * richPlace, into ActivityDetailsAttributionQuery.OnHikeRoute. It runs after Node's adapter
 * rewinds the node object, so it scans the same keys the first pass saw and keeps only id and
 * richPlace; its richPlace uses the RichPlace1 model rather than the bike route's RichPlace.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_OnHikeRoute : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.OnHikeRoute> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.OnHikeRoute {
    var _fields_0_response_name: kotlin.String? = null
    var _fields_1_response_name: ActivityDetailsAttributionQuery.RichPlace1? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          // With nullable(), a richPlace key holding JSON null and an absent key both leave the
          // slot null.
          _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_RichPlace1.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // An absent id throws here, which aborts the enclosing Node.fromJson as well, since this
    // adapter runs inside it.
    if(_fields_0_response_name == null) {
      missingField(reader, "id")
    }
    return ActivityDetailsAttributionQuery.OnHikeRoute(
      id = _fields_0_response_name!!,
      richPlace = _fields_1_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.OnHikeRoute) {
    // Keys are written without opening an object, adding id and richPlace to the node object
    // written by Node's toJson.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("richPlace")
    ActivityDetailsAttributionQuery_ResponseAdapter_RichPlace1.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "richPlace",
  )
}
