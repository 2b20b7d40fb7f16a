/*
 * Reads the routesConnection object into ActivityDetailsAttributionQuery.RoutesConnection,
 * requiring both __typename and an edges array. Each array element is an edge object parsed by the
 * Edge adapter, with obj() for the braces and list() for the array, so an edges value of [] gives
 * an empty list and passes the required check. Data's adapter calls this one through
 * obj().nullable(), so the connection as a whole may be null even though its keys are required.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_RoutesConnection : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.RoutesConnection> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.RoutesConnection {
    var _fields_0_response_name: kotlin.String? = null
    var _fields_1_response_name: kotlin.collections.List<ActivityDetailsAttributionQuery.Edge>? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          // list() builds one Edge per array element in array order; each element goes through
          // obj() without nullable(), so every element is read as an object.
          _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_Edge.obj().list().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // These checks only test whether each key appeared; an empty edges list is non-null and
    // accepted, and if both keys are missing the error names __typename.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }
    if(_fields_1_response_name == null) {
      missingField(reader, "edges")
    }
    return ActivityDetailsAttributionQuery.RoutesConnection(
      `__typename` = _fields_0_response_name!!,
      edges = _fields_1_response_name!!
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.RoutesConnection) {
    // toJson writes __typename before edges, the same order as RESPONSE_NAMES.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    ActivityDetailsAttributionQuery_ResponseAdapter_Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "edges",
  )
}
