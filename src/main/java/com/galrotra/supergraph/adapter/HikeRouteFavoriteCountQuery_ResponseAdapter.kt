/*
 * Turns the JSON response of HikeRouteFavoriteCountQuery into nested model objects, and writes
 * those models back to JSON. Data reads favoriteConnection. That holds a list of nullable Edge
 * entries and an optional PageInfo. Each Edge holds an optional Node, and each Node holds a
 * required Entity. Entity is read from a buffered copy, because it rewinds to the start of its
 * object once for each inline fragment whose type condition matches its __typename. Every reader
 * collects fields by name into local variables, then builds the model. Required fields that never
 * arrived raise missingField, while nullable ones simply stay null.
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
import com.galrotra.supergraph.HikeRouteFavoriteCountQuery

/**
 * Holds one adapter per model type; the outer adapters call the inner ones, so reading starts at
 * Data and goes down through FavoriteConnection, Edge, Node and Entity.
 */
object HikeRouteFavoriteCountQuery_ResponseAdapter {
    /**
     * Reads the Node inline fragment of Entity, which has only the id field; Entity calls it after
     * a rewind, so it sees the same object that Entity just read.
     */
    object OnNode : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnNode> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        /**
         * Each fromJson here reads only field names and values; obj() around the adapter opens and
         * closes the JSON object, which is why no beginObject or endObject call appears.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnNode {
            var _id: String? = null
            while (true) {
                // selectName matches the next key against RESPONSE_NAMES and gives its index; keys
                // may come in any order, a repeated key overwrites the earlier value, and any
                // index without a branch ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing or null id makes missingField throw, so an OnNode is never built without
            // an id.
            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnNode(
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes only the id key with no begin or end of object; Entity.toJson calls it inside
         * Entity's own open object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnNode) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Same shape as OnNode but used only for the HikeRoute type condition; both adapters read the
     * same id key from the same object.
     */
    object OnHikeRoute : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnHikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnHikeRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnHikeRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnHikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Entity stores its __typename plus one optional field for each inline fragment. The fragment
     * fields are read from the same JSON object rather than from nested keys.
     */
    object Entity : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Entity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Entity {
            var __typename: String? = null
            // The first pass reads only __typename; any other key, such as the fragments' id, is
            // not in RESPONSE_NAMES and is left for the fragment passes after a rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onNode: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnNode? = null
            // OnNode is read only when __typename is one of the listed types. For example, "Lake"
            // sets onNode and leaves onHikeRoute null. A type outside the list, or an absent
            // __typename, leaves both fields null.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "Node", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // rewind moves back to the start of this object so the fragment adapter can read
                // id. It needs the buffered reader that Node supplies through Entity.obj(true).
                reader.rewind()
                _onNode = OnNode.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.OnHikeRoute? = null
            // Only "HikeRoute" matches here. With __typename "HikeRoute", both this check and the
            // one above hold, so onNode and onHikeRoute are both filled from the same id.
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }

            // __typename is checked after both fragment passes, so an object without it still runs
            // the fragment checks before missingField throws.
            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Entity(
                __typename = __typename ?: missingField(reader, "__typename"),
                onNode = _onNode,
                onHikeRoute = _onHikeRoute
            )
        }

        /**
         * Writes __typename, then lets each non-null fragment adapter write its fields into this
         * same object, with no key of its own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNode != null) {
                OnNode.toJson(writer, customScalarAdapters, value.onNode)
            }
            if (value.onHikeRoute != null) {
                OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
            }
        }
    }

    /**
     * Node pairs its __typename with a required entity object; both must be present or
     * missingField throws.
     */
    object Node : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "entity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Node {
            var __typename: String? = null
            var _entity: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Entity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole entity object in memory so that Entity.fromJson
                    // can rewind within it; a plain obj() would not allow the fragment passes.
                    1 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                entity = _entity ?: missingField(reader, "entity")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("entity")
            // Writing goes through the same buffered wrapper as reading, so both directions use
            // one adapter shape for entity.
            Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
        }
    }

    /**
     * Edge is one list entry of the connection; its node may be JSON null or absent, and either
     * way node stays null without an error.
     */
    object Edge : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() returns null for a JSON null and passes anything else to the
                    // object adapter, which reads the Node's fields.
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * PageInfo carries __typename and hasNextPage, and both are required.
     */
    object PageInfo : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "hasNextPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.PageInfo {
            var __typename: String? = null
            var _hasNextPage: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // hasNextPage is a non-null Boolean here. A false value is kept as false, and only a
            // missing key or a JSON null throws.
            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    /**
     * FavoriteConnection holds the list of edges and the optional page info for the favorites
     * query.
     */
    object FavoriteConnection : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.FavoriteConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.FavoriteConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Edge?>? = null
            var _pageInfo: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list itself is required, but each element may be null. For example, [
                    // {…}, null ] gives two entries, the second being null.
                    1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    // pageInfo may be null or absent and is then left null rather than raising
                    // missingField.
                    2 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and edges are enforced; an empty edges array is accepted and gives
            // an empty list.
            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.FavoriteConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.FavoriteConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Data is the root of the response and reads only favoriteConnection.
     */
    object Data : Adapter<com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Data {
            var _favoriteConnection: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.FavoriteConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // favoriteConnection is nullable, so both a JSON null and an absent key give
                    // Data with a null connection instead of an error.
                    0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Data(
                favoriteConnection = _favoriteConnection
            )
        }

        /**
         * Writes favoriteConnection under its key. A null connection is written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteFavoriteCountQuery.Data) {
            writer.name("favoriteConnection")
            FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
        }
    }
}

