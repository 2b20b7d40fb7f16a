/*
 * Converts the SkiTourRegionPublisherQueryByIdQuery response between JSON and its models. Data
 * reads a required list of regions, and SnowRegion reads four keys per region. Guide and Publisher
 * each read __typename, rewind the reader and let a full fragment adapter parse the same object
 * again. Because of that rewind, SnowRegion reads guides and the publisher through obj(true),
 * which buffers each object so it can be replayed. toJson mirrors fromJson key by key and writes
 * fragment output into the same object without a separate name.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPublisherModelImpl_ResponseAdapter

object SkiTourRegionPublisherQueryByIdQuery_ResponseAdapter {
    object Guide : Adapter<com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Guide> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Reads one guide object in two passes: the loop takes only __typename, then rewind moves
         * back to the start so that BackcountryGuideModel can parse every key from the beginning.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Guide {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // This must run after the rewind; the fragment result becomes its own property
            // alongside __typename.
            val _backcountryGuideModel = BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Guide(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryGuideModel = _backcountryGuideModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Guide) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No key precedes this call, so the fragment's keys are merged into the guide object
            // that the obj(true) wrapper has opened.
            BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel.toJson(writer, customScalarAdapters, value.backcountryGuideModel)
        }
    }

    object Publisher : Adapter<com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Publisher> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Reached only for a non-null publisher, because SnowRegion wraps this adapter in
         * nullable(). The buffered object lets the rewind below replay it for
         * BackcountryPublisherModel.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Publisher {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val _backcountryPublisherModel = BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Publisher(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPublisherModel = _backcountryPublisherModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Publisher) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fragment into the same publisher object right after __typename, matching
            // the two-pass read.
            BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.toJson(writer, customScalarAdapters, value.backcountryPublisherModel)
        }
    }

    object SnowRegion : Adapter<com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.SnowRegion> {
        /**
         * Four keys with indices 0 to 3; __typename, id and guides are required, while publisher
         * may be absent or null.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "guides", "publisher")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.SnowRegion {
            var __typename: String? = null
            var _id: String? = null
            var _guides: List<com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Guide>? = null
            var _publisher: com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Publisher? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // guides is a required list of non-null objects, each buffered so that Guide
                    // can rewind; an empty array is accepted.
                    2 -> _guides = Guide.obj(true).list().fromJson(reader, customScalarAdapters)
                    // publisher is optional: a JSON null gives null without calling Publisher.
                    3 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Worked case: a region with __typename, id and an empty guides array but no publisher
            // key builds with publisher = null. A region lacking guides throws from missingField.
            return com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.SnowRegion(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                guides = _guides ?: missingField(reader, "guides"),
                publisher = _publisher
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.SnowRegion) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("guides")
            // Uses the same wrapper chain as fromJson, so a written region can be read back by
            // this adapter.
            Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
            writer.name("publisher")
            // A null publisher is written as JSON null rather than omitted.
            Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRegions")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Data {
            var _snowRegions: List<com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.SnowRegion>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Regions are read through plain obj() because SnowRegion reads its four keys
                    // in a single pass without rewinding; a missing snowRegions key throws below.
                    0 -> _snowRegions = SnowRegion.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Data(
                snowRegions = _snowRegions ?: missingField(reader, "snowRegions")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionPublisherQueryByIdQuery.Data) {
            writer.name("snowRegions")
            SnowRegion.obj().list().toJson(writer, customScalarAdapters, value.snowRegions)
        }
    }
}

