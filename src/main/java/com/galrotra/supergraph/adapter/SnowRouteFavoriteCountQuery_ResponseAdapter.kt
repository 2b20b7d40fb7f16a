/*
 * Reads and writes the JSON response of SnowRouteFavoriteCountQuery, with one nested adapter per
 * generated model type. Data.fromJson is the entry point: it passes favoriteConnection to
 * FavoriteConnection, which reads a list of Edge and an optional PageInfo carrying hasNextPage.
 * Each Edge holds a nullable Node, and each Node holds an Entity. Entity reads its own object more
 * than once, so Node hands it over through a buffered wrapper that lets Entity rewind and re-read
 * the object for each type condition it matches. Each toJson writes back the fields its fromJson
 * reads.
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
import com.galrotra.supergraph.SnowRouteFavoriteCountQuery

/**
 * Every fromJson below follows one pattern: scan the keys into nullable locals, then build the
 * model, with required fields checked through missingField.
 */
object SnowRouteFavoriteCountQuery_ResponseAdapter {
    /**
     * Model for the fragment on Node; Entity calls it only after a rewind, so it reads from the
     * start of the entity object.
     */
    object OnNode : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnNode> {
        /**
         * selectName returns a key's position in this list, which the when below matches; any
         * result that is not a listed index ends the loop.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnNode {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the object had no "id" key, _id is still null and missingField stops the parse
            // with an error instead of building an OnNode.
            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnNode(
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes only "id", with no enclosing object, so its output lands inside the object
         * Entity.toJson is writing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnNode) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Same shape as OnNode, but Entity calls it only when __typename is exactly "SnowRoute".
     */
    object OnSnowRoute : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnSnowRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnSnowRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnSnowRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnSnowRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Reads __typename first and uses it to decide which fragment models to build from the same
     * object.
     */
    object Entity : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Entity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The loop keeps only __typename; every other key is left to the fragment adapters that
         * run after a rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Entity {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // _onNode stays null unless the type check below passes.
            var _onNode: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnNode? = null
            // The check is true when __typename is one of the listed names. For example, "Peak"
            // sets onNode only, "SnowRoute" sets both onNode and onSnowRoute, and a name not in
            // either list leaves both null.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "Node", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The loop above has already consumed the keys, so rewind returns the reader to
                // the start of this object. This works because Node reads Entity through
                // obj(true), which buffers the object.
                reader.rewind()
                _onNode = OnNode.fromJson(reader, customScalarAdapters)
            }
            var _onSnowRoute: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.OnSnowRoute? = null
            // Runs after the Node check, so for "SnowRoute" the object is read three times in all:
            // once for __typename and once for each fragment.
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
            }

            // __typename is required even when no fragment matched, so an object without it fails
            // here.
            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Entity(
                __typename = __typename ?: missingField(reader, "__typename"),
                onNode = _onNode,
                onSnowRoute = _onSnowRoute
            )
        }

        /**
         * Writes __typename and then the fields of each fragment that is set, with no key for the
         * fragments themselves, so their fields sit flat in the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNode != null) {
                OnNode.toJson(writer, customScalarAdapters, value.onNode)
            }
            if (value.onSnowRoute != null) {
                OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
            }
        }
    }

    object Node : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "entity")

        /**
         * Reads the Node object, which holds a __typename and the nested entity.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Node {
            var __typename: String? = null
            var _entity: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Entity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) wraps Entity with buffering, which Entity.fromJson needs for its
                    // rewinds. The wrapper is not nullable, so entity must be present as an
                    // object, and a missing key fails at missingField below.
                    1 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                entity = _entity ?: missingField(reader, "entity")
            )
        }

        /**
         * Writes entity through the same buffered obj(true) wrapper used on the read side.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("entity")
            Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        /**
         * Reads the Edge object: a required __typename and an optional node.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // node may be JSON null, giving an Edge with a null node. There is no
                    // missingField check, so an absent key also yields null.
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        /**
         * A null node is written as "node": null rather than omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfo : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage")

        /**
         * Reads the PageInfo object: __typename and the hasNextPage flag.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // hasNextPage is a non-null Boolean: if the key is missing, missingField fails
                    // the parse, so false never stands in for an absent value.
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    object FavoriteConnection : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.FavoriteConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        /**
         * Reads the connection object: __typename, the edges list and pageInfo.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.FavoriteConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // edges is a list of non-null Edge objects. An empty JSON array gives an empty
                    // list, while a missing key fails at missingField below.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    // pageInfo may be null or absent and ends up null in either case.
                    2 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.FavoriteConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        /**
         * Writes all three keys every time; a null pageInfo becomes an explicit JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.FavoriteConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

        /**
         * Reads the top-level Data object, whose only key is favoriteConnection.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Data {
            var _favoriteConnection: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.FavoriteConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // If the connection is JSON null, nullable() returns null without running any
                    // of the nested adapters.
                    0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike the nested required fields, favoriteConnection has no missingField check, so
            // an absent key also gives null.
            return com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Data(
                favoriteConnection = _favoriteConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteFavoriteCountQuery.Data) {
            writer.name("favoriteConnection")
            FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
        }
    }
}

