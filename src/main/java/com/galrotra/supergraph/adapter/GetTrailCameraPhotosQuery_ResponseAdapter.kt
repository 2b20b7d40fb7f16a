/*
 * Maps the trail-camera photos query response between JSON and nested Kotlin types, with one
 * adapter per level. Data holds a required trailCamera, which holds an optional photos connection
 * and a required id. Photos carries a nullable list of nullable edges plus a required pageInfo.
 * Each edge may hold a node, and Node reads __typename and then rewinds so the photo fragment
 * adapter can parse the same object. Every fromJson collects fields in a name-index loop and
 * checks required ones at the end, and every toJson writes the same names in a fixed order.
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
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.fragment.TrailCameraPhotoModelImpl_ResponseAdapter

object GetTrailCameraPhotosQuery_ResponseAdapter {
    object Node : Adapter<com.galrotra.supergraph.GetTrailCameraPhotosQuery.Node> {
        /**
         * selectName returns an index into this list, so the when branches must follow the same
         * order.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCameraPhotosQuery.Node {
            // __typename is the only field this level reads itself; the photo fields come from the
            // fragment adapter after the rewind.
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding works only because Edge reads the node with obj(true), which buffers the
            // object; the fragment adapter then reads the whole object from its start.
            reader.rewind()
            val _trailCameraPhotoModel = TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.GetTrailCameraPhotosQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                trailCameraPhotoModel = _trailCameraPhotoModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCameraPhotosQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields go into the same object right after __typename, with no separate
            // key.
            TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.toJson(writer, customScalarAdapters, value.trailCameraPhotoModel)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.GetTrailCameraPhotosQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCameraPhotosQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.GetTrailCameraPhotosQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered via obj(true) so Node can rewind; nullable() turns a JSON null node
                    // into a null Kotlin value instead of failing.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // node stays null both when the key is absent and when it is null; only __typename is
            // required.
            return com.galrotra.supergraph.GetTrailCameraPhotosQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCameraPhotosQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfo : Adapter<com.galrotra.supergraph.GetTrailCameraPhotosQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCameraPhotosQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    // endCursor is nullable and optional, so it stays null when the key is absent.
                    2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // hasNextPage is required even though it is held in a nullable local while parsing;
            // missingField throws if it was never read, while a missing endCursor simply stays
            // null.
            return com.galrotra.supergraph.GetTrailCameraPhotosQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                endCursor = _endCursor
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCameraPhotosQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            // hasNextPage is written as a plain non-null Boolean, and endCursor is written as JSON
            // null when the value holds null.
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }

    object Photos : Adapter<com.galrotra.supergraph.GetTrailCameraPhotosQuery.Photos> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCameraPhotosQuery.Photos {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.GetTrailCameraPhotosQuery.Edge?>? = null
            var _pageInfo: com.galrotra.supergraph.GetTrailCameraPhotosQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list and each edge may both be null: "edges": null gives null, and
                    // "edges": [null, {…}] keeps a null entry at index 0; edges use plain obj()
                    // because nothing inside Edge rewinds.
                    1 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // pageInfo is read without nullable(), so a JSON null here does not parse, and
                    // an absent key is caught by missingField below.
                    2 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetTrailCameraPhotosQuery.Photos(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges,
                pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCameraPhotosQuery.Photos) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Writes null for a null list and for each null edge, matching what fromJson accepts.
            Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object TrailCamera : Adapter<com.galrotra.supergraph.GetTrailCameraPhotosQuery.TrailCamera> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "photos", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCameraPhotosQuery.TrailCamera {
            var __typename: String? = null
            var _photos: com.galrotra.supergraph.GetTrailCameraPhotosQuery.Photos? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // photos may be null, and a null Photos is returned as it is rather than
                    // treated as a missing field.
                    1 -> _photos = Photos.obj().nullable().fromJson(reader, customScalarAdapters)
                    // id is required, and its branch runs whenever selectName returns index 2.
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetTrailCameraPhotosQuery.TrailCamera(
                __typename = __typename ?: missingField(reader, "__typename"),
                photos = _photos,
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes photos before id, the order of RESPONSE_NAMES; the photos key is written even
         * when its value is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCameraPhotosQuery.TrailCamera) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("photos")
            Photos.obj().nullable().toJson(writer, customScalarAdapters, value.photos)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.GetTrailCameraPhotosQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trailCamera")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetTrailCameraPhotosQuery.Data {
            var _trailCamera: com.galrotra.supergraph.GetTrailCameraPhotosQuery.TrailCamera? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // trailCamera is not nullable here: a JSON null fails to parse, and an absent
                    // key throws through missingField.
                    0 -> _trailCamera = TrailCamera.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.GetTrailCameraPhotosQuery.Data(
                trailCamera = _trailCamera ?: missingField(reader, "trailCamera")
            )
        }

        /**
         * Like every toJson here, this writes names only and relies on the caller or obj() to open
         * and close the surrounding object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetTrailCameraPhotosQuery.Data) {
            writer.name("trailCamera")
            TrailCamera.obj().toJson(writer, customScalarAdapters, value.trailCamera)
        }
    }
}

