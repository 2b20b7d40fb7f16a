/*
 * Converts each outer node to Node, combining two required strings, two optional geometric values
 * and a nested connection. geometryAdapter and pointAdapter turn geometry and location into Mapbox
 * GeoJSON Geometry and Point values. nearbyRoutesConnection is passed to the
 * NearbyRoutesConnection adapter and, through it, to the Edge1 and Node1 adapters. toJson writes
 * the five fields in the order of RESPONSE_NAMES.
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
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery

/**
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.Node]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Node: Adapter<ActivityDetailsNearbyRoutesQuery.Node> {
  /**
   * The index of each name is the branch number in the when below; for example, "location" is
   * index 3, so reordering this list requires renumbering the branches.
   */
  val RESPONSE_NAMES = listOf("__typename", "id", "geometry", "location", "nearbyRoutesConnection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Node {
    var __typename: String? = null
    var id: String? = null
    var geometry: Geometry? = null
    var location: Point? = null
    var nearbyRoutesConnection: ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // geometry and location accept JSON null and may be absent; in both cases they stay null
        // and missingField is not called.
        2 -> geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
        3 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
        // Unlike geometry and location, this field has no nullable() wrapper, and the constructor
        // below requires it through missingField.
        4 -> nearbyRoutesConnection = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_NearbyRoutesConnection.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename, id and nearbyRoutesConnection are required; for {"__typename":"R","id":"1"}, the
    // absent connection makes missingField throw.
    return ActivityDetailsNearbyRoutesQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        geometry = geometry,
        location = location,
        nearbyRoutesConnection = nearbyRoutesConnection ?: missingField(reader, "nearbyRoutesConnection")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("geometry")
    geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
    writer.name("location")
    pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
    writer.name("nearbyRoutesConnection")
    ActivityDetailsNearbyRoutesQuery_ResponseAdapter_NearbyRoutesConnection.obj().toJson(writer, customScalarAdapters, value.nearbyRoutesConnection)
  }
}
