/*
 * Converts the LakesByBoundingBoxQuery response between JSON and model objects. Data holds an
 * optional waterbodiesConnection, which holds an optional PageInfo and a required list of Edge;
 * each Edge carries a cursor and an optional Node. Node reads only __typename itself. When that
 * type is Lake, it rewinds and hands the object to OnLake, which passes the whole object on to the
 * lake preview fragment adapter. Parsing runs top down from Data.fromJson, toJson mirrors it by
 * emitting names and then values in a fixed order, and a missing required field ends the parse
 * through missingField.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.LakesByBoundingBoxQuery

object LakesByBoundingBoxQuery_ResponseAdapter {
    /**
     * Holds paging data for the connection. hasNextPage is required, while either cursor may be
     * absent or null and is then left null without error.
     */
    object PageInfo : Adapter<com.galrotra.supergraph.LakesByBoundingBoxQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage", "startCursor", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LakesByBoundingBoxQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            var _startCursor: String? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and hasNextPage are checked. An object with just __typename and
            // hasNextPage=false yields a PageInfo whose two cursors are null, while dropping
            // hasNextPage makes missingField throw.
            return com.galrotra.supergraph.LakesByBoundingBoxQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                startCursor = _startCursor,
                endCursor = _endCursor
            )
        }

        /**
         * Every field is written, nulls included, so the output always has all four keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LakesByBoundingBoxQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    /**
     * Wraps the lake preview fragment. It declares no fields of its own, so its RESPONSE_NAMES
     * list is empty.
     */
    object OnLake : Adapter<com.galrotra.supergraph.LakesByBoundingBoxQuery.OnLake> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LakesByBoundingBoxQuery.OnLake {
            // With an empty names list no index can match, so the loop ends on its first pass
            // without taking a field.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // Rewinding to the object's start lets the fragment adapter read every field. OnLake
            // is reached only from Node, whose obj(true) wrapper in Edge makes the reader
            // buffered.
            reader.rewind()
            val _lakePreviewFragment = LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.LakesByBoundingBoxQuery.OnLake(
                lakePreviewFragment = _lakePreviewFragment
            )
        }

        /**
         * No name is written here: the fragment's fields go into the enclosing Node object, after
         * its __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LakesByBoundingBoxQuery.OnLake) {
            LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment.toJson(writer, customScalarAdapters, value.lakePreviewFragment)
        }
    }

    /**
     * The polymorphic element of an edge. Only its __typename is read directly, and the
     * Lake-specific part is optional.
     */
    object Node : Adapter<com.galrotra.supergraph.LakesByBoundingBoxQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LakesByBoundingBoxQuery.Node {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The inline fragment is read only when the type condition matches:
            // possibleTypes("Lake") evaluates true for a Lake typename, and any other type leaves
            // onLake null. The reader is rewound first because the loop above has already moved
            // past the object's fields.
            var _onLake: com.galrotra.supergraph.LakesByBoundingBoxQuery.OnLake? = null
            if (possibleTypes("Lake").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onLake = OnLake.fromJson(reader, customScalarAdapters)
            }

            // A missing __typename makes missingField throw here.
            return com.galrotra.supergraph.LakesByBoundingBoxQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                onLake = _onLake
            )
        }

        /**
         * onLake is written only when it is present, and its fields join this object directly. For
         * a non-Lake node, the output therefore has only __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LakesByBoundingBoxQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onLake != null) {
                OnLake.toJson(writer, customScalarAdapters, value.onLake)
            }
        }
    }

    /**
     * One entry of the connection's edges list. cursor may be null and node may be null; only
     * __typename is required.
     */
    object Edge : Adapter<com.galrotra.supergraph.LakesByBoundingBoxQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "cursor", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LakesByBoundingBoxQuery.Edge {
            var __typename: String? = null
            var _cursor: String? = null
            var _node: com.galrotra.supergraph.LakesByBoundingBoxQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object so that Node and OnLake can rewind and
                    // reread it. nullable() turns a JSON null node into null.
                    2 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.LakesByBoundingBoxQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                cursor = _cursor,
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LakesByBoundingBoxQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * The connection returned by the query: pageInfo may be null, but edges is required.
     */
    object WaterbodiesConnection : Adapter<com.galrotra.supergraph.LakesByBoundingBoxQuery.WaterbodiesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "pageInfo", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LakesByBoundingBoxQuery.WaterbodiesConnection {
            var __typename: String? = null
            var _pageInfo: com.galrotra.supergraph.LakesByBoundingBoxQuery.PageInfo? = null
            var _edges: List<com.galrotra.supergraph.LakesByBoundingBoxQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Edge elements are not nullable, although each Edge may itself carry a null
                    // node.
                    2 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing edges key makes missingField throw. An empty array is accepted and yields
            // an empty list.
            return com.galrotra.supergraph.LakesByBoundingBoxQuery.WaterbodiesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                pageInfo = _pageInfo,
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LakesByBoundingBoxQuery.WaterbodiesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * The top-level result. waterbodiesConnection is nullable and is not checked with
     * missingField, so a missing value and a null value both give a Data with null.
     */
    object Data : Adapter<com.galrotra.supergraph.LakesByBoundingBoxQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("waterbodiesConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.LakesByBoundingBoxQuery.Data {
            var _waterbodiesConnection: com.galrotra.supergraph.LakesByBoundingBoxQuery.WaterbodiesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _waterbodiesConnection = WaterbodiesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.LakesByBoundingBoxQuery.Data(
                waterbodiesConnection = _waterbodiesConnection
            )
        }

        /**
         * An absent connection is written as null rather than dropping the key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.LakesByBoundingBoxQuery.Data) {
            writer.name("waterbodiesConnection")
            WaterbodiesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.waterbodiesConnection)
        }
    }
}

