/*
 * Converts between JSON and the SkiTourZonePreviewModel fragment data, nesting adapters for
 * avalanche forecasts, photos, snow telemetry sites with their snow accumulation, and slope
 * aspects. The root adapter sends each key to the matching child adapter and assembles the model
 * once its object is read; toJson walks the same keys in the same order. Photo differs from the
 * rest: it reads its object twice, first for __typename and then, after rewinding, through the
 * BackcountryPhotoModel fragment adapter. That works because the root wraps Photo with the
 * buffered obj(true). The adapters are stateless objects.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter

object SkiTourZonePreviewModelImpl_ResponseAdapter {
    object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "dangerRating", "id")

        /**
         * Same key handling as the region forecast adapter above, but it builds this fragment's
         * own AvalancheForecast type. __typename and id are required and dangerRating is optional.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast {
            var __typename: String? = null
            var _dangerRating: Int? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast(
                __typename = __typename ?: missingField(reader, "__typename"),
                dangerRating = _dangerRating,
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("dangerRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Photo : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo> {
        /**
         * Only __typename is matched by name. The other keys are left for the fragment adapter,
         * which reads the object again after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Needs a rewindable reader. The loop reads __typename, rewind() returns to the start of
         * the same object, and BackcountryPhotoModel.fromJson then reads its own fields from it.
         * The buffered reader from Photo.obj(true) is what makes that rewind possible.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Must come after the loop has consumed the object, so the fragment adapter starts
            // again at the object's first key.
            reader.rewind()
            val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPhotoModel = _backcountryPhotoModel
            )
        }

        /**
         * Writes __typename, then lets the fragment adapter add its own keys into the same open
         * object, without a key or braces of their own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
        }
    }

    object SnowAccumulation : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowAccumulation> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

        /**
         * value is optional; an object with only __typename gives value = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowAccumulation {
            var __typename: String? = null
            var _value: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowAccumulation(
                __typename = __typename ?: missingField(reader, "__typename"),
                value = _value
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowAccumulation) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("value")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    object SnowTelemetrySite : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowTelemetrySite> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "snowAccumulation", "snowDepth", "id")

        /**
         * As in the region version, snowAccumulation is required and not wrapped in nullable(),
         * while snowDepth may be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowTelemetrySite {
            var __typename: String? = null
            var _snowAccumulation: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowAccumulation? = null
            var _snowDepth: Double? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
                    2 -> _snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowTelemetrySite(
                __typename = __typename ?: missingField(reader, "__typename"),
                snowAccumulation = _snowAccumulation ?: missingField(reader, "snowAccumulation"),
                snowDepth = _snowDepth,
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowTelemetrySite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("snowAccumulation")
            SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
            writer.name("snowDepth")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object SkiTourZonePreviewModel : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel> {
        /**
         * Seven names; branches 0 to 6 below map to these positions, so the list and the when must
         * change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "aspects", "avalancheForecasts", "name", "photos", "snowTelemetrySites")

        /**
         * __typename, id and photos are required. photos has no nullable(), so it must be an
         * array, possibly empty, and an absent key triggers missingField. aspects,
         * avalancheForecasts and snowTelemetrySites accept null for the whole list but not for one
         * element. Example: a zone with "photos": [] and no optional keys gives an empty photos
         * list and every other optional field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel {
            var __typename: String? = null
            var _id: String? = null
            var _aspects: List<com.galrotra.supergraph.type.SlopeAspect>? = null
            var _avalancheForecasts: List<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast>? = null
            var _name: String? = null
            var _photos: List<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo>? = null
            var _snowTelemetrySites: List<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.SnowTelemetrySite>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The aspect adapter is used without obj(), since each element is read as a
                    // plain value rather than a JSON object.
                    2 -> _aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _avalancheForecasts = AvalancheForecast.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each photo object so Photo.fromJson can rewind it. Without
                    // the flag, that second read has nothing buffered to return to.
                    5 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
                    6 -> _snowTelemetrySites = SnowTelemetrySite.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                aspects = _aspects,
                avalancheForecasts = _avalancheForecasts,
                name = _name,
                photos = _photos ?: missingField(reader, "photos"),
                snowTelemetrySites = _snowTelemetrySites
            )
        }

        /**
         * Emits keys in RESPONSE_NAMES order and writes nullable fields as JSON null instead of
         * leaving them out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("aspects")
            SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
            writer.name("avalancheForecasts")
            AvalancheForecast.obj().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("photos")
            // Uses the same buffered wrapper as on read, so writing and reading stay symmetric.
            Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
            writer.name("snowTelemetrySites")
            SnowTelemetrySite.obj().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
        }
    }
}

