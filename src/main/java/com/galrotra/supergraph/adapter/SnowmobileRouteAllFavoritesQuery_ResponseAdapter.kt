/*
 * Converts the JSON response of SnowmobileRouteAllFavoritesQuery to and from its Kotlin model
 * classes, with one Apollo Adapter object per level of the selection. Reading starts at Data and
 * descends through favoriteConnection, the edges list, Edge, Node and Entity. Each fromJson
 * collects fields by index into local variables, then builds the model, calling missingField for
 * any required field that never arrived. Node reads Entity through a buffered obj(true) wrapper,
 * so Entity can rewind and reread one JSON object once for each type condition that matches its
 * __typename. The SnowmobileRoute branch hands that whole object to the
 * SnowmobileRouteFavoriteModel fragment adapter, and each toJson walks the same tree, writing keys
 * in its RESPONSE_NAMES order.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery

object SnowmobileRouteAllFavoritesQuery_ResponseAdapter {

    object OnNode : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnNode> {
        /**
         * The position of each name is the index that selectName returns and that the when branch
         * below matches on, so reordering or adding a name means renumbering that branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnNode {
            // Stays null until the id key is seen; if the object has no id, missingField throws
            // below, so no OnNode is ever built without one.
            var _id: String? = null
            while (true) {
                // selectName yields the index of the next listed name in the current object; any
                // other result, including reaching the end of the object, falls to else and ends
                // the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnNode(
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes only the id pair and opens no object of its own, because Entity.toJson calls this
         * while the entity object is already open.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnNode) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object OnSnowmobileRoute : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute> {
        /**
         * An empty name list means this level selects no fields of its own; everything it returns
         * comes from the fragment adapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // Moves the reader back to the start of the current object, which works because Node
            // reads Entity through obj(true); without it the fragment adapter would start past
            // fields the earlier loops already consumed.
            reader.rewind()
            val _snowmobileRouteFavoriteModel = SnowmobileRouteFavoriteModelImpl_ResponseAdapter.SnowmobileRouteFavoriteModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute(
                snowmobileRouteFavoriteModel = _snowmobileRouteFavoriteModel
            )
        }

        /**
         * The fragment's fields are written straight into the enclosing entity object, not under a
         * key of their own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute) {
            SnowmobileRouteFavoriteModelImpl_ResponseAdapter.SnowmobileRouteFavoriteModel.toJson(writer, customScalarAdapters, value.snowmobileRouteFavoriteModel)
        }
    }

    object Entity : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Entity> {
        /**
         * Only __typename is read on this first pass; its value decides which type-condition
         * branches below run.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Entity {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Stays null when the condition below does not match, so a null onNode means
            // __typename was not among the listed names.
            var _onNode: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnNode? = null
            // evaluate checks __typename against the listed names. For example, __typename "Lake"
            // fills onNode but leaves onSnowmobileRoute null, and a name in neither list leaves
            // both null.
            if (possibleTypes("Accommodation", "ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "BikeTerrainType", "BusinessService", "Campground", "Campsite", "Country", "County", "Document", "FishType", "FishingArea", "FishingAuthority", "FishingRegion", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "HikeTerrainType", "HikeTrail", "HistoricalAttraction", "HuntSeason", "HuntUnit", "Lake", "LocalBusiness", "Logo", "Lookout", "NamedPlace", "NamedTrail", "NationalForest", "NationalPark", "NationalParkAlert", "Node", "OffroadLegalRestriction", "OffroadObstacle", "OffroadPark", "OffroadParkFeeStation", "OffroadParkFrontDesk", "OffroadParkMedicalStation", "OffroadParkOpenRidingArea", "OffroadRoute", "OffroadTerrainFeature", "OffroadTrail", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "OffroadVehicleType", "Peak", "Photo", "PlaceAmenity", "PublicToilet", "River", "RouteAmenity", "ShootingRange", "SnowGuide", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowTerrainType", "SnowZone", "SnowmobileRoute", "SnowpackObservation", "Spring", "State", "StateForest", "StatePark", "SwimmingHole", "Trailhead", "Video", "Viewpoint", "WalkIn", "WaterAccessSite", "WaterAmenity", "WaterFeature", "WaterSource", "Waterfall", "WildlifeManagementArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each matching branch rewinds first, because the __typename loop, or the branch
                // before it, has already moved the reader through the object.
                reader.rewind()
                _onNode = OnNode.fromJson(reader, customScalarAdapters)
            }
            var _onSnowmobileRoute: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute? = null
            // SnowmobileRoute is also in the list above, so an entity whose __typename is
            // "SnowmobileRoute" is reread twice and gets both onNode and onSnowmobileRoute set.
            if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowmobileRoute = OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
            }

            // A missing __typename throws through missingField; the two branch results are
            // optional and passed on as read.
            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Entity(
                __typename = __typename ?: missingField(reader, "__typename"),
                onNode = _onNode,
                onSnowmobileRoute = _onSnowmobileRoute
            )
        }

        /**
         * Writes __typename first and then the fields of every non-null branch into the same
         * object, so a SnowmobileRoute entity emits id from onNode followed by the fragment
         * model's fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Entity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onNode != null) {
                OnNode.toJson(writer, customScalarAdapters, value.onNode)
            }
            if (value.onSnowmobileRoute != null) {
                OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
            }
        }
    }

    object Node : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "entity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Node {
            var __typename: String? = null
            var _entity: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Entity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the entity object so Entity.fromJson can call rewind and
                    // reread it for each type condition; a plain obj() would not buffer it.
                    1 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: a missing key throws through missingField rather than
            // producing a Node without an entity.
            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                entity = _entity ?: missingField(reader, "entity")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("entity")
            Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "cursor", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Edge {
            var __typename: String? = null
            var _cursor: String? = null
            var _node: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // cursor is optional. NullableStringAdapter accepts JSON null and there is no
                    // missingField check, so an absent key and a null value both leave it null.
                    1 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets an edge carry a JSON null node, which becomes a null node
                    // rather than an error.
                    2 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                cursor = _cursor,
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            // A null node is written out as JSON null under the node key, not left out.
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object PageInfo : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.PageInfo> {
        /**
         * Indices 0 to 4, in this order, are what the when branches below match, so renumber them
         * if a name moves.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "endCursor", "hasNextPage", "hasPreviousPage", "startCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.PageInfo {
            var __typename: String? = null
            var _endCursor: String? = null
            var _hasNextPage: Boolean? = null
            var _hasPreviousPage: Boolean? = null
            var _startCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // hasNextPage and hasPreviousPage are required while both cursors are optional. A page
            // info object that lacks hasPreviousPage throws through missingField even when
            // hasNextPage is present.
            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.PageInfo(
                __typename = __typename ?: missingField(reader, "__typename"),
                endCursor = _endCursor,
                hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
                hasPreviousPage = _hasPreviousPage ?: missingField(reader, "hasPreviousPage"),
                startCursor = _startCursor
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.PageInfo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
        }
    }

    object FavoriteConnection : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.FavoriteConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.FavoriteConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Edge>? = null
            var _pageInfo: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.PageInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // edges is a list of non-null Edge objects; an empty array gives an empty
                    // list.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    2 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // edges is required, so a connection without the key throws, while a missing pageInfo
            // simply stays null.
            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.FavoriteConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges"),
                pageInfo = _pageInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.FavoriteConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Writes edges as a JSON array, one object per Edge, through the same list wrapper
            // used when reading.
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Data {
            var _favoriteConnection: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.FavoriteConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Root of the response. favoriteConnection is nullable, so both an absent key
                    // and a JSON null produce a Data with no connection, and code reading Data has
                    // to handle that null.
                    0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Data(
                favoriteConnection = _favoriteConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery.Data) {
            writer.name("favoriteConnection")
            FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
        }
    }
}

