/*
 * Reads and writes a single route node of BikeRouteMapDataQuery, the last step of the connection,
 * edge and node chain. Plain strings use StringAdapter. The identifiers list goes through whatever
 * adapter customScalarAdapters holds for the URL scalar type, and pointAdapter turns location into
 * a geojson Point.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.BikeRouteMapDataQuery
import com.galrotra.supergraph.type.URL
import java.io.IOException

object BikeRouteMapDataQuery_ResponseAdapter_Node : Adapter<BikeRouteMapDataQuery.Node> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "identifiers",
        "location",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.Node {
      var __typename: String? = null
      var id: String? = null
      // identifiers is typed List<Any> because its elements come from an adapter looked up at
      // runtime by scalar type, not from a fixed Kotlin class.
      var identifiers: List<String?>? = null
      var location: Point? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of URL values, and the nullable() wrapped around it lets the
          // whole array be null.
          2 -> identifiers = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required. A node that lacks identifiers or location is built
      // with those fields set to null.
      return BikeRouteMapDataQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        identifiers = identifiers,
        location = location
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRouteMapDataQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("identifiers")
      // Writing looks up the URL adapter the same way, so each identifiers element is serialized
      // by the same kind of adapter that parsed it.
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
    }
}
