/*
 * Converts the JSON response of SkiTourRoutePreviewQueryByIdQuery into its model objects and back.
 * Parsing descends from Data to a nullable SnowRoutesConnection, then to its required list of Edge
 * objects, each holding a nullable Node. Node reads __typename and id, rewinds the reader and
 * hands the same object to the preview-model fragment adapter. That rewind is why Edge reads and
 * writes Node through obj(true), the buffered object form. Writing follows the same nesting and
 * emits names in each adapter's fixed order.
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
import com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter

object SkiTourRoutePreviewQueryByIdQuery_ResponseAdapter {
    object Node : Adapter<com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Node> {
        /**
         * Positions in this list are the branch numbers in fromJson, so adding or reordering names
         * means updating those branches too.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Node {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                // selectName returns the position of the next known field name, and any other
                // result ends the loop, so the fields may arrive in any order.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding returns to the start of this object so the fragment adapter can read the
            // fields it needs; this only works because the Edge adapter passes a buffered Node.
            reader.rewind()
            val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)

            // missingField raises an error naming the field, so a Node without __typename or id is
            // never built; the fragment value gets no such check.
            return com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                skiTourRoutePreviewModel = _skiTourRoutePreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // No name is written before the fragment: its adapter adds its fields into the same
            // JSON object as __typename and id.
            SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A node that is absent or JSON null leaves _node null, and Edge keeps it
                    // without a missingField check; for example {"__typename":"E","node":null}
                    // gives an Edge with node = null.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // nullable() writes a JSON null when value.node is null instead of calling the Node
            // adapter.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object SnowRoutesConnection : Adapter<com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.SnowRoutesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.SnowRoutesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // edges is a list of non-null Edge objects; obj() opens each element as a JSON
                    // object before Edge.fromJson reads its fields.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.SnowRoutesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.SnowRoutesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Root of the chain in this file: Data calls SnowRoutesConnection, which calls Edge, which
     * calls Node.
     */
    object Data : Adapter<com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRoutesConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Data {
            var _snowRoutesConnection: com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.SnowRoutesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The connection is nullable, so a response whose snowRoutesConnection is null
                    // or missing still produces Data, with that property null.
                    0 -> _snowRoutesConnection = SnowRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Data(
                snowRoutesConnection = _snowRoutesConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePreviewQueryByIdQuery.Data) {
            writer.name("snowRoutesConnection")
            SnowRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.snowRoutesConnection)
        }
    }
}

