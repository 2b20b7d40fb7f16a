/*
 * Converts the campground-details query's response between JSON and its Kotlin model. Data holds a
 * required list of Campground objects. Each campground carries scalar fields, a nullable amenities
 * list, required photos, an optional campsites connection whose nodes have a location, and a
 * required nearby-routes connection. Nearby-route nodes (Node1) read __typename, then rewind and
 * re-read the same object with OnBikeRoute, OnHikeRoute or OnSnowRoute, each of which delegates to
 * a shared fragment adapter. Photo re-reads its object the same way. Adapters that rewind are
 * reached through obj(true), which buffers the object so it can be read more than once.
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
import com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter

object CampgroundDetailsQueryByIdQuery_ResponseAdapter {
    /**
     * Amenity needs __typename and id; name may be null or absent and then stays null.
     */
    object Amenity : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Amenity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Amenity {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            // selectName gives the key's position in RESPONSE_NAMES. Positions 0, 1 and 2 fill the
            // three variables, and any other result ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter accepts a JSON null for name, whereas StringAdapter is
                    // used for the two required keys.
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Amenity(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name
            )
        }

        /**
         * Always writes all three keys, so a null name comes out as "name": null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Amenity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

    /**
     * Photo keeps only __typename itself; every other photo field belongs to the fragment model
     * read after the rewind below. Campground reaches Photo through Photo.obj(true), so that
     * rewind has a buffered object to return to.
     */
    object Photo : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Photo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns to the start of the photo object, so the fragment adapter reads from the
            // first key, including any keys that came before __typename.
            reader.rewind()
            val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPhotoModel = _backcountryPhotoModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written inline after __typename, without a key of their own.
            BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
        }
    }

    /**
     * Campsite node: id is required, while name and location may be null. location is decoded by
     * pointAdapter into a com.mapbox.geojson.Point.
     */
    object Node : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "location")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _location: com.mapbox.geojson.Point? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() wraps pointAdapter, so a JSON null reaches Kotlin as null without
                    // pointAdapter being asked to decode it.
                    3 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A node missing __typename or id is rejected through missingField; name and location
            // pass through as read, null included.
            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name,
                location = _location
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("location")
            // Writes location back through the same nullable pointAdapter chain, so a null
            // location becomes "location": null.
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
        }
    }

    /**
     * Campsite edge: node may be null or absent, and only __typename is required.
     */
    object Edge : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() comes outside obj(), so a JSON null node is returned as null
                    // rather than being entered as an object.
                    1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * edges must be present, and the adapter chain has no nullable() step, so each element must be
     * an edge object.
     */
    object CampsitesConnection : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.CampsitesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.CampsitesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.CampsitesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        /**
         * Writes edges through the same non-nullable chain used for reading, so each element is
         * written as an edge object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.CampsitesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * RESPONSE_NAMES is empty and the when has only an else branch, so the loop below breaks on
     * its first pass. Every field of this fragment comes from RouteDetailsPreviewModel after the
     * rewind.
     */
    object OnBikeRoute : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnBikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnBikeRoute {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // Rewinds even though Node1 already did so before calling, because the selectName call
            // above may have moved the reader.
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            // The fragment model is the only content of OnBikeRoute; it has no __typename or id of
            // its own.
            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnBikeRoute(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        /**
         * Nothing is written under a key of its own; the fragment's fields go straight into the
         * node object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnBikeRoute) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * Handled the same way as OnBikeRoute and chosen by Node1 when __typename is "HikeRoute". Both
     * hand the object to the same RouteDetailsPreviewModel adapter.
     */
    object OnHikeRoute : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnHikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf()

        /**
         * The loop exits at once: with no names to match, every selectName result falls to else.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnHikeRoute {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnHikeRoute(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnHikeRoute) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * Unlike the other two route fragments, this one reads id itself and then reads the object
     * again with SkiTourRoutePreviewModel. A missing id ends in missingField even when the
     * fragment model parses.
     */
    object OnSnowRoute : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnSnowRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnSnowRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds after the id pass so SkiTourRoutePreviewModel sees the whole object.
            reader.rewind()
            val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnSnowRoute(
                id = _id ?: missingField(reader, "id"),
                skiTourRoutePreviewModel = _skiTourRoutePreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnSnowRoute) {
            // id is written under its own key, and then the fragment's fields follow in the same
            // object.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
        }
    }

    /**
     * Polymorphic nearby-route node. It needs a buffered reader, which Edge1 provides through
     * obj(true), because each matching type check rewinds and re-reads the object.
     */
    object Node1 : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is read in this pass; fragment fields are left for the
                    // rewound passes below.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onBikeRoute: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnBikeRoute? = null
            // Each check compares __typename with a single name, so at most one of the three
            // fragments is filled. For example, "HikeRoute" yields onHikeRoute only, while a node
            // of any other type keeps all three null but still keeps its __typename.
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Rewinds before the fragment read, because the __typename loop has moved the
                // reader.
                reader.rewind()
                _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnHikeRoute? = null
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }
            // SnowRoute is the only case whose fragment class also carries its own id next to the
            // fragment model.
            var _onSnowRoute: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.OnSnowRoute? = null
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node1(
                __typename = __typename ?: missingField(reader, "__typename"),
                onBikeRoute = _onBikeRoute,
                onHikeRoute = _onHikeRoute,
                onSnowRoute = _onSnowRoute
            )
        }

        /**
         * Writes __typename, then the fields of whichever fragment is non-null, inline. With all
         * three null, only __typename is written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onBikeRoute != null) {
                OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
            }
            if (value.onHikeRoute != null) {
                OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
            }
            if (value.onSnowRoute != null) {
                OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
            }
        }
    }

    /**
     * Nearby-route edge: node may be null, and it is read through Node1.obj(true) so Node1's
     * rewinds work.
     */
    object Edge1 : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge1 {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Node1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Edge1 requires only __typename; a null or absent node is kept as null.
            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge1(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // Writing also goes through obj(true), so the node's fields land inside one object
            // under "node".
            Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Same shape as CampsitesConnection but over Edge1: edges is required, and each element must
     * be a non-null edge.
     */
    object NearbyRoutesConnection : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.NearbyRoutesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.NearbyRoutesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Edge1>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Edge1.obj() needs no buffering here. Buffering happens one level down, where
                    // Edge1 reads node with Node1.obj(true).
                    1 -> _edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.NearbyRoutesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.NearbyRoutesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * The order of RESPONSE_NAMES fixes the indices 0 to 11 used by the when below. Adding a field
     * means appending a name and a matching branch, then updating the constructor call and toJson.
     */
    object Campground : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Campground> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "description", "location", "name", "regulationsOverview", "reservationInfo", "reservationURL", "amenities", "photos", "campsitesConnection", "nearbyRoutesConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Campground {
            var __typename: String? = null
            var _id: String? = null
            var _description: String? = null
            var _location: com.mapbox.geojson.Point? = null
            var _name: String? = null
            var _regulationsOverview: String? = null
            var _reservationInfo: String? = null
            var _reservationURL: String? = null
            var _amenities: List<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Amenity>? = null
            var _photos: List<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Photo>? = null
            var _campsitesConnection: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.CampsitesConnection? = null
            var _nearbyRoutesConnection: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.NearbyRoutesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Of the text fields, only __typename and id use StringAdapter. description,
                    // name, regulationsOverview, reservationInfo and reservationURL use the
                    // nullable variant and may be null.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // location uses the same nullable pointAdapter chain as the campsite Node.
                    3 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _regulationsOverview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _reservationInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _reservationURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The wrapper order differs from the other lists here: list().nullable() makes
                    // the whole amenities array optional, so "amenities": null gives null. No
                    // nullable() sits between obj() and list(), so an element cannot be null.
                    8 -> _amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // photos is required and goes through obj(true) because Photo rewinds inside
                    // each element.
                    9 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
                    // campsitesConnection may be null or absent. nearbyRoutesConnection below has
                    // no nullable() and falls to missingField when absent.
                    10 -> _campsitesConnection = CampsitesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    // This connection has no nullable wrapper, so no wrapper turns a JSON null
                    // here into Kotlin null.
                    11 -> _nearbyRoutesConnection = NearbyRoutesConnection.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Required values are checked only here, after the whole object has been read. The
            // first missing one among __typename, id, photos and nearbyRoutesConnection, in this
            // argument order, is the one reported.
            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Campground(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                description = _description,
                location = _location,
                name = _name,
                regulationsOverview = _regulationsOverview,
                reservationInfo = _reservationInfo,
                reservationURL = _reservationURL,
                amenities = _amenities,
                photos = _photos ?: missingField(reader, "photos"),
                campsitesConnection = _campsitesConnection,
                nearbyRoutesConnection = _nearbyRoutesConnection ?: missingField(reader, "nearbyRoutesConnection")
            )
        }

        /**
         * Writes every key in RESPONSE_NAMES order, including null ones as JSON null. It uses the
         * same adapter chains as fromJson, so the nullability rules match in both directions.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Campground) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("regulationsOverview")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.regulationsOverview)
            writer.name("reservationInfo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reservationInfo)
            writer.name("reservationURL")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.reservationURL)
            writer.name("amenities")
            Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
            writer.name("photos")
            Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
            writer.name("campsitesConnection")
            CampsitesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.campsitesConnection)
            writer.name("nearbyRoutesConnection")
            NearbyRoutesConnection.obj().toJson(writer, customScalarAdapters, value.nearbyRoutesConnection)
        }
    }

    /**
     * Root of the response: campgrounds is required, and each element is a Campground object. An
     * empty array yields an empty list, not a missing-field error.
     */
    object Data : Adapter<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("campgrounds")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Data {
            var _campgrounds: List<com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Campground>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Campground is not buffered here. The rewinds happen only inside Photo and
                    // Node1, which their own obj(true) calls cover.
                    0 -> _campgrounds = Campground.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Data(
                campgrounds = _campgrounds ?: missingField(reader, "campgrounds")
            )
        }

        /**
         * Writes campgrounds through Campground.obj().list(), so each campground is wrapped in its
         * own object inside the array.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampgroundDetailsQueryByIdQuery.Data) {
            writer.name("campgrounds")
            Campground.obj().list().toJson(writer, customScalarAdapters, value.campgrounds)
        }
    }
}

