/*
 * Converts the JSON result of AutocompleteResolutionQuery into nested model objects and back. Data
 * reads autocompleteResult, which holds a result, which in turn holds an about and an item; each
 * of these may be null. About and Item each read __typename first. When that type matches their
 * fragment, they rewind the buffered object and read it again as OnThing or OnGenericSearchItem.
 * Result therefore wraps both with obj(true), while adapters that never rewind use plain obj().
 * Writing reverses the path and merges fragment fields into the parent object rather than under a
 * key.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.AutocompleteResolutionQuery

object AutocompleteResolutionQuery_ResponseAdapter {
    /**
     * Fragment adapter reading only id, which is required, so a matching object without id fails
     * via missingField.
     */
    object OnThing : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.OnThing> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.OnThing {
            var _id: String? = null
            // Loops until selectName returns something other than 0; a repeated id key replaces
            // the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.AutocompleteResolutionQuery.OnThing(
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes id without opening an object, since About.toJson calls it inside the about object
         * it is already writing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.OnThing) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Reads __typename only, leaving the other fields to the conditional OnThing pass.
     */
    object About : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.About> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.About {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Stays null whenever __typename is not on the list below.
            var _onThing: com.galrotra.supergraph.AutocompleteResolutionQuery.OnThing? = null
            // __typename must be read before this check. For instance, Trailhead passes and
            // triggers OnThing, while a type outside the list skips the second pass.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Thing", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinds to the first key of the about object, which Result buffered with
                // obj(true), so OnThing can find id.
                reader.rewind()
                _onThing = OnThing.fromJson(reader, customScalarAdapters)
            }

            // __typename remains required even when the fragment is skipped.
            return com.galrotra.supergraph.AutocompleteResolutionQuery.About(
                __typename = __typename ?: missingField(reader, "__typename"),
                onThing = _onThing
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.About) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // A null onThing adds nothing, so the written about object then has only __typename.
            if (value.onThing != null) {
                OnThing.toJson(writer, customScalarAdapters, value.onThing)
            }
        }
    }

    object SearchScope : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.SearchScope> {
        /**
         * __typename is required and slug optional; selectName indices 0 and 1 follow this list.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "slug")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.SearchScope {
            var __typename: String? = null
            var _slug: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter lets slug be JSON null without error.
                    1 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent slug and a JSON null slug both produce slug = null.
            return com.galrotra.supergraph.AutocompleteResolutionQuery.SearchScope(
                __typename = __typename ?: missingField(reader, "__typename"),
                slug = _slug
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.SearchScope) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // slug is written even when null, so the key is always present in the output.
            writer.name("slug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        }
    }

    /**
     * Fragment adapter for GenericSearchItem objects, entered only after Item has rewound the
     * buffered object.
     */
    object OnGenericSearchItem : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.OnGenericSearchItem> {
        /**
         * This order fixes the selectName indices: 0 id, 1 name, 2 richPlaceID, 3 point, 4
         * onxType, 5 searchScopes.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "richPlaceID", "point", "onxType", "searchScopes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.OnGenericSearchItem {
            var _id: String? = null
            var _name: String? = null
            var _richPlaceID: String? = null
            var _point: com.mapbox.geojson.Point? = null
            var _onxType: String? = null
            var _searchScopes: List<com.galrotra.supergraph.AutocompleteResolutionQuery.SearchScope>? = null
            // The loop may end with required values still null; the missingField checks in the
            // constructor call below catch that.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _richPlaceID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // pointAdapter converts the point value to a com.mapbox.geojson.Point;
                    // nullable() turns JSON null into a null point instead of passing it to
                    // pointAdapter.
                    3 -> _point = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> _onxType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() allows the whole list to be null, but list() reads each element
                    // through SearchScope with no null allowance. An array of two scope objects
                    // becomes a two-item list, and plain obj() suffices because SearchScope never
                    // rewinds.
                    5 -> _searchScopes = SearchScope.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only id and name are required; the four other fields are null when absent.
            return com.galrotra.supergraph.AutocompleteResolutionQuery.OnGenericSearchItem(
                id = _id ?: missingField(reader, "id"),
                name = _name ?: missingField(reader, "name"),
                richPlaceID = _richPlaceID,
                point = _point,
                onxType = _onxType,
                searchScopes = _searchScopes
            )
        }

        /**
         * All six keys are written in list order, with nulls emitted explicitly; the fields become
         * part of the enclosing item object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.OnGenericSearchItem) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("richPlaceID")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.richPlaceID)
            writer.name("point")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.point)
            writer.name("onxType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.onxType)
            // The same nullable list wrapper writes a null list as JSON null and otherwise an
            // array of scope objects.
            writer.name("searchScopes")
            SearchScope.obj().list().nullable().toJson(writer, customScalarAdapters, value.searchScopes)
        }
    }

    /**
     * Reads __typename, then decides whether the object is a GenericSearchItem.
     */
    object Item : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.Item> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.Item {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onGenericSearchItem: com.galrotra.supergraph.AutocompleteResolutionQuery.OnGenericSearchItem? = null
            // Only the exact name GenericSearchItem matches; any other __typename leaves
            // onGenericSearchItem null, and the item keeps just its type name.
            if (possibleTypes("GenericSearchItem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Returning to the start of the item object lets OnGenericSearchItem read all six
                // of its keys; the buffering comes from Result's obj(true).
                reader.rewind()
                _onGenericSearchItem = OnGenericSearchItem.fromJson(reader, customScalarAdapters)
            }

            // onGenericSearchItem may be null, but __typename still goes through missingField.
            return com.galrotra.supergraph.AutocompleteResolutionQuery.Item(
                __typename = __typename ?: missingField(reader, "__typename"),
                onGenericSearchItem = _onGenericSearchItem
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fragment's six keys into the item object only when it was parsed.
            if (value.onGenericSearchItem != null) {
                OnGenericSearchItem.toJson(writer, customScalarAdapters, value.onGenericSearchItem)
            }
        }
    }

    /**
     * Holds the optional about and item objects together with a required __typename.
     */
    object Result : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.Result> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "about", "item")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.Result {
            var __typename: String? = null
            var _about: com.galrotra.supergraph.AutocompleteResolutionQuery.About? = null
            var _item: com.galrotra.supergraph.AutocompleteResolutionQuery.Item? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers about so About.fromJson can rewind it; nullable() is
                    // outermost, so a JSON null skips buffering and gives a null about.
                    1 -> _about = About.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // item gets the same buffered, nullable wrapping because Item.fromJson also
                    // rewinds.
                    2 -> _item = Item.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.AutocompleteResolutionQuery.Result(
                __typename = __typename ?: missingField(reader, "__typename"),
                about = _about,
                item = _item
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.Result) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("about")
            // Uses the same wrapper chain as fromJson, writing JSON null for a missing about or
            // item.
            About.obj(true).nullable().toJson(writer, customScalarAdapters, value.about)
            writer.name("item")
            Item.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
        }
    }

    /**
     * Wraps the result object and its required __typename.
     */
    object AutocompleteResult : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.AutocompleteResult> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.AutocompleteResult {
            var __typename: String? = null
            var _result: com.galrotra.supergraph.AutocompleteResolutionQuery.Result? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() without buffering is enough, since Result reads each key once and
                    // never rewinds.
                    1 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.AutocompleteResolutionQuery.AutocompleteResult(
                __typename = __typename ?: missingField(reader, "__typename"),
                result = _result
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.AutocompleteResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // result is written as a nested object, or as JSON null when the model holds none.
            writer.name("result")
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * Root of the query response; autocompleteResult is optional, so no missingField check
     * applies.
     */
    object Data : Adapter<com.galrotra.supergraph.AutocompleteResolutionQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("autocompleteResult")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AutocompleteResolutionQuery.Data {
            var _autocompleteResult: com.galrotra.supergraph.AutocompleteResolutionQuery.AutocompleteResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null and an absent key both leave autocompleteResult null.
                    0 -> _autocompleteResult = AutocompleteResult.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.AutocompleteResolutionQuery.Data(
                autocompleteResult = _autocompleteResult
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AutocompleteResolutionQuery.Data) {
            writer.name("autocompleteResult")
            // Writes autocompleteResult as JSON null when the model holds null.
            AutocompleteResult.obj().nullable().toJson(writer, customScalarAdapters, value.autocompleteResult)
        }
    }
}

