/*
 * Converts the favorites-connection response of SnotelAllFavoritesQuery between JSON and its model
 * classes, with one adapter object per nested level. Data reads favoriteConnection, which holds a
 * list of Edge objects. Each Edge has an optional Node, and the Node's entity is sorted by
 * __typename into inline-fragment parts. Each fromJson gathers the wanted keys into
 * null-initialised locals and then builds the model, while each toJson writes keys in a fixed
 * order. The adapters handle only the fields: the obj() wrapper opens and closes each JSON object,
 * and nullable() and list() add null and array handling.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.fragment.SnowTelemetrySiteImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SnotelAllFavoritesQuery

/**
 * The nested adapters refer to each other by name. Data, FavoriteConnection, Edge, Node and Entity
 * form one chain down to the two fragment adapters, which Entity calls.
 */
object SnotelAllFavoritesQuery_ResponseAdapter {

    /**
     * Reads the id shared by every type in Entity's long type list. id is required, so a matched
     * object that lacks it fails.
     */
    object OnNode : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.OnNode> {
        /**
         * A name's position in this list is the value selectName returns, so index 0 in the when
         * below must stay in step with the order of these names.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.OnNode {
            var _id: String? = null
            // Pulls each wanted key as selectName finds it. Once selectName returns anything
            // outside the listed indices, reading this object's fields stops and the collected
            // values are checked.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A null here means id never arrived, and missingField then raises an error naming the
            // field instead of returning.
            return com.galrotra.supergraph.SnotelAllFavoritesQuery.OnNode(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.OnNode) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Handles entities whose __typename is SnowTelemetrySite. It reads id itself and then hands
     * the same object to the SnowTelemetrySite fragment adapter for that fragment's fields.
     */
    object OnSnowTelemetrySite : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.OnSnowTelemetrySite> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.OnSnowTelemetrySite {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind returns the reader to the start of this object, so the fragment adapter sees
            // every key, including the ones the loop above consumed. Without it, the fragment
            // would read from where the id loop stopped. This relies on the buffered reader set up
            // by Entity.obj(true) in Node.
            reader.rewind()
            val _snowTelemetrySite = SnowTelemetrySiteImpl_ResponseAdapter.SnowTelemetrySite.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.OnSnowTelemetrySite(
                id = _id ?: missingField(reader, "id"),
                snowTelemetrySite = _snowTelemetrySite
            )
        }

        /**
         * Writes id and then lets the fragment adapter append its fields to the same JSON object,
         * so the fragment's data is flattened in rather than nested under a key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.OnSnowTelemetrySite) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SnowTelemetrySiteImpl_ResponseAdapter.SnowTelemetrySite.toJson(writer, customScalarAdapters, value.snowTelemetrySite)
        }
    }

    /**
     * Decodes the polymorphic entity. It reads __typename first, then re-reads the same object
     * once for each inline fragment whose type condition matches; fragments that do not match stay
     * null.
     */
    object Entity : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.Entity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.Entity {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename is listed above, so the other keys are left for the fragment
            // adapters to read after a rewind.
            var _onNode: com.galrotra.supergraph.SnotelAllFavoritesQuery.OnNode? = null
            // Matches __typename against the types that can satisfy OnNode. For example, Peak
            // fills onNode only. SnowTelemetrySite also passes the next check, so both fragments
            // are filled. A name in neither list leaves both fragments null.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "Node", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each fragment restarts from the object's first key, because the __typename loop
                // has already moved past the fields that the fragment needs.
                reader.rewind()
                _onNode = OnNode.fromJson(reader, customScalarAdapters)
            }
            var _onSnowTelemetrySite: com.galrotra.supergraph.SnotelAllFavoritesQuery.OnSnowTelemetrySite? = null
            // This check runs independently of the first one, not as an else, because one
            // __typename can satisfy both.
            if (possibleTypes("SnowTelemetrySite").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowTelemetrySite = OnSnowTelemetrySite.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.Entity(
                __typename = __typename ?: missingField(reader, "__typename"),
                onNode = _onNode,
                onSnowTelemetrySite = _onSnowTelemetrySite
            )
        }

        /**
         * Writes __typename, then the fields of each non-null fragment directly into the same
         * object; a null fragment adds no keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNode != null) {
                OnNode.toJson(writer, customScalarAdapters, value.onNode)
            }
            if (value.onSnowTelemetrySite != null) {
                OnSnowTelemetrySite.toJson(writer, customScalarAdapters, value.onSnowTelemetrySite)
            }
        }
    }

    /**
     * Reads a favorite node whose typed entity is required; a node without entity fails through
     * missingField.
     */
    object Node : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "entity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.Node {
            var __typename: String? = null
            var _entity: com.galrotra.supergraph.SnotelAllFavoritesQuery.Entity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole entity object before decoding it. This is what
                    // lets Entity and OnSnowTelemetrySite call rewind and read the same keys more
                    // than once.
                    1 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                entity = _entity ?: missingField(reader, "entity")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("entity")
            Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
        }
    }

    /**
     * One edge of the favorites connection. node may be JSON null or missing, and is then kept as
     * null rather than failing.
     */
    object Edge : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SnotelAllFavoritesQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null produce a null Node. A plain obj() without
                    // buffering is enough here, since Node never rewinds.
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Reads the connection's cursors; both cursors may be null, while __typename is required.
     */
    object PageInfo : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.PageInfo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "endCursor", "startCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.PageInfo {
            var __typename: String? = null
            var _endCursor: String? = null
            var _startCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter maps JSON null to a null cursor. A missing cursor key
                    // also stays null, because nothing checks for it afterwards.
                    1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                endCursor = _endCursor,
                startCursor = _startCursor
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        }
    }

    /**
     * Holds the list of edges and the optional page info. edges is required, though an empty array
     * gives an empty list.
     */
    object FavoriteConnection : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.FavoriteConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.FavoriteConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SnotelAllFavoritesQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.SnotelAllFavoritesQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // list() reads the JSON array element by element, passing each one through the
                    // object-wrapped Edge adapter and keeping array order.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    2 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.FavoriteConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.FavoriteConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * Top of the response tree. favoriteConnection may be null or absent, and in both cases Data
     * is built with a null connection rather than an error.
     */
    object Data : Adapter<com.galrotra.supergraph.SnotelAllFavoritesQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelAllFavoritesQuery.Data {
            var _favoriteConnection: com.galrotra.supergraph.SnotelAllFavoritesQuery.FavoriteConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnotelAllFavoritesQuery.Data(
                favoriteConnection = _favoriteConnection
            )
        }

        /**
         * Writes favoriteConnection even when it is null, emitting an explicit JSON null through
         * the nullable wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelAllFavoritesQuery.Data) {
            writer.name("favoriteConnection")
            FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
        }
    }
}

