/*
 * Reads and writes the query's top-level Data, which holds a single optional routesConnection
 * object. The connection itself is handed to the RoutesConnection adapter, wrapped by obj() for
 * the object braces and nullable() for a JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_Data : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.Data> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.Data {
    // No missingField check follows, so a response without routesConnection yields Data with a
    // null connection instead of an error.
    var _fields_0_response_name: ActivityDetailsAttributionQuery.RoutesConnection? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    return ActivityDetailsAttributionQuery.Data(
      `routesConnection` = _fields_0_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.Data) {
    writer.name("routesConnection")
    // The key is written even when the value is null; nullable() then emits a JSON null for it.
    ActivityDetailsAttributionQuery_ResponseAdapter_RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "routesConnection",
  )
}
