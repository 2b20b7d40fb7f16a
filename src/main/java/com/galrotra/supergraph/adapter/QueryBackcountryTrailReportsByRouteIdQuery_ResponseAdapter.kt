/*
 * Reads and writes the data of QueryBackcountryTrailReportsByRouteIdQuery, a paged connection of
 * reports, through nested Apollo Kotlin adapters. Data reads an optional
 * backcountryTrailReportsConnection. That object carries a required edges array and an optional
 * pageInfo, and each edge holds a cursor and an optional node. Node and PageInfo each read
 * __typename, rewind, and let a fragment adapter read the rest of the same object, so both are
 * wrapped with obj(true) to buffer that object. The connection and its edges are read in one pass
 * with plain obj(), and writing mirrors the reading order.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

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
import com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery
import com.galrotra.supergraph.fragment.BackcountryTrailReportModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.PageInfoImpl_ResponseAdapter

object QueryBackcountryTrailReportsByRouteIdQuery_ResponseAdapter {
    object Node : Adapter<com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Node {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind returns to the first field of this buffered node, so the
            // BackcountryTrailReportModel fragment adapter reads the whole object, not just what
            // follows __typename.
            reader.rewind()
            val _backcountryTrailReportModel = BackcountryTrailReportModelImpl_ResponseAdapter.BackcountryTrailReportModel.fromJson(reader, customScalarAdapters)

            // missingField throws when __typename never appeared. The fragment result is passed on
            // unchanged.
            return com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryTrailReportModel = _backcountryTrailReportModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go straight into the node object after __typename, with no
            // wrapping name.
            BackcountryTrailReportModelImpl_ResponseAdapter.BackcountryTrailReportModel.toJson(writer, customScalarAdapters, value.backcountryTrailReportModel)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Edge> {
        /**
         * Each name's index here is the number selectName returns and the when branches below
         * match on.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "cursor", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Edge {
            var __typename: String? = null
            var _cursor: String? = null
            var _node: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Node? = null
            // Fields may arrive in any order. Each recognized name fills its variable, a repeated
            // name overwrites the earlier value, and any result outside 0 to 2 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // cursor is read with NullableStringAdapter, so a JSON null is accepted; a
                    // missing key also leaves it null.
                    1 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Node reads its object twice, so it needs obj(true). nullable() turns a JSON
                    // null into a null node.
                    2 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Of the three edge fields, only __typename is required. An edge with no cursor and no
            // node still builds, with both set to null.
            return com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                cursor = _cursor,
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            // The node is written as a nested object, or as JSON null when value.node is null.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfo : Adapter<com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.PageInfo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // This follows the same rewind pattern as Node: the PageInfo fragment adapter starts
            // again from the first field of this buffered object.
            reader.rewind()
            val _pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The PageInfo fragment's fields follow __typename inside the same pageInfo object.
            PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object BackcountryTrailReportsConnection : Adapter<com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.BackcountryTrailReportsConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.BackcountryTrailReportsConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Edge never rewinds, so plain obj() suffices. list() reads the array in
                    // order, so edges keep their JSON order.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    // pageInfo may be null or absent, in which case it stays null, unlike edges.
                    2 -> _pageInfo = PageInfo.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, {"__typename":"BackcountryTrailReportsConnection","edges":[]} builds a
            // connection with no edges and a null pageInfo. Dropping the edges key instead makes
            // missingField throw.
            return com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.BackcountryTrailReportsConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.BackcountryTrailReportsConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Edges are written as a JSON array, one object per edge in list order.
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj(true).nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("backcountryTrailReportsConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Data {
            var _backcountryTrailReportsConnection: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.BackcountryTrailReportsConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The connection is read in one pass, so plain obj() is used; nullable() maps
                    // a JSON null to a null connection.
                    0 -> _backcountryTrailReportsConnection = BackcountryTrailReportsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // There is no missingField call here: if backcountryTrailReportsConnection is missing
            // or null, Data still builds with a null connection.
            return com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Data(
                backcountryTrailReportsConnection = _backcountryTrailReportsConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.QueryBackcountryTrailReportsByRouteIdQuery.Data) {
            writer.name("backcountryTrailReportsConnection")
            // A null connection is written as JSON null under the same key, so this key appears in
            // every written Data.
            BackcountryTrailReportsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.backcountryTrailReportsConnection)
        }
    }
}

