/*
 * Converts between JSON and the RouteWithGeometry fragment model using Apollo's streaming
 * JsonReader and JsonWriter, with one adapter per nested object. The top-level adapter passes the
 * "route" value to Route, which passes each "activityTypes" entry to ActivityType through
 * obj().list().nullable() wrappers. Reading accepts known keys in any order, loops until
 * selectName yields no matching index, and then checks the required fields. Writing emits every
 * field in a fixed order and writes nulls explicitly. Geometry values go through geometryAdapter.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.galrotra.core.supergraph.adapters.geometryAdapter

object RouteWithGeometryImpl_ResponseAdapter {

  object RouteWithGeometry : Adapter<com.galrotra.supergraph.fragment.RouteWithGeometry> {
    /**
     * The index of each name in this list is the number matched in fromJson, so "route" must stay
     * at index 1; reordering the list without renumbering the branches would put values into the
     * wrong fields.
     */
    val RESPONSE_NAMES = listOf(
        "__typename",
        "route"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteWithGeometry {
      var __typename: String? = null
      var route: com.galrotra.supergraph.fragment.RouteWithGeometry.Route? = null

      // For {"__typename":"X","route":null}, the loop sets __typename, then sets route to null,
      // then leaves once selectName matches nothing further.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> route = Route.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField returns Nothing, so this check lets __typename smart-cast to non-null for the
      // constructor; route needs no check because it is nullable.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.RouteWithGeometry(
        __typename = __typename,
        route = route
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RouteWithGeometry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("route")
      // obj() wraps Route's field writing in an object, and nullable() writes a JSON null when
      // value.route is null.
      Route.obj().nullable().toJson(writer, customScalarAdapters, value.route)
    }
  }

  object Route : Adapter<com.galrotra.supergraph.fragment.RouteWithGeometry.Route> {
    val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
        "name",
        "geometry",
        "activityTypes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteWithGeometry.Route {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var geometry: Geometry? = null
      var activityTypes: List<com.galrotra.supergraph.fragment.RouteWithGeometry.ActivityType>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Geometry is a custom scalar decoded by geometryAdapter; the nullable() wrapper turns a
          // JSON null into a null Geometry without calling it.
          3 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Parses a JSON array whose elements are each read by ActivityType as an object; a null
          // array yields a null list.
          4 -> activityTypes = ActivityType.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // Of the five fields only __typename and id are required; name, geometry and activityTypes
      // may stay null.
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.RouteWithGeometry.Route(
        __typename = __typename,
        id = id,
        name = name,
        geometry = geometry,
        activityTypes = activityTypes
      )
    }

    /**
     * Emits only name/value pairs, so the caller (here the obj() wrapper) must already have opened
     * the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RouteWithGeometry.Route) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("activityTypes")
      ActivityType.obj().list().nullable().toJson(writer, customScalarAdapters, value.activityTypes)
    }
  }

  object ActivityType : Adapter<com.galrotra.supergraph.fragment.RouteWithGeometry.ActivityType> {
    val RESPONSE_NAMES = listOf(
        "__typename",
        "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteWithGeometry.ActivityType {
      var __typename: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // An activity type's name may be null or absent and stays null then; only __typename is
          // checked below.
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.RouteWithGeometry.ActivityType(
        __typename = __typename,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RouteWithGeometry.ActivityType) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
