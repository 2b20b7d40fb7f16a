/*
 * Converts the JSON response of SkiTourZonePublisherQueryByIdQuery into its model objects and
 * back. Data reads an optional snowZone through SnowZone, which reads __typename, id, a required
 * list of guides and an optional publisher. Each Guide and Publisher object is read twice: first
 * for its __typename, then, after a rewind, by a fragment adapter that parses the same object into
 * a nested fragment model. Writing walks the same tree, and the fragment adapters write their
 * fields into the enclosing object rather than under a key of their own.
 */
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
import com.galrotra.supergraph.SkiTourZonePublisherQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPublisherModelImpl_ResponseAdapter

/**
 * @see: SkiTourZonePublisherQueryByIdQuery
 */
public object SkiTourZonePublisherQueryByIdQuery_ResponseAdapter {
        /**
         * @see: SkiTourZonePublisherQueryByIdQuery
         */
        public object SnowZone: Adapter<SkiTourZonePublisherQueryByIdQuery.SnowZone> {

            /**
             * Fields may arrive in any order. The index returned by selectName is a position in
             * RESPONSE_NAMES, so branches 0 to 3 must stay in step with that list.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZonePublisherQueryByIdQuery.SnowZone {
                var __typename: String? = null
                var id: String? = null
                var guides: List<SkiTourZonePublisherQueryByIdQuery.Guide>? = null
                var publisher: SkiTourZonePublisherQueryByIdQuery.Publisher? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        // obj(true) buffers each guide object, which Guide.fromJson needs in order
                        // to rewind. The list has no nullable() wrapper, and an empty JSON array
                        // gives an empty list.
                        2 -> guides = Guide.obj(
                      true).list().fromJson(reader, customScalarAdapters)
                        // Because of nullable(), a JSON null gives publisher null. An absent key
                        // also leaves publisher null, and neither case is an error.
                        3 -> publisher = Publisher.obj(
                      true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // missingField throws when a required key never appeared. For example,
                // {"__typename":"SnowZone","id":"z1","guides":[]} builds a SnowZone with no guides
                // and publisher null, while dropping "id" fails the whole parse.
                return SkiTourZonePublisherQueryByIdQuery.SnowZone(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                guides = guides ?: missingField(reader, "guides"),
                publisher = publisher,
                )
            }

            /**
             * Writes only the names and values. Opening and closing the object is left to the
             * obj() wrapper that callers use, as Data.toJson does.
             */
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZonePublisherQueryByIdQuery.SnowZone,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("guides")
                Guide.obj(true).list().toJson(writer,
              customScalarAdapters, value.guides)
                writer.name("publisher")
                Publisher.obj(
              true).nullable().toJson(writer,
              customScalarAdapters, value.publisher)
            }

            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "guides",
              "publisher")
        }

        /**
         * @see: SkiTourZonePublisherQueryByIdQuery
         */
        public object Guide: Adapter<SkiTourZonePublisherQueryByIdQuery.Guide> {

            /**
             * This reads the object in two passes, which only works when the caller wraps this
             * adapter with obj(true) so the reader is buffered.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZonePublisherQueryByIdQuery.Guide {
                var __typename: String? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // Returns to the start of this guide object, so the fragment adapter reads it from
                // its first field, including __typename again.
                reader.rewind()
                val bACKCOUNTRY_GUIDE_MODEL = BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel.fromJson(reader, customScalarAdapters)
                // The __typename check comes after the fragment read, so a guide without
                // __typename is still passed to the fragment adapter before missingField throws.
                if(__typename==null) missingField(reader,"__typename")
                return SkiTourZonePublisherQueryByIdQuery.Guide(
                __typename = __typename,
                backcountryGuideModel = bACKCOUNTRY_GUIDE_MODEL,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZonePublisherQueryByIdQuery.Guide,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                // The fragment's fields go straight into this guide object after __typename, with
                // no wrapping key, mirroring how fromJson reads them.
                BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel.toJson(writer, customScalarAdapters, value.backcountryGuideModel)
            }

            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("__typename")
        }

        /**
         * @see: SkiTourZonePublisherQueryByIdQuery
         */
        public object Publisher: Adapter<SkiTourZonePublisherQueryByIdQuery.Publisher> {

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZonePublisherQueryByIdQuery.Publisher {
                var __typename: String? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                reader.rewind()
                // This uses the same two-pass pattern as Guide, so SnowZone must also wrap
                // Publisher with obj(true) for the rewind above to work.
                val bACKCOUNTRY_PUBLISHER_MODEL = BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.fromJson(reader, customScalarAdapters)
                if(__typename==null) missingField(reader,"__typename")
                return SkiTourZonePublisherQueryByIdQuery.Publisher(
                __typename = __typename,
                backcountryPublisherModel = bACKCOUNTRY_PUBLISHER_MODEL,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZonePublisherQueryByIdQuery.Publisher,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.toJson(writer, customScalarAdapters, value.backcountryPublisherModel)
            }

            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("__typename")
        }

        /**
         * @see: SkiTourZonePublisherQueryByIdQuery
         */
        public object Data: Adapter<SkiTourZonePublisherQueryByIdQuery.Data> {

            /**
             * A missing snowZone key and a JSON null both give a Data whose snowZone is null.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZonePublisherQueryByIdQuery.Data {
                var snowZone: SkiTourZonePublisherQueryByIdQuery.SnowZone? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Plain obj() without buffering is enough here, because SnowZone.fromJson
                        // never rewinds. The buffering that guides and publisher need is added one
                        // level down.
                        0 -> snowZone = SnowZone.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return SkiTourZonePublisherQueryByIdQuery.Data(
                snowZone = snowZone,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZonePublisherQueryByIdQuery.Data,
            ) {
                writer.name("snowZone")
                SnowZone.obj().nullable().toJson(writer,
              customScalarAdapters, value.snowZone)
            }

            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("snowZone")
        }
}
