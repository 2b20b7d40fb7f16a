/*
 * Parses the paged trail camera photo query: Data holds an optional connection, the connection
 * holds an optional edges list and a required PageInfo, each edge holds an optional Node, and each
 * Node holds a __typename plus the shared TrailCameraPhotoModel fragment. Reading nests downward
 * through these adapters, each looping over its object's keys, collecting values in locals, and
 * only then checking required ones with missingField. Node reads its object twice: it first picks
 * out __typename, then rewinds the reader and lets the fragment adapter read the same fields,
 * which depends on Edge buffering each node with obj(true). toJson writes the same shape back,
 * with the fragment's fields flattened into the node object.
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
import com.galrotra.supergraph.GetAllTrailCameraPhotosQuery
import com.galrotra.supergraph.fragment.TrailCameraPhotoModelImpl_ResponseAdapter

object GetAllTrailCameraPhotosQuery_ResponseAdapter {
    object Node : Adapter<com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Node> {
        /**
         * Only __typename is listed; every other node key is left for the fragment adapter, which
         * reads the object again after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Node {
            var __typename: String? = null
            while (true) {
                // Any result other than 0 ends the loop, so this first pass keeps only __typename.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind() moves the reader back to the start of this node object so the fragment
            // adapter sees all of its fields; it relies on the object having been buffered by
            // obj(true) in Edge.
            reader.rewind()
            // The fragment is read from the same buffered object, so one set of node fields feeds
            // both __typename and the model.
            val _trailCameraPhotoModel = TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                trailCameraPhotoModel = _trailCameraPhotoModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written with no name before them, so they land directly
            // inside the node object beside __typename instead of under a nested key.
            TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.toJson(writer, customScalarAdapters, value.trailCameraPhotoModel)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole node object before Node.fromJson runs, which is
                    // what lets Node rewind; nullable() maps a JSON null node to null.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is required; a missing node key leaves node null.
            return com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // Writing uses the same buffered and nullable wrapper so the output shape matches what
            // fromJson reads.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfo : Adapter<com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // hasNextPage uses the non-null Boolean adapter; a JSON null there is not
                    // accepted, and an absent key reaches missingField below.
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // endCursor accepts null and an absent key alike, leaving null.
                    2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: {"__typename":"PageInfo","hasNextPage":false} builds PageInfo with
            // endCursor null; without hasNextPage, missingField raises instead.
            return com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = _endCursor
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object TrailCameraPhotosConnection : Adapter<com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // edges is a nullable list of non-null edges: null for the whole array is
                    // kept, but each element must be an object.
                    1 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo has no nullable() wrapper, so it must be a JSON object, and its
                    // absence is caught by missingField below.
                    2 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Writing mirrors the read chains, so edges and pageInfo round-trip with the same
            // nullability.
            Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trailCameraPhotosConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Data {
            var _trailCameraPhotosConnection: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The connection is nullable, so a JSON null or a missing key gives Data a
                    // null connection rather than an error.
                    0 -> _trailCameraPhotosConnection = TrailCameraPhotosConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Data(
                trailCameraPhotosConnection = _trailCameraPhotosConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetAllTrailCameraPhotosQuery.Data) {
            writer.name("trailCameraPhotosConnection")
            TrailCameraPhotosConnection.obj().nullable().toJson(writer, customScalarAdapters, value.trailCameraPhotosConnection)
        }
    }
}

