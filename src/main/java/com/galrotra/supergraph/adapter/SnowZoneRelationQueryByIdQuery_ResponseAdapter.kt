/*
 * Converts the JSON response of SnowZoneRelationQueryByIdQuery to and from its Kotlin model
 * classes. Data reads the top-level snowZone field and hands it to SnowZone, which passes its
 * routes list to Route and its region object to Region; obj() wraps each of these adapters so the
 * nested JSON object is opened and closed around its own field loop. Every fromJson collects
 * fields into locals in whatever order the keys arrive, then builds the model, while toJson writes
 * the fields back in a fixed order.
 */
package com.galrotra.supergraph.adapter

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
import com.galrotra.supergraph.SnowZoneRelationQueryByIdQuery

public object SnowZoneRelationQueryByIdQuery_ResponseAdapter {
  /**
   * @return
   * [SnowZoneRelationQueryByIdQuery.Data] fields: snowZone
   */
  public object Data : Adapter<SnowZoneRelationQueryByIdQuery.Data> {
    /**
     * snowZone stays null both when its JSON value is null and when the key never appears, so
     * these two cases are not told apart.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SnowZoneRelationQueryByIdQuery.Data {
      var _snowZone: SnowZoneRelationQueryByIdQuery.SnowZone? = null
      // selectName gives the position of the current key within RESPONSE_NAMES, and any other
      // result ends the loop, so each branch number must match that list's order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _snowZone = SnowZone.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SnowZoneRelationQueryByIdQuery.Data(
        snowZone = _snowZone
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SnowZoneRelationQueryByIdQuery.Data,
    ) {
      // The key is always written, with a JSON null when snowZone is null.
      writer.name("snowZone")
      SnowZone.obj().nullable().toJson(writer, customScalarAdapters,
          value.snowZone)
    }

    /**
     * Order matters: fromJson's when branches use each name's position in this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("snowZone")
  }

  /**
   * @return
   * [SnowZoneRelationQueryByIdQuery.SnowZone] fields: __typename, id, name, geometry, routes, region
   */
  public object SnowZone : Adapter<SnowZoneRelationQueryByIdQuery.SnowZone> {
    /**
     * Fills one local per field as the keys arrive, in any order; __typename and id go through the
     * non-null StringAdapter, while the other four go through nullable adapters.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SnowZoneRelationQueryByIdQuery.SnowZone {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var geometry: Geometry? = null
      var routes: List<SnowZoneRelationQueryByIdQuery.Route>? = null
      var region: SnowZoneRelationQueryByIdQuery.Region? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> geometry = geometryAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // routes is a nullable list of Route objects: the list itself may be null, and each
          // element is read by Route through obj().
          4 -> routes = Route.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> region = Region.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename or id makes missingField throw, reporting the reader's position,
      // rather than building a partial model. The other four fields simply stay null; for example,
      // an object with only __typename and id yields a SnowZone whose name, geometry, routes and
      // region are null.
      return SnowZoneRelationQueryByIdQuery.SnowZone(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        name = name,
        geometry = geometry,
        routes = routes,
        region = region
      )
    }

    /**
     * Writes all six fields in RESPONSE_NAMES order, writing null values explicitly rather than
     * omitting their keys.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SnowZoneRelationQueryByIdQuery.SnowZone,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("routes")
      Route.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.routes)
      writer.name("region")
      Region.obj().nullable().toJson(writer, customScalarAdapters, value.region)
    }

    /**
     * Indices 0 to 5 here are the branch numbers used in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "geometry",
        "routes", "region")
  }

  /**
   * @return
   * [SnowZoneRelationQueryByIdQuery.Route] fields: __typename, id
   */
  public object Route : Adapter<SnowZoneRelationQueryByIdQuery.Route> {
    /**
     * Route needs both __typename and id, and either one missing after the loop makes missingField
     * throw.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SnowZoneRelationQueryByIdQuery.Route {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowZoneRelationQueryByIdQuery.Route(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes the same two fields that fromJson reads, so a written Route can be read back by this
     * adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SnowZoneRelationQueryByIdQuery.Route,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }

  /**
   * @return
   * [SnowZoneRelationQueryByIdQuery.Region] fields: __typename, id
   */
  public object Region : Adapter<SnowZoneRelationQueryByIdQuery.Region> {
    /**
     * Region is read the same way as Route: two required strings, each checked with missingField
     * once the key loop ends.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SnowZoneRelationQueryByIdQuery.Region {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowZoneRelationQueryByIdQuery.Region(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes __typename before id, the same order as RESPONSE_NAMES.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SnowZoneRelationQueryByIdQuery.Region,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
  }
}
