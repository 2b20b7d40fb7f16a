/*
 * Reads and writes the response of HikeRouteMapDataQuery. Data holds an optional
 * hikeRoutesConnection, whose required edges list may hold null entries. Each Edge holds an
 * optional Node with __typename, id, a nullable list of identifier strings and a nullable
 * location. The location is read through pointAdapter into a com.mapbox.geojson.Point. Each
 * fromJson gathers fields by name into locals, then builds the model. Required fields that are
 * missing throw through missingField.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.HikeRouteMapDataQuery

object HikeRouteMapDataQuery_ResponseAdapter {
    /**
     * One route node. __typename and id are required, and identifiers and location may be null or
     * absent.
     */
    object Node : Adapter<com.galrotra.supergraph.HikeRouteMapDataQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "identifiers", "location")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteMapDataQuery.Node {
            var __typename: String? = null
            var _id: String? = null
            var _identifiers: List<String>? = null
            var _location: com.mapbox.geojson.Point? = null
            // Keys are matched by index into RESPONSE_NAMES, so their order in the JSON does not
            // matter. A repeated key keeps the last value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() wraps the list, so the whole array may be null. Its string
                    // elements may not: ["a", null] fails inside StringAdapter.
                    2 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // location goes through the custom pointAdapter and gives a Point. A JSON null
                    // skips that adapter and stays null.
                    3 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and id are enforced, so a node with neither identifiers nor location
            // is still valid.
            return com.galrotra.supergraph.HikeRouteMapDataQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                identifiers = _identifiers,
                location = _location
            )
        }

        /**
         * Writes all four keys in a fixed order. identifiers and location are written as JSON null
         * when they are null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteMapDataQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("identifiers")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
        }
    }

    /**
     * One entry of the connection, with a node that may be null.
     */
    object Edge : Adapter<com.galrotra.supergraph.HikeRouteMapDataQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteMapDataQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.HikeRouteMapDataQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null or an absent node key both leave node null. Any other value is
                    // read as a Node object.
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename is required here too, so an edge without it throws even if its node was
            // read.
            return com.galrotra.supergraph.HikeRouteMapDataQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteMapDataQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Wraps the edges list of the route connection.
     */
    object HikeRoutesConnection : Adapter<com.galrotra.supergraph.HikeRouteMapDataQuery.HikeRoutesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteMapDataQuery.HikeRoutesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.HikeRouteMapDataQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list is required, but each of its entries may be null, so [null] gives a
                    // list with one null Edge.
                    1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent edges key throws, while an empty array is accepted as an empty list.
            return com.galrotra.supergraph.HikeRouteMapDataQuery.HikeRoutesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteMapDataQuery.HikeRoutesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Root of the response, holding only hikeRoutesConnection.
     */
    object Data : Adapter<com.galrotra.supergraph.HikeRouteMapDataQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("hikeRoutesConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteMapDataQuery.Data {
            var _hikeRoutesConnection: com.galrotra.supergraph.HikeRouteMapDataQuery.HikeRoutesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or absent connection gives Data with hikeRoutesConnection set to
                    // null, and no error is raised.
                    0 -> _hikeRoutesConnection = HikeRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRouteMapDataQuery.Data(
                hikeRoutesConnection = _hikeRoutesConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteMapDataQuery.Data) {
            writer.name("hikeRoutesConnection")
            HikeRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.hikeRoutesConnection)
        }
    }
}

