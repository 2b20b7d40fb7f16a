/*
 * Reads and writes the response of HikeRoutePreviewQueryByIdQuery. Data holds an optional
 * hikeRoutesConnection, with a required list of nullable edges, each holding an optional Node. A
 * Node reads its own __typename, then rewinds and hands the same JSON object to
 * RouteDetailsPreviewModelImpl_ResponseAdapter, which reads the fragment's fields. That rewind is
 * why Edge reads Node through a buffered obj(true) wrapper. When writing, the fragment adapter
 * adds its fields to the Node's object rather than under a key.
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
import com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter

object HikeRoutePreviewQueryByIdQuery_ResponseAdapter {
    /**
     * Node keeps its __typename plus the fragment model read from the same object. Its
     * RESPONSE_NAMES lists only __typename.
     */
    object Node : Adapter<com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The first pass reads __typename, and every other key is left to the fragment pass.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Node {
            var __typename: String? = null
            // Keys are matched by index into RESPONSE_NAMES, and an index without a branch ends
            // the first pass.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind goes back to the start of this object so the fragment adapter sees every key.
            // It needs the buffered reader created by Node.obj(true) in Edge.
            reader.rewind()
            // The fragment result is always built, so a Node without a fragment model cannot be
            // returned.
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            // __typename is checked only after the fragment pass, so an object lacking it runs the
            // fragment reader first, then missingField throws.
            return com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        /**
         * Writes __typename, then the fragment adapter writes its own fields into this same open
         * object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * One entry of the connection, with a node that may be null.
     */
    object Edge : Adapter<com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object so that Node.fromJson can rewind.
                    // nullable() turns a JSON null into a null node without buffering anything.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // Writing uses the same buffered, nullable wrapper, so a null node is written as JSON
            // null.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Wraps the required edges list of the preview connection.
     */
    object HikeRoutesConnection : Adapter<com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.HikeRoutesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.HikeRoutesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each entry may be null, but the list may not. An absent edges key throws
                    // below.
                    1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.HikeRoutesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.HikeRoutesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Root of the response, holding only hikeRoutesConnection.
     */
    object Data : Adapter<com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("hikeRoutesConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Data {
            var _hikeRoutesConnection: com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.HikeRoutesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A null or absent connection gives Data with a null hikeRoutesConnection
                    // instead of an error.
                    0 -> _hikeRoutesConnection = HikeRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Data(
                hikeRoutesConnection = _hikeRoutesConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutePreviewQueryByIdQuery.Data) {
            writer.name("hikeRoutesConnection")
            HikeRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.hikeRoutesConnection)
        }
    }
}

