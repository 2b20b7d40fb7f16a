/*
 * Converts the JSON response of SkiTourRoutePublisherQueryByIdQuery into its model objects and
 * back. Data holds a required list of SnowRoute objects. Each route carries a required __typename,
 * an id and a list of Guide, plus a nullable Publisher and a nullable RichPlace, whose required
 * Attributes hold an optional submittedBy. Guide and Publisher read only __typename, then rewind
 * the reader and pass the same object to their fragment adapters, so SnowRoute reads them through
 * obj(true), the buffered form that permits the rewind. RichPlace and Attributes are read in a
 * single pass, and toJson retraces the same tree, writing each name before its value.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel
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
import com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPublisherModelImpl_ResponseAdapter

object SkiTourRoutePublisherQueryByIdQuery_ResponseAdapter {
    object Guide : Adapter<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Guide> {
        /**
         * Only __typename is selected directly; every other guide field is left to the fragment
         * adapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Guide {
            var __typename: String? = null
            // The loop keeps reading until selectName reports no further match in RESPONSE_NAMES;
            // __typename stays null if it never appears, which missingField below turns into an
            // error.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The reader must be buffered for this rewind, which SnowRoute guarantees by reading
            // guides through Guide.obj(true).
            reader.rewind()
            val _backcountryGuideModel = BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Guide(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryGuideModel = _backcountryGuideModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Guide) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields straight into the guide object, after
            // __typename, without a field name of its own.
            BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel.toJson(writer, customScalarAdapters, value.backcountryGuideModel)
        }
    }

    /**
     * Same shape as Guide: __typename is read directly and the rest is delegated to the publisher
     * fragment.
     */
    object Publisher : Adapter<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Publisher> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Publisher {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Same rewind as in Guide; Publisher.obj(true) in SnowRoute supplies the buffering, so
            // dropping the true argument would break this step.
            reader.rewind()
            val _backcountryPublisherModel = BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Publisher(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPublisherModel = _backcountryPublisherModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Publisher) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the publisher fragment's fields into the same object, so its output follows
            // __typename directly.
            BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.toJson(writer, customScalarAdapters, value.backcountryPublisherModel)
        }
    }

    object Attributes : Adapter<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Attributes> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "submittedBy")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Attributes {
            var __typename: String? = null
            var _submittedBy: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts a JSON null, and since no missingField check
                    // follows, an absent submittedBy also ends up null.
                    1 -> _submittedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For {"__typename":"A","submittedBy":null} this gives Attributes(__typename = "A",
            // submittedBy = null); dropping __typename instead raises the missingField error.
            return com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Attributes(
                __typename = __typename ?: missingField(reader, "__typename"),
                submittedBy = _submittedBy
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Attributes) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("submittedBy")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.submittedBy)
        }
    }

    object RichPlace : Adapter<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.RichPlace> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "attributes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.RichPlace {
            var __typename: String? = null
            var _attributes: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Attributes? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // attributes goes through obj() without nullable(), so it must be a JSON
                    // object and a JSON null here is not accepted.
                    1 -> _attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // attributes is required: a RichPlace without it fails through missingField, even
            // though the richPlace field itself may be null on SnowRoute.
            return com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                attributes = _attributes ?: missingField(reader, "attributes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("attributes")
            Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
        }
    }

    object SnowRoute : Adapter<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.SnowRoute> {
        /**
         * Five fields, indexed 0 to 4 in the branches of fromJson; the order here fixes those
         * indices.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "guides", "publisher", "richPlace")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.SnowRoute {
            var __typename: String? = null
            var _id: String? = null
            var _guides: List<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Guide>? = null
            var _publisher: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Publisher? = null
            var _richPlace: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // guides is a list of non-null Guide objects, each buffered so Guide.fromJson
                    // can rewind; an empty array yields an empty list.
                    2 -> _guides = Guide.obj(true).list().fromJson(reader, customScalarAdapters)
                    // Publisher may be null, but when present it is still buffered for the same
                    // rewind in Publisher.fromJson.
                    3 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // RichPlace does not rewind, so it is read without buffering.
                    4 -> _richPlace = RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename, id and guides are checked with missingField; publisher and
            // richPlace stay null when absent or null.
            return com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.SnowRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                guides = _guides ?: missingField(reader, "guides"),
                publisher = _publisher,
                richPlace = _richPlace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.SnowRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("guides")
            Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
            writer.name("publisher")
            // nullable() writes JSON null for a missing publisher rather than calling the
            // fragment-based adapter.
            Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
            writer.name("richPlace")
            RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Data> {
        /**
         * Root of this file's chain: Data reads SnowRoute, which reads Guide, Publisher and
         * RichPlace, and RichPlace reads Attributes.
         */
        val RESPONSE_NAMES: List<String> = listOf("snowRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Data {
            var _snowRoutes: List<com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.SnowRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // snowRoutes is a required list of non-null routes; obj() opens each element
                    // as an object before SnowRoute.fromJson runs.
                    0 -> _snowRoutes = SnowRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response whose data lacks snowRoutes fails here, while "snowRoutes": [] gives Data
            // with an empty list.
            return com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Data(
                snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRoutePublisherQueryByIdQuery.Data) {
            writer.name("snowRoutes")
            // Writes routes in list order, each as an object containing the five fields in the
            // order SnowRoute.toJson emits them.
            SnowRoute.obj().list().toJson(writer, customScalarAdapters, value.snowRoutes)
        }
    }
}

