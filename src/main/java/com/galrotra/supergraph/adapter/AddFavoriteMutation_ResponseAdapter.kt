/*
 * Maps the JSON response of AddFavoriteMutation to its model classes and back. Data reads the
 * required favorite, and Favorite reads __typename, id and the nested entity. Entity reads its own
 * fields first, then uses __typename to decide whether to read the same object again through
 * OnThing. That second pass needs the entity object to be buffered, which is why Favorite wraps
 * Entity with obj(true). Writing goes the other way and folds the fragment's name field into the
 * entity object rather than nesting it.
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
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.AddFavoriteMutation

object AddFavoriteMutation_ResponseAdapter {
    /**
     * Fragment adapter for entity types on the possibleTypes list; it only ever sees an object
     * that Entity has rewound, and name may be null.
     */
    object OnThing : Adapter<com.galrotra.supergraph.AddFavoriteMutation.OnThing> {
        val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddFavoriteMutation.OnThing {
            var _name: String? = null
            // Reads keys until selectName reports no listed name; a key repeated in the JSON
            // overwrites the earlier value.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.AddFavoriteMutation.OnThing(
                name = _name
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddFavoriteMutation.OnThing) {
            // name is always written, as JSON null when absent, so the output keeps the key.
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    object Entity : Adapter<com.galrotra.supergraph.AddFavoriteMutation.Entity> {
        /**
         * Indices returned by selectName follow this list's order: 0 is __typename, 1 is id.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddFavoriteMutation.Entity {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // onThing stays null unless the type check below passes.
            var _onThing: com.galrotra.supergraph.AddFavoriteMutation.OnThing? = null
            // The check needs __typename from the first pass. For example, Peak is on the list and
            // leads to OnThing, while a name that is not listed leaves onThing null.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Thing", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first pass left the reader past the object's keys; rewinding restarts the
                // same buffered object so OnThing can pick out name, which the first pass did not
                // collect.
                reader.rewind()
                _onThing = OnThing.fromJson(reader, customScalarAdapters)
            }

            // missingField is used where a value is required, so a response without __typename or
            // id fails here instead of producing a half-built Entity.
            return com.galrotra.supergraph.AddFavoriteMutation.Entity(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                onThing = _onThing
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddFavoriteMutation.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Fragment fields go into the current object with no extra name, giving one flat
            // object with __typename, id and name.
            if (value.onThing != null) {
                OnThing.toJson(writer, customScalarAdapters, value.onThing)
            }
        }
    }

    object Favorite : Adapter<com.galrotra.supergraph.AddFavoriteMutation.Favorite> {
        /**
         * entity is listed between __typename and id, so index 1 is the nested object and 2 is id.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "entity", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddFavoriteMutation.Favorite {
            var __typename: String? = null
            var _entity: com.galrotra.supergraph.AddFavoriteMutation.Entity? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the entity object so the rewind inside Entity.fromJson can
                    // read it twice.
                    1 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All three fields are required; any missing one throws through missingField.
            return com.galrotra.supergraph.AddFavoriteMutation.Favorite(
                __typename = __typename ?: missingField(reader, "__typename"),
                entity = _entity ?: missingField(reader, "entity"),
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddFavoriteMutation.Favorite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("entity")
            // Writes entity as a nested object under its own key, unlike the flattened OnThing
            // fields.
            Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.AddFavoriteMutation.Data> {
        /**
         * Root adapter of the mutation result, holding only favorite.
         */
        val RESPONSE_NAMES: List<String> = listOf("favorite")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.AddFavoriteMutation.Data {
            var _favorite: com.galrotra.supergraph.AddFavoriteMutation.Favorite? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() is enough here because Favorite never rewinds the reader.
                    0 -> _favorite = Favorite.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response whose data lacks favorite fails rather than yielding a null favorite.
            return com.galrotra.supergraph.AddFavoriteMutation.Data(
                favorite = _favorite ?: missingField(reader, "favorite")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.AddFavoriteMutation.Data) {
            writer.name("favorite")
            Favorite.obj().toJson(writer, customScalarAdapters, value.favorite)
        }
    }
}

