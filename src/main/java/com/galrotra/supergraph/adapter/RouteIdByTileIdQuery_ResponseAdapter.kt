/*
 * Reads and writes the response of the route-id-by-tile-id query as a three-level chain. Data
 * holds a required place. Place holds a required __typename and id plus an optional route, and
 * Route holds a required __typename and id. Each fromJson fills local variables in a selectName
 * loop, then builds its model, and throws through missingField for any required field that is
 * still null. toJson writes fields in RESPONSE_NAMES order, and each nested object goes through
 * obj(), so the child adapter writes inside an opened object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.RouteIdByTileIdQuery

@Suppress(
  "RedundantVisibilityModifier",
  "unused",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "ReplaceArrayOfWithLiteral",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "PropertyName",
  "RemoveEmptyPrimaryConstructor"
)
public object RouteIdByTileIdQuery_ResponseAdapter {
  public object Data : Adapter<RouteIdByTileIdQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("place")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteIdByTileIdQuery.Data {
      var _place: RouteIdByTileIdQuery.Place? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here; if the key is absent, that is caught after the
          // loop by missingField.
          0 -> _place = Place.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteIdByTileIdQuery.Data(
        place = _place ?: missingField(reader, "place")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RouteIdByTileIdQuery.Data,
    ) {
      writer.name("place")
      Place.obj().toJson(writer, customScalarAdapters, value.place)
    }
  }

  public object Place : Adapter<RouteIdByTileIdQuery.Place> {
    /**
     * Indexes 0, 1 and 2 match the when branches below, so a new field needs both a list entry and
     * a branch at the same index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "route")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteIdByTileIdQuery.Place {
      var __typename: String? = null
      var id: String? = null
      var route: RouteIdByTileIdQuery.Route? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // route is the only optional field in this adapter: nullable() turns a JSON null into
          // null, and no missingField check follows, so a place without a route still parses.
          2 -> route = Route.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // {"__typename":"Place","id":"p1","route":null} yields a Place with id "p1" and a null
      // route, while dropping "id" makes missingField throw.
      return RouteIdByTileIdQuery.Place(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        route = route
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RouteIdByTileIdQuery.Place,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("route")
      // A null route is written as "route": null, so the key always appears in the output.
      Route.obj().nullable().toJson(writer, customScalarAdapters, value.route)
    }
  }

  public object Route : Adapter<RouteIdByTileIdQuery.Route> {
    /**
     * Route has no nullable path: both of its fields are required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RouteIdByTileIdQuery.Route {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either field missing throws, so {"id":"r1"} fails on __typename even though id was read.
      return RouteIdByTileIdQuery.Route(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RouteIdByTileIdQuery.Route,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
