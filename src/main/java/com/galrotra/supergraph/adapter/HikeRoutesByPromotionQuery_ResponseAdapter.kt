/*
 * Converts the JSON response of HikeRoutesByPromotionQuery to its Kotlin data classes and back
 * again. Data reads three required arrays (classic, short, long) and hands each element to the
 * Classic, Short or Long adapter. Each of those reads a required __typename and an optional
 * richPlace. The richPlace object goes to RichPlace, RichPlace1 or RichPlace2, which pick out
 * __typename, rewind the same object and pass it whole to the RichContentPlacePreview fragment
 * adapter. Writing follows the same path in a fixed field order.
 */
@file:Suppress(
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName"
)

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.HikeRoutesByPromotionQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

/**
 * Holds one stateless adapter object per response type; the nested objects call one another by
 * name, so their names must match the target types.
 */
object HikeRoutesByPromotionQuery_ResponseAdapter {
    object Data : Adapter<HikeRoutesByPromotionQuery.Data> {
        /**
         * Fields may arrive in any order: each recognised name sets its local variable, and if a
         * key appears twice the later value overwrites the earlier one. The required lists are
         * checked only after the loop ends.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.Data {
            var _classic: List<HikeRoutesByPromotionQuery.Classic>? = null
            var _short: List<HikeRoutesByPromotionQuery.Short>? = null
            var _long: List<HikeRoutesByPromotionQuery.Long>? = null
            while (true) {
                // selectName gives the index of the next field name in RESPONSE_NAMES; any other
                // result ends the loop, so the case numbers below must match that list's order.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the element adapter so it opens and closes each JSON object, and
                    // list() reads the surrounding array into a List.
                    0 -> _classic = Classic.obj().list().fromJson(reader, customScalarAdapters)
                    1 -> _short = Short.obj().list().fromJson(reader, customScalarAdapters)
                    2 -> _long = Long.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent array makes missingField fail the whole parse instead of building Data
            // with a hole in it.
            return HikeRoutesByPromotionQuery.Data(
                classic = _classic ?: missingField(reader, "classic"),
                short = _short ?: missingField(reader, "short"),
                long = _long ?: missingField(reader, "long")
            )
        }

        /**
         * Writes only the names and values; the braces around Data come from the caller, just as
         * obj() adds them for the nested objects.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.Data) {
            writer.name("classic")
            Classic.obj().list().toJson(writer, customScalarAdapters, value.classic)
            writer.name("short")
            Short.obj().list().toJson(writer, customScalarAdapters, value.short)
            writer.name("long")
            Long.obj().list().toJson(writer, customScalarAdapters, value.long)
        }

        /**
         * Position in this list is the case number in fromJson, so reordering or inserting names
         * must be matched there.
         */
        val RESPONSE_NAMES = listOf("classic", "short", "long")
    }

    object Classic : Adapter<HikeRoutesByPromotionQuery.Classic> {
        /**
         * Reads one element of the classic array; __typename is required and richPlace is
         * optional.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.Classic {
            var __typename: String? = null
            var _richPlace: HikeRoutesByPromotionQuery.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so RichPlace can rewind and read it a
                    // second time; nullable() turns a JSON null into a Kotlin null.
                    1 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // richPlace needs no missingField check: it stays null when the key is absent or holds
            // null.
            return HikeRoutesByPromotionQuery.Classic(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.Classic) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            // nullable() writes a JSON null when value.richPlace is null, so the key is always
            // written.
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }

        val RESPONSE_NAMES = listOf("__typename", "richPlace")
    }

    object RichPlace : Adapter<HikeRoutesByPromotionQuery.RichPlace> {
        /**
         * Works in two passes over one buffered object. The first pass takes only __typename. The
         * second pass, after the rewind, lets the fragment adapter read every field it needs,
         * __typename included.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // Runs after rewind, so the fragment adapter starts at the beginning of the same
            // object rather than after the fields already consumed.
            val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
            return HikeRoutesByPromotionQuery.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = richContentPlacePreview
            )
        }

        /**
         * The fragment adapter is called with no writer.name first: it writes its fields into the
         * same open object, right after __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }

        /**
         * Only __typename is picked out here; the other fields are left for the fragment adapter
         * to read after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }

    object Short : Adapter<HikeRoutesByPromotionQuery.Short> {
        /**
         * Same shape as Classic, but builds Short and routes richPlace to RichPlace1; a change to
         * one of these element adapters needs the same change in the other two.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.Short {
            var __typename: String? = null
            var _richPlace: HikeRoutesByPromotionQuery.RichPlace1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered as in Classic, because RichPlace1 also rewinds the object it reads.
                    1 -> _richPlace = RichPlace1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return HikeRoutesByPromotionQuery.Short(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace
            )
        }

        /**
         * Field order and null handling match Classic.toJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.Short) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            RichPlace1.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }

        val RESPONSE_NAMES = listOf("__typename", "richPlace")
    }

    object RichPlace1 : Adapter<HikeRoutesByPromotionQuery.RichPlace1> {
        /**
         * Same two-pass read as RichPlace, producing RichPlace1.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.RichPlace1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
            return HikeRoutesByPromotionQuery.RichPlace1(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = richContentPlacePreview
            )
        }

        /**
         * Writes __typename, then lets the fragment adapter add its own fields to the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.RichPlace1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }

    object Long : Adapter<HikeRoutesByPromotionQuery.Long> {
        /**
         * Same shape as Classic, but builds Long and routes richPlace to RichPlace2.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.Long {
            var __typename: String? = null
            var _richPlace: HikeRoutesByPromotionQuery.RichPlace2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) is needed here too, since RichPlace2 rewinds its input.
                    1 -> _richPlace = RichPlace2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return HikeRoutesByPromotionQuery.Long(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace
            )
        }

        /**
         * Writes __typename first and then richPlace, possibly as null, in the same order as the
         * other element adapters.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.Long) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            RichPlace2.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }

        val RESPONSE_NAMES = listOf("__typename", "richPlace")
    }

    object RichPlace2 : Adapter<HikeRoutesByPromotionQuery.RichPlace2> {
        /**
         * Same two-pass read as RichPlace, producing RichPlace2 from the buffered object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRoutesByPromotionQuery.RichPlace2 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // Reads the whole object again, so fragment fields are found whatever their position
            // relative to __typename.
            val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
            return HikeRoutesByPromotionQuery.RichPlace2(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = richContentPlacePreview
            )
        }

        /**
         * As in the other place adapters, the fragment writes into the already open object with no
         * field name of its own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRoutesByPromotionQuery.RichPlace2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }

        /**
         * A single entry, so any field other than __typename is left to the fragment adapter.
         */
        val RESPONSE_NAMES = listOf("__typename")
    }
}
