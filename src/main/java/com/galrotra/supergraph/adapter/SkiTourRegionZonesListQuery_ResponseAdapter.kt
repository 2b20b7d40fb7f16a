/*
 * Converts the JSON response of the region zones list query into nested Kotlin models and back,
 * with one adapter object per level: Data holds a list of SnowRegion, each with an optional
 * ZonesConnection whose edges and PageInfo lead to Node. Every fromJson collects recognised keys
 * into local nullable variables and then builds the model, throwing through missingField when a
 * required key never arrived. Node also rewinds the reader and lets the zone preview fragment
 * adapter read the same object, which is why Edge wraps it with obj(true). Every toJson mirrors
 * its read, and Node's adds the fragment's fields to the same object.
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
import com.galrotra.supergraph.SkiTourRegionZonesListQuery
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModelImpl_ResponseAdapter

/**
 * Outer adapters reach inner ones through obj(), list() and nullable(); these wrappers apply from
 * the inside out, so the last call decides how the outermost value is treated.
 */
object SkiTourRegionZonesListQuery_ResponseAdapter {
    /**
     * Reads a zone node in two passes: first its own __typename and id, then, after rewinding, the
     * whole object again as a SkiTourZonePreviewModel fragment.
     */
    object Node : Adapter<com.galrotra.supergraph.SkiTourRegionZonesListQuery.Node> {
        /**
         * Positions in this list are the branch numbers in fromJson, so reordering or inserting a
         * name means renumbering the when branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionZonesListQuery.Node {
            var __typename: String? = null
            var _id: String? = null
            // selectName gives the index of the next key found in RESPONSE_NAMES; any other
            // result, such as -1 once the object has no more keys, falls to else and ends the
            // loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding returns to the start of this object so the fragment adapter sees every
            // key, including those already consumed above; this needs a buffered reader, which
            // obj(true) in Edge supplies.
            reader.rewind()
            val _skiTourZonePreviewModel = SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.fromJson(reader, customScalarAdapters)

            // A null here means the key was never read, so missingField throws instead of building
            // a Node; an object carrying only __typename fails on id.
            return com.galrotra.supergraph.SkiTourRegionZonesListQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                skiTourZonePreviewModel = _skiTourZonePreviewModel
            )
        }

        /**
         * Writes into an object already opened by the obj wrapper; the final fragment call adds
         * its fields to that same object rather than nesting them under a key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionZonesListQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.toJson(writer, customScalarAdapters, value.skiTourZonePreviewModel)
        }
    }

    /**
     * An edge whose node may be absent; a JSON null node gives an Edge with node set to null.
     */
    object Edge : Adapter<com.galrotra.supergraph.SkiTourRegionZonesListQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionZonesListQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SkiTourRegionZonesListQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object before Node.fromJson runs, so its rewind
                    // has something to go back to.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionZonesListQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionZonesListQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Pagination state in which endCursor may be null but hasNextPage is required: an object with
     * __typename PageInfo, endCursor null and hasNextPage false yields endCursor null and
     * hasNextPage false, while dropping hasNextPage makes missingField throw.
     */
    object PageInfo : Adapter<com.galrotra.supergraph.SkiTourRegionZonesListQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "endCursor", "hasNextPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionZonesListQuery.PageInfo {
            var __typename: String? = null
            var _endCursor: String? = null
            var _hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionZonesListQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                endCursor = _endCursor,
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionZonesListQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    /**
     * A page of zones for one region, holding a required edge list and optional page info.
     */
    object ZonesConnection : Adapter<com.galrotra.supergraph.SkiTourRegionZonesListQuery.ZonesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionZonesListQuery.ZonesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SkiTourRegionZonesListQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.SkiTourRegionZonesListQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // edges is a required list of non-null objects: an empty array gives an empty
                    // list, a null element or null array is not accepted by these non-nullable
                    // wrappers, and an absent key reaches missingField.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    // pageInfo is optional, so JSON null and an absent key both leave it null.
                    2 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionZonesListQuery.ZonesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionZonesListQuery.ZonesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * A region has no fragment, so unlike Node it needs no rewind, and its connection is read
     * through plain obj() without buffering.
     */
    object SnowRegion : Adapter<com.galrotra.supergraph.SkiTourRegionZonesListQuery.SnowRegion> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "zonesConnection", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionZonesListQuery.SnowRegion {
            var __typename: String? = null
            var _zonesConnection: com.galrotra.supergraph.SkiTourRegionZonesListQuery.ZonesConnection? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _zonesConnection = ZonesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionZonesListQuery.SnowRegion(
                __typename = __typename ?: missingField(reader, "__typename"),
                zonesConnection = _zonesConnection,
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionZonesListQuery.SnowRegion) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("zonesConnection")
            ZonesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.zonesConnection)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Top-level entry: an empty snowRegions array gives Data with no regions, while a response
     * without the snowRegions key makes missingField throw.
     */
    object Data : Adapter<com.galrotra.supergraph.SkiTourRegionZonesListQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRegions")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionZonesListQuery.Data {
            var _snowRegions: List<com.galrotra.supergraph.SkiTourRegionZonesListQuery.SnowRegion>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _snowRegions = SnowRegion.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionZonesListQuery.Data(
                snowRegions = _snowRegions ?: missingField(reader, "snowRegions")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionZonesListQuery.Data) {
            writer.name("snowRegions")
            // Each region is written as its own object inside the array, through the same non-null
            // element chain used to read it.
            SnowRegion.obj().list().toJson(writer, customScalarAdapters, value.snowRegions)
        }
    }
}

