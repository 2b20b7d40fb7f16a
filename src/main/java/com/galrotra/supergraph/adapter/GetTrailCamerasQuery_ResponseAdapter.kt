/*
 * Maps the trail-cameras query response between JSON and nested Kotlin types. Data holds an
 * optional me, me holds an optional trailcamsConnection, and the connection holds an optional list
 * of edges plus a required pageInfo. Each edge may hold a node, and Node reads __typename and id
 * itself, then rewinds so the trail-camera fragment adapter can read the same object. Each
 * fromJson gathers fields in a name-index loop and checks required fields with missingField, and
 * each toJson writes the same names in a fixed order.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.fragment.TrailCameraModelImpl_ResponseAdapter

object GetTrailCamerasQuery_ResponseAdapter {
    object Node : Adapter<com.galrotra.supergraph.GetTrailCamerasQuery.Node> {
        /**
         * Branch numbers in fromJson are indices into this list, so both must change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCamerasQuery.Node {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // id is read here and again by the fragment adapter after the rewind, since
                    // rewinding replays every field of the object.
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Needs the buffered reader that Edge provides through obj(true); without buffering
            // there is no start of the object to return to.
            reader.rewind()
            val _trailCameraModel = TrailCameraModelImpl_ResponseAdapter.TrailCameraModel.fromJson(reader, customScalarAdapters)

            // Both __typename and id are required, and either one missing throws via missingField.
            return com.galrotra.supergraph.GetTrailCamerasQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                trailCameraModel = _trailCameraModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCamerasQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // The fragment adapter writes its own fields into this object after id, with no key of
            // its own.
            TrailCameraModelImpl_ResponseAdapter.TrailCameraModel.toJson(writer, customScalarAdapters, value.trailCameraModel)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.GetTrailCamerasQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCamerasQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.GetTrailCamerasQuery.Node? = null
            // Names are matched by index, and any other result from selectName ends the loop,
            // leaving unread fields null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object so Node.fromJson can rewind it; nullable()
                    // maps a JSON null node to null.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // node is optional: absent and null both give a null node, while __typename must be
            // present.
            return com.galrotra.supergraph.GetTrailCamerasQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCamerasQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfo : Adapter<com.galrotra.supergraph.GetTrailCamerasQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCamerasQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // endCursor is nullable, and if it is never read it stays null rather than
                    // throwing.
                    2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // hasNextPage throws through missingField when absent, even though its local is
            // nullable while parsing.
            return com.galrotra.supergraph.GetTrailCamerasQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = _endCursor
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCamerasQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object TrailcamsConnection : Adapter<com.galrotra.supergraph.GetTrailCamerasQuery.TrailcamsConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCamerasQuery.TrailcamsConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.GetTrailCamerasQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.GetTrailCamerasQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Unlike the photos query, each edge must be non-null: the list may be null,
                    // but a null element inside it does not parse.
                    1 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable(), so a JSON null fails and a missing key throws
                    // below.
                    2 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetTrailCamerasQuery.TrailcamsConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCamerasQuery.TrailcamsConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Writes "edges": null for a null list; a present list is written element by element,
            // each as an object.
            Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object Me : Adapter<com.galrotra.supergraph.GetTrailCamerasQuery.Me> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "trailcamsConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCamerasQuery.Me {
            var __typename: String? = null
            var _trailcamsConnection: com.galrotra.supergraph.GetTrailCamerasQuery.TrailcamsConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A null connection is kept as null, so code reading Me must handle a null
                    // trailcamsConnection.
                    1 -> _trailcamsConnection = TrailcamsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is required at this level.
            return com.galrotra.supergraph.GetTrailCamerasQuery.Me(
                __typename = __typename ?: missingField(reader, "__typename"),
                trailcamsConnection = _trailcamsConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCamerasQuery.Me) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("trailcamsConnection")
            // Writes the key with null when trailcamsConnection is null; obj() wraps a present
            // value in its own object.
            TrailcamsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.trailcamsConnection)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.GetTrailCamerasQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("me")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCamerasQuery.Data {
            var _me: com.galrotra.supergraph.GetTrailCamerasQuery.Me? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // me is nullable and has no missingField check, so Data is built with me =
                    // null both for "me": null and for a missing key.
                    0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetTrailCamerasQuery.Data(
                me = _me
            )
        }

        /**
         * Writes "me": null for a null value; like the other toJson methods it relies on the
         * caller to open the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCamerasQuery.Data) {
            writer.name("me")
            Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
        }
    }
}

