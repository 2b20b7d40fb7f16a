/*
 * Converts the richContentPlacePreview fragment between JSON and RichContentPlacePreview values.
 * The RichContentPlacePreview adapter reads the place's identity fields and passes nested objects
 * to Route, Attributes, Geometry and Attachments. Route uses Near (which uses State) and Photo,
 * Geometry uses PointOnSurface, and Attachments uses Photo1. Route is the one polymorphic part:
 * after reading the fields every route shares, it rewinds its buffered object and reads, through
 * an On adapter, the extra fields of the one route type its __typename names. Each fromJson
 * gathers values into nullable locals and builds the data class after the object ends, throwing
 * through missingField for required keys that never came.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter

object RichContentPlacePreviewImpl_ResponseAdapter {
    /**
     * Reads the state entry under a Near place; only __typename is required.
     */
    object State : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.State> {
        /**
         * Key order here fixes the numbers the when branches below use, so keep them in step when
         * adding a field.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "abbreviation")

        /**
         * Values are collected in nullable locals so that an absent key can be detected at
         * construction time, where a required one throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.State {
            var __typename: String? = null
            var _abbreviation: String? = null
            // selectName returns the index of the next key found in RESPONSE_NAMES, skipping the
            // values of other keys, and returns -1 at the end of the object, where else stops the
            // loop. Keys may come in any order, and a repeated key overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // abbreviation stays null whether its key is absent or holds JSON null. An absent
            // __typename throws through missingField and aborts the enclosing parse.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.State(
                __typename = __typename ?: missingField(reader, "__typename"),
                abbreviation = _abbreviation
            )
        }

        /**
         * Writes only the key-value pairs; the braces come from the obj() wrapper in Near's
         * toJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.State) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("abbreviation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
        }
    }

    /**
     * Reads one nearby place of a route. name and state are optional, so an object with only
     * __typename yields Near(name = null, state = null).
     */
    object Near : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Near> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "state")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Near {
            var __typename: String? = null
            var _name: String? = null
            var _state: com.galrotra.supergraph.fragment.RichContentPlacePreview.State? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // state may be JSON null, which nullable() returns as null before State reads
                    // anything. Otherwise obj() opens the nested object around State.fromJson.
                    2 -> _state = State.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Near(
                __typename = __typename ?: missingField(reader, "__typename"),
                name = _name,
                state = _state
            )
        }

        /**
         * Writes state as JSON null or as a nested object, the same two shapes fromJson accepts.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Near) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("state")
            State.obj().nullable().toJson(writer, customScalarAdapters, value.state)
        }
    }

    /**
     * Element type of route.photos, where contentUrl may be null. Attachment photos use Photo1,
     * which requires its url.
     */
    object Photo : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "contentUrl")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo {
            var __typename: String? = null
            var _contentUrl: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _contentUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: {"__typename":"Photo"} yields a Photo with contentUrl = null, since only
            // __typename is required.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                contentUrl = _contentUrl
            )
        }

        /**
         * Writes contentUrl even when it is null, so the written object always has both keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("contentUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentUrl)
        }
    }

    /**
     * Second-pass reader for a Route whose __typename is BikeRoute. It reads the same route object
     * again, keeps only id and skips every other key. OnHikeRoute, OnOffroadRoute and
     * OnSnowmobileRoute follow the same pattern for their types.
     */
    object OnBikeRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute> {
        /**
         * The only key this pass keeps; selectName skips every other key of the route object.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        /**
         * Needs no __typename key, because Route has already read it and chosen this adapter from
         * it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Route runs this before its own missingField check, so a BikeRoute without id fails
            // here first, with the same field name.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Route.toJson has already written id into the same object before it calls this.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Same id-only second pass as OnBikeRoute, for a __typename of HikeRoute.
     */
    object OnHikeRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Same id-only second pass as OnBikeRoute, for a __typename of OffroadRoute.
     */
    object OnOffroadRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Same id-only second pass as OnBikeRoute, for a __typename of SnowmobileRoute.
     */
    object OnSnowmobileRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Second-pass reader for SnowRoute. Besides the required id, it picks up atesRating, purpose
     * and slopeMax, which are all optional.
     */
    object OnSnowRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute> {
        /**
         * None of these keys except id appears in Route's list, so Route's first pass skips them
         * and only this pass stores them.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "atesRating", "purpose", "slopeMax")

        /**
         * Like the other On adapters, it reads to the end of the same route object; the obj(true)
         * wrapper around Route then closes that object after Route.fromJson returns.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute {
            var _id: String? = null
            var _atesRating: Int? = null
            var _purpose: com.galrotra.supergraph.type.SnowRoutePurpose? = null
            var _slopeMax: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is required here too, so a SnowRoute object without id throws in this
                    // pass before Route's own check.
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // purpose goes through the generated SnowRoutePurpose adapter wrapped in
                    // nullable(), so a JSON null becomes null without reaching it.
                    2 -> _purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> _slopeMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: {"__typename":"SnowRoute","id":"s1","slopeMax":35.0} yields OnSnowRoute(id
            // = "s1", atesRating = null, purpose = null, slopeMax = 35.0).
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute(
                id = _id ?: missingField(reader, "id"),
                atesRating = _atesRating,
                purpose = _purpose,
                slopeMax = _slopeMax
            )
        }

        /**
         * Writes all four keys, JSON nulls included, into the route object that Route.toJson is
         * already writing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("atesRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
            writer.name("purpose")
            SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
            writer.name("slopeMax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.slopeMax)
        }
    }

    /**
     * Reads a route in two stages: first the fields every route type shares, then the extra fields
     * of the concrete type named by __typename. The second stage rewinds, so the object must be
     * buffered, which RichContentPlacePreview arranges with obj(true).
     */
    object Route : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Route> {
        /**
         * Thirteen shared keys. Type-specific keys such as atesRating are absent from this list
         * and skipped on the first pass.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "identifiers", "name", "promotionReasons", "location", "length", "pathKind", "extent", "elevationGain", "elevationLoss", "near", "photos")

        /**
         * Locals start null and the when assigns them as keys arrive. After both passes, the
         * constructor call decides which absences are errors.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Route {
            var __typename: String? = null
            var _id: String? = null
            var _identifiers: List<String>? = null
            var _name: String? = null
            var _promotionReasons: List<com.galrotra.supergraph.type.RoutePromotionReason>? = null
            var _location: com.mapbox.geojson.Point? = null
            var _length: Double? = null
            var _pathKind: com.galrotra.supergraph.type.RoutePathKind? = null
            var _extent: Any? = null
            var _elevationGain: Double? = null
            var _elevationLoss: Double? = null
            var _near: List<com.galrotra.supergraph.fragment.RichContentPlacePreview.Near>? = null
            var _photos: List<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // identifiers may be null as a whole, but a list that is present may not hold
                    // null strings.
                    2 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // promotionReasons follows the same rule as identifiers: the list may be null,
                    // but its entries may not.
                    4 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // nullable() handles a JSON null before pointAdapter from the core adapters
                    // package reads a Point.
                    5 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    6 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // pathKind uses the generated RoutePathKind adapter, and nullable() lets a
                    // JSON null through as null.
                    7 -> _pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // extent is kept without a schema: NullableAnyAdapter reads whatever JSON
                    // value sits there into plain Kotlin maps, lists or primitives.
                    8 -> _extent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // near and photos are required arrays of non-null objects. [] gives an empty
                    // list, while an absent key fails in the constructor call below.
                    11 -> _near = Near.obj().list().fromJson(reader, customScalarAdapters)
                    12 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each of the five checks below compares __typename with one route type name. Since
            // the names differ, at most one branch runs. A __typename outside these five leaves
            // all five on-fields null without error.
            var _onBikeRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute? = null
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewind returns to the first key of the buffered route object, since the first
                // pass already read to its end.
                reader.rewind()
                _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute? = null
            // Same check and rewind for HikeRoute. Each branch rewinds on its own, so it does not
            // depend on where an earlier branch left the reader.
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onOffroadRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute? = null
            if (possibleTypes("OffroadRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onOffroadRoute = OnOffroadRoute.fromJson(reader, customScalarAdapters)
            }
            var _onSnowmobileRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute? = null
            if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowmobileRoute = OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
            }
            var _onSnowRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute? = null
            // Example: for __typename SnowRoute only this branch runs, reading id, atesRating,
            // purpose and slopeMax from the same object, while onBikeRoute through
            // onSnowmobileRoute stay null.
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
            }

            // Required here are __typename, id, near and photos. The other fields, including the
            // five on-fields, may be null.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Route(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                identifiers = _identifiers,
                name = _name,
                promotionReasons = _promotionReasons,
                location = _location,
                length = _length,
                pathKind = _pathKind,
                extent = _extent,
                elevationGain = _elevationGain,
                elevationLoss = _elevationLoss,
                near = _near ?: missingField(reader, "near"),
                photos = _photos ?: missingField(reader, "photos"),
                onBikeRoute = _onBikeRoute,
                onHikeRoute = _onHikeRoute,
                onOffroadRoute = _onOffroadRoute,
                onSnowmobileRoute = _onSnowmobileRoute,
                onSnowRoute = _onSnowRoute
            )
        }

        /**
         * Writes the shared keys in list order, then lets whichever on-field is non-null add its
         * keys to the same object, giving the flat shape fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Route) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("identifiers")
            // identifiers and promotionReasons are written as JSON null when null, or otherwise as
            // arrays through the same list adapters used to read them.
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("promotionReasons")
            RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("length")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
            writer.name("pathKind")
            RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
            writer.name("extent")
            // extent is written back through NullableAnyAdapter, so whatever untyped value
            // fromJson stored goes out with the same shape.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extent)
            writer.name("elevationGain")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
            writer.name("elevationLoss")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
            writer.name("near")
            // near and photos are always written as arrays, possibly empty, since both fields are
            // non-null.
            Near.obj().list().toJson(writer, customScalarAdapters, value.near)
            writer.name("photos")
            Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
            // A null on-field writes nothing at all, not even a key, unlike the shared fields
            // above, which write JSON null.
            if (value.onBikeRoute != null) {
                OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
            }
            if (value.onHikeRoute != null) {
                OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
            }
            if (value.onOffroadRoute != null) {
                OnOffroadRoute.toJson(writer, customScalarAdapters, value.onOffroadRoute)
            }
            if (value.onSnowmobileRoute != null) {
                OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
            }
            if (value.onSnowRoute != null) {
                OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
            }
        }
    }

    /**
     * Reads a flat set of route attributes. Only __typename is required, so an object with just
     * that key yields Attributes with the other fifteen fields null.
     */
    object Attributes : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes> {
        /**
         * Indices 0 to 15 in the when below follow this order, so a new key needs both an entry
         * here and a matching branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "bike", "hikeBackpack", "hikeDifficultyDisplay", "hikeHours", "routeType", "motorHours", "technicalRating", "difficultyRating", "colorRating", "backcountrySkiBoard", "crossCountrySki", "snowshoeMicrospike", "lengthInMeters", "elevationGain", "elevationLoss")

        /**
         * Sixteen nullable locals, one per key; only __typename is later checked with
         * missingField.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes {
            var __typename: String? = null
            var _bike: Boolean? = null
            var _hikeBackpack: Boolean? = null
            var _hikeDifficultyDisplay: String? = null
            var _hikeHours: Double? = null
            var _routeType: String? = null
            var _motorHours: Double? = null
            var _technicalRating: Int? = null
            var _difficultyRating: String? = null
            var _colorRating: String? = null
            var _backcountrySkiBoard: Boolean? = null
            var _crossCountrySki: Boolean? = null
            var _snowshoeMicrospike: Boolean? = null
            var _lengthInMeters: Double? = null
            var _elevationGain: Double? = null
            var _elevationLoss: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Every field after __typename uses a nullable scalar adapter, so an absent
                    // key and a JSON null both end as null.
                    1 -> _bike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _hikeBackpack = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _hikeDifficultyDisplay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _hikeHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _routeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _motorHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _technicalRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _difficultyRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _colorRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _backcountrySkiBoard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _crossCountrySki = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _snowshoeMicrospike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _lengthInMeters = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    15 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes(
                __typename = __typename ?: missingField(reader, "__typename"),
                bike = _bike,
                hikeBackpack = _hikeBackpack,
                hikeDifficultyDisplay = _hikeDifficultyDisplay,
                hikeHours = _hikeHours,
                routeType = _routeType,
                motorHours = _motorHours,
                technicalRating = _technicalRating,
                difficultyRating = _difficultyRating,
                colorRating = _colorRating,
                backcountrySkiBoard = _backcountrySkiBoard,
                crossCountrySki = _crossCountrySki,
                snowshoeMicrospike = _snowshoeMicrospike,
                lengthInMeters = _lengthInMeters,
                elevationGain = _elevationGain,
                elevationLoss = _elevationLoss
            )
        }

        /**
         * Writes all sixteen keys in list order, with JSON null for each field that is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("bike")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bike)
            writer.name("hikeBackpack")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hikeBackpack)
            writer.name("hikeDifficultyDisplay")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.hikeDifficultyDisplay)
            writer.name("hikeHours")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hikeHours)
            writer.name("routeType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.routeType)
            writer.name("motorHours")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.motorHours)
            writer.name("technicalRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRating)
            writer.name("difficultyRating")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficultyRating)
            writer.name("colorRating")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorRating)
            writer.name("backcountrySkiBoard")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backcountrySkiBoard)
            writer.name("crossCountrySki")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.crossCountrySki)
            writer.name("snowshoeMicrospike")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.snowshoeMicrospike)
            writer.name("lengthInMeters")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lengthInMeters)
            writer.name("elevationGain")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
            writer.name("elevationLoss")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
        }
    }

    /**
     * Element type of attachments.photos. Unlike Photo under Route, it requires url, so an
     * attachment photo without url fails the whole parse.
     */
    object Photo1 : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "url")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1 {
            var __typename: String? = null
            var _url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1(
                __typename = __typename ?: missingField(reader, "__typename"),
                url = _url ?: missingField(reader, "url")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    /**
     * Holds the attachment photos; photos is required but may be an empty array.
     */
    object Attachments : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "photos")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments {
            var __typename: String? = null
            var _photos: List<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Elements are read through Photo1.obj() without nullable(), so the array
                    // holds only objects.
                    1 -> _photos = Photo1.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: {"__typename":"A","photos":[]} yields Attachments with an empty photos
            // list, while dropping the photos key throws instead.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments(
                __typename = __typename ?: missingField(reader, "__typename"),
                photos = _photos ?: missingField(reader, "photos")
            )
        }

        /**
         * photos is always written as an array, because the field is non-null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("photos")
            Photo1.obj().list().toJson(writer, customScalarAdapters, value.photos)
        }
    }

    /**
     * Entry point for the fragment. It is called without obj(), so the reader must already be
     * inside the place object. RichPlace in BikeRouteFavoriteModelImpl_ResponseAdapter calls it
     * after rewinding the object it opened.
     */
    object RichContentPlacePreview : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "category", "route", "attributes", "geometry", "attachments")

        /**
         * Reads the place's own keys in one pass. Only route needs a second, inner pass, which
         * Route performs on its own buffered object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _category: String? = null
            var _route: com.galrotra.supergraph.fragment.RichContentPlacePreview.Route? = null
            var _attributes: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes? = null
            var _geometry: com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry? = null
            var _attachments: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // name and category are required strings here, unlike the nullable name on
                    // Route.
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _category = StringAdapter.fromJson(reader, customScalarAdapters)
                    // route may be absent or null. When present, obj(true) buffers it so Route can
                    // rewind for its type-specific pass.
                    4 -> _route = Route.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // attributes, geometry and attachments use plain obj(). Each is read once with
                    // no rewind, so no buffering is needed.
                    5 -> _attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
                    6 -> _geometry = Geometry.obj().fromJson(reader, customScalarAdapters)
                    7 -> _attachments = Attachments.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Seven of the eight fields are required and throw through missingField when absent;
            // only route may be null. Example: a place whose JSON lacks the route key but has the
            // other seven keys yields route = null.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name ?: missingField(reader, "name"),
                category = _category ?: missingField(reader, "category"),
                route = _route,
                attributes = _attributes ?: missingField(reader, "attributes"),
                geometry = _geometry ?: missingField(reader, "geometry"),
                attachments = _attachments ?: missingField(reader, "attachments")
            )
        }

        /**
         * Writes the eight keys in list order. route goes out as null or as a buffered nested
         * object, matching fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("category")
            StringAdapter.toJson(writer, customScalarAdapters, value.category)
            writer.name("route")
            Route.obj(true).nullable().toJson(writer, customScalarAdapters, value.route)
            writer.name("attributes")
            // attributes, geometry and attachments are always written as objects, as they are
            // non-null.
            Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
            writer.name("geometry")
            Geometry.obj().toJson(writer, customScalarAdapters, value.geometry)
            writer.name("attachments")
            Attachments.obj().toJson(writer, customScalarAdapters, value.attachments)
        }
    }

    /**
     * Reads a single coordinate pair. lat and lon use the non-null DoubleAdapter and are both
     * required, so a point lacking either one aborts the enclosing preview through missingField.
     */
    object PointOnSurface : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "lat", "lon")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface {
            var __typename: String? = null
            var _lat: Double? = null
            var _lon: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: {"__typename":"P","lat":45.5,"lon":-122.6} yields PointOnSurface(lat =
            // 45.5, lon = -122.6).
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface(
                __typename = __typename ?: missingField(reader, "__typename"),
                lat = _lat ?: missingField(reader, "lat"),
                lon = _lon ?: missingField(reader, "lon")
            )
        }

        /**
         * Writes both coordinates as numbers. There is no null case, because both fields are
         * non-null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("lat")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
            writer.name("lon")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
        }
    }

    /**
     * Wraps the required pointOnSurface; both it and __typename must be present.
     */
    object Geometry : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "pointOnSurface")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry {
            var __typename: String? = null
            var _pointOnSurface: com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _pointOnSurface = PointOnSurface.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A geometry without pointOnSurface throws here, which aborts the whole preview, since
            // geometry is itself required.
            return com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry(
                __typename = __typename ?: missingField(reader, "__typename"),
                pointOnSurface = _pointOnSurface ?: missingField(reader, "pointOnSurface")
            )
        }

        /**
         * obj() supplies the braces that PointOnSurface.toJson leaves out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("pointOnSurface")
            PointOnSurface.obj().toJson(writer, customScalarAdapters, value.pointOnSurface)
        }
    }
}

