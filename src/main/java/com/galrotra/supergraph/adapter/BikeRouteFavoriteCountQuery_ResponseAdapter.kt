/*
 * Converts the favorite-count query's response between JSON and its Kotlin model, using one
 * adapter per selection level. Data reads favoriteConnection, which holds a list of nullable Edge
 * objects and an optional pageInfo. Each Edge may hold a Node, and each Node holds an Entity.
 * Entity is polymorphic: it reads __typename first, then, for each inline fragment whose type list
 * contains that name, it rewinds the reader and parses the same object again with OnNode or
 * OnBikeRoute. Every fromJson here runs inside an object that the enclosing obj() wrapper has
 * already entered, and every toJson writes only the fields, leaving the object's begin and end to
 * that wrapper.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.BikeRouteFavoriteCountQuery

object BikeRouteFavoriteCountQuery_ResponseAdapter {
    /**
     * Reads the inline fragment's id from an entity object. Entity calls it only after rewinding
     * to the start of that object.
     */
    object OnNode : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnNode> {
        /**
         * selectName reports a match by its position in this list, and the when branches below
         * match on that position.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnNode {
            var _id: String? = null
            // Each pass asks selectName for the next key's index in RESPONSE_NAMES. Only index 0
            // is handled, so any other result ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent id leaves _id null, and missingField then throws instead of building an
            // OnNode without an id.
            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnNode(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnNode) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Same shape as OnNode, but Entity uses it only when __typename is exactly "BikeRoute".
     */
    object OnBikeRoute : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnBikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnBikeRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnBikeRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnBikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Entity needs obj(true) from its caller, because fromJson may rewind the reader up to twice
     * over the same object.
     */
    object Entity : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Entity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Entity {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onNode: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnNode? = null
            // True when __typename is one of the listed names. For example, "BikeRoute" matches
            // here and also in the check below, so both onNode and onBikeRoute are filled, each
            // from its own pass over the object. "Campground" matches only this list, so
            // onBikeRoute stays null. A name outside both lists leaves both null.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "Node", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The __typename loop may already have moved past id, so the reader must return to
                // the object's start before OnNode looks for it.
                reader.rewind()
                _onNode = OnNode.fromJson(reader, customScalarAdapters)
            }
            var _onBikeRoute: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.OnBikeRoute? = null
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinds again because OnNode's pass has moved the reader.
                reader.rewind()
                _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }

            // Only __typename is enforced here; onNode and onBikeRoute may both be null.
            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Entity(
                __typename = __typename ?: missingField(reader, "__typename"),
                onNode = _onNode,
                onBikeRoute = _onBikeRoute
            )
        }

        /**
         * Writes the fragment fields inline after __typename, with no key of their own, mirroring
         * the flat object that fromJson read. A null fragment writes nothing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNode != null) {
                OnNode.toJson(writer, customScalarAdapters, value.onNode)
            }
            if (value.onBikeRoute != null) {
                OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
            }
        }
    }

    /**
     * entity is read with obj(true) so that the Entity adapter's rewinds work on a buffered copy
     * of the object.
     */
    object Node : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "entity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Node {
            var __typename: String? = null
            var _entity: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Entity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename or entity both end in missingField, so a Node is never built
            // without an entity.
            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                entity = _entity ?: missingField(reader, "entity")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("entity")
            // Writing also goes through obj(true), so the entity's fields land inside one object
            // under "entity".
            Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
        }
    }

    /**
     * Edge lets node be null or absent. Either way Edge.node is null and no missingField is
     * raised.
     */
    object Edge : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() sits outside obj(), so a JSON null comes through as Kotlin null
                    // before Node's wrapper tries to enter an object.
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * hasNextPage is a required Boolean: a missing key ends in missingField rather than defaulting
     * to false.
     */
    object PageInfo : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // BooleanAdapter is used here, not a nullable variant, so the value is read as
                    // a required one.
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    /**
     * At the connection level, edges must be present but its elements may be null, while pageInfo
     * may be missing or null.
     */
    object FavoriteConnection : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.FavoriteConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.FavoriteConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Edge?>? = null
            var _pageInfo: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Wrapper order decides nullability. obj() enters each element, nullable()
                    // lets an element be null, and list() reads the array, so [null, {edge}] gives
                    // a two-item list whose first entry is null.
                    1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    2 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.FavoriteConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        /**
         * Writes all three keys even when pageInfo is null, emitting "pageInfo": null instead of
         * omitting it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.FavoriteConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Root of the response tree. favoriteConnection may be missing or null, and nothing here calls
     * missingField, so an empty data object yields Data(favoriteConnection = null).
     */
    object Data : Adapter<com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Data {
            var _favoriteConnection: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.FavoriteConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Data(
                favoriteConnection = _favoriteConnection
            )
        }

        /**
         * Always writes the favoriteConnection key, as null when the value is null, so the output
         * can differ from an input that lacked the key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteFavoriteCountQuery.Data) {
            writer.name("favoriteConnection")
            FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
        }
    }
}

