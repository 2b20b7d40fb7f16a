/*
 * Converts the route details query response between JSON and Kotlin models: Data holds a required
 * list of SnowRoute, and each route reads 29 keys covering text, ratings, elevations, geometry
 * scalars, enums and nested lists of forecasts, regions, telemetry sites and zones. Each fromJson
 * gathers recognised keys into nullable locals, then constructs the model and calls missingField
 * for required keys. AvalancheForecast, SnowRegion, SnowTelemetrySite and SnowZone read their own
 * __typename and id, rewind, and hand the same object to a fragment adapter, so their callers wrap
 * them with obj(true). Each toJson writes keys in RESPONSE_NAMES order, then lets any fragment
 * adapter add its fields to that object.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.fragment.AvalancheForecastModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnotelPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery

/**
 * Adapters here are referenced by nested name; any of them that rewinds must be reached through
 * obj(true) so the reader is buffered.
 */
object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter {

    /**
     * Forecast item: the required __typename and id are pulled out first, then the object is
     * reread in full by the forecast fragment adapter.
     */
    object AvalancheForecast : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast {
            var __typename: String? = null
            var _id: String? = null
            // The when branch numbers are indexes into RESPONSE_NAMES; any result without a
            // branch, such as -1 at the end of the object, stops the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves back to the first key of this object so the fragment adapter sees everything,
            // including the keys just consumed; this depends on the buffering that SnowRoute's
            // obj(true) wrapper provides.
            reader.rewind()
            // The fragment result becomes its own property on the model, alongside the separately
            // read __typename and id.
            val _avalancheForecastModel = AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.fromJson(reader, customScalarAdapters)

            // missingField throws when __typename or id never appeared; the fragment pass has
            // already finished by then, so its result is discarded.
            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                avalancheForecastModel = _avalancheForecastModel
            )
        }

        /**
         * Writes into an object the obj wrapper has opened, putting __typename and id first.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // No name precedes this call, so the fragment's fields land in the same object instead
            // of under a nested key.
            AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.toJson(writer, customScalarAdapters, value.avalancheForecastModel)
        }
    }

    /**
     * Region entry read with the same two passes as AvalancheForecast, using the region preview
     * fragment for the second pass.
     */
    object SnowRegion : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRegion> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRegion {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding lets the region preview fragment start again from the first key; SnowRoute
            // wraps this adapter with obj(true) so the object is buffered.
            reader.rewind()
            val _skiTourRegionPreviewModel = SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRegion(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                skiTourRegionPreviewModel = _skiTourRegionPreviewModel
            )
        }

        /**
         * Mirrors fromJson: the own fields are written first, then the fragment's fields are
         * merged into the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRegion) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.toJson(writer, customScalarAdapters, value.skiTourRegionPreviewModel)
        }
    }

    /**
     * Telemetry site entry, again read twice: its own __typename and id, then the whole object
     * through the Snotel preview fragment adapter.
     */
    object SnowTelemetrySite : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without the rewind the fragment adapter would begin after the keys already read and
            // see only what was left of the object.
            reader.rewind()
            val _snotelPreviewModel = SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                snotelPreviewModel = _snotelPreviewModel
            )
        }

        /**
         * Writes the required keys, then lets the Snotel preview fragment append its own keys to
         * this object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.toJson(writer, customScalarAdapters, value.snotelPreviewModel)
        }
    }

    /**
     * Approach edge whose node may be null; the node type has its own separately named adapter.
     */
    object Edge : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the node object before its adapter reads it, and
                    // nullable() turns a JSON null node into a null property.
                    1 -> _node = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        /**
         * Writes the same chain as fromJson, so a null node is written as JSON null under the node
         * key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * edges is required but may hold null entries: for an array whose first element is null, the
     * resulting list keeps a null first item, and only an absent key triggers missingField.
     */
    object ApproachesConnection : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() before list() makes the elements nullable; with no trailing
                    // nullable(), the array itself has to be present and non-null.
                    1 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and edges are both required here; an empty edges array is still a valid,
            // empty list.
            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            // Null elements in value.edges are written back as JSON null entries inside the array.
            Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Descent edge with the same shape and null handling as Edge, holding a Node1 instead of a
     * Node.
     */
    object Edge1 : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge1 {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Node1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // As in Edge, the node object is buffered for its adapter, and JSON null gives
                    // a null node.
                    1 -> _node = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge1(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Descents page of a zone: a required array of possibly null Edge1 entries.
     */
    object DescentsConnection : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.DescentsConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.DescentsConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge1?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Same element rules as approaches: null items are kept, while a null or
                    // absent array is not accepted.
                    1 -> _edges = Edge1.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.DescentsConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.DescentsConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge1.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Zone entry carrying three optional connections plus its id, followed by a rewind and a read
     * of the zone preview fragment.
     */
    object SnowZone : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowZone> {
        /**
         * Indices 1 to 3 are the connections and 4 is id, matching the when branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "approachesConnection", "descentsConnection", "exitsConnection", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowZone {
            var __typename: String? = null
            var _approachesConnection: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection? = null
            var _descentsConnection: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.DescentsConnection? = null
            var _exitsConnection: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.ExitsConnection? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _approachesConnection = ApproachesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _descentsConnection = DescentsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The exits connection goes through a separately named adapter wrapped with
                    // plain obj(), so it is not buffered on its own.
                    3 -> _exitsConnection = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_ExitsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The connections were fully consumed before this rewind, so the fragment pass starts
            // again at the first key; SnowRoute reaches SnowZone through obj(true), which keeps
            // the object buffered.
            reader.rewind()
            val _skiTourZonePreviewModel = SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.fromJson(reader, customScalarAdapters)

            // Each of the three connections stays null when its key is absent or null; only
            // __typename and id are enforced.
            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowZone(
                __typename = __typename ?: missingField(reader, "__typename"),
                approachesConnection = _approachesConnection,
                descentsConnection = _descentsConnection,
                exitsConnection = _exitsConnection,
                id = _id ?: missingField(reader, "id"),
                skiTourZonePreviewModel = _skiTourZonePreviewModel
            )
        }

        /**
         * Writes every connection key even when its value is null, then lets the zone preview
         * fragment add its keys to this object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowZone) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("approachesConnection")
            ApproachesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.approachesConnection)
            writer.name("descentsConnection")
            DescentsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.descentsConnection)
            writer.name("exitsConnection")
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_ExitsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.exitsConnection)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.toJson(writer, customScalarAdapters, value.skiTourZonePreviewModel)
        }
    }

    /**
     * Route adapter: reads scalars directly and nests the forecast, region, telemetry site and
     * zone adapters above, which rewind and so must stay buffered at their call sites here.
     */
    object SnowRoute : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRoute> {
        /**
         * Each name's index equals its branch number below, for example location is 19 and
         * snowZones is 28; inserting a name shifts every later branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "accessInformation", "aspects", "atesRating", "avalancheForecasts", "avalancheInformation", "cesRating", "description", "elevationGain", "elevationLoss", "elevationMax", "elevationMin", "elevationProfile", "exitDescription", "favorited", "geometry", "guides", "length", "location", "name", "pathKind", "photos", "promotionReasons", "publisher", "purpose", "snowRegions", "snowTelemetrySites", "snowZones")

        /**
         * Every local starts null, so a key missing from the response stays null; after the loop
         * the required ones are checked and the rest are passed through as they are.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRoute {
            var __typename: String? = null
            var _id: String? = null
            var _accessInformation: String? = null
            var _aspects: List<com.galrotra.supergraph.type.SlopeAspect?>? = null
            var _atesRating: Int? = null
            var _avalancheForecasts: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast>? = null
            var _avalancheInformation: String? = null
            var _cesRating: Int? = null
            var _description: String? = null
            var _elevationGain: Double? = null
            var _elevationLoss: Double? = null
            var _elevationMax: Double? = null
            var _elevationMin: Double? = null
            // elevationProfile and geometry hold a Mapbox GeoJSON Geometry and location a Point,
            // produced by the geometryAdapter and pointAdapter custom scalar adapters.
            var _elevationProfile: com.mapbox.geojson.Geometry? = null
            var _exitDescription: String? = null
            var _favorited: Boolean? = null
            var _geometry: com.mapbox.geojson.Geometry? = null
            var _guides: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Guide>? = null
            var _length: Double? = null
            var _location: com.mapbox.geojson.Point? = null
            var _name: String? = null
            var _pathKind: com.galrotra.supergraph.type.RoutePathKind? = null
            var _photos: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Photo>? = null
            var _promotionReasons: List<com.galrotra.supergraph.type.RoutePromotionReason?>? = null
            var _publisher: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Publisher? = null
            var _purpose: com.galrotra.supergraph.type.SnowRoutePurpose? = null
            var _snowRegions: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRegion?>? = null
            var _snowTelemetrySites: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite?>? = null
            var _snowZones: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowZone?>? = null
            // Keys may arrive in any order, since each selectName result is mapped to its branch
            // independently.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _accessInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Wrappers apply from the inside out: nullable() on each enum value, list()
                    // for the array, then nullable() for the array itself, so null, an empty array
                    // and an array holding null are all accepted.
                    3 -> _aspects = SlopeAspect_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // Forecast items must be non-null while the list itself may be null; each item
                    // is buffered so AvalancheForecast can rewind.
                    5 -> _avalancheForecasts = AvalancheForecast.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _avalancheInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _cesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into null without passing it to
                    // geometryAdapter; the same applies to geometry and to the Point read by
                    // pointAdapter.
                    13 -> _elevationProfile = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
                    14 -> _exitDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    15 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    16 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // guides is a non-null list of non-null items, and photos uses the same chain;
                    // an absent key is caught by missingField after the loop.
                    17 -> _guides = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Guide.obj(true).list().fromJson(reader, customScalarAdapters)
                    18 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    19 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    20 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    21 -> _pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    22 -> _photos = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Photo.obj(true).list().fromJson(reader, customScalarAdapters)
                    23 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // publisher is an optional single object, buffered before its adapter reads
                    // it.
                    24 -> _publisher = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    25 -> _purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // Regions, telemetry sites and zones share the most permissive chain: the list
                    // and its items may each be null, and each present item is buffered because
                    // these adapters rewind.
                    26 -> _snowRegions = SnowRegion.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    27 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    28 -> _snowZones = SnowZone.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only four arguments go through missingField, so a route object holding just
            // __typename, id, guides and photos still builds, with every other property null.
            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                accessInformation = _accessInformation,
                aspects = _aspects,
                atesRating = _atesRating,
                avalancheForecasts = _avalancheForecasts,
                avalancheInformation = _avalancheInformation,
                cesRating = _cesRating,
                description = _description,
                elevationGain = _elevationGain,
                elevationLoss = _elevationLoss,
                elevationMax = _elevationMax,
                elevationMin = _elevationMin,
                elevationProfile = _elevationProfile,
                exitDescription = _exitDescription,
                favorited = _favorited,
                geometry = _geometry,
                guides = _guides ?: missingField(reader, "guides"),
                length = _length,
                location = _location,
                name = _name,
                pathKind = _pathKind,
                photos = _photos ?: missingField(reader, "photos"),
                promotionReasons = _promotionReasons,
                publisher = _publisher,
                purpose = _purpose,
                snowRegions = _snowRegions,
                snowTelemetrySites = _snowTelemetrySites,
                snowZones = _snowZones
            )
        }

        /**
         * Writes all 29 keys in RESPONSE_NAMES order, each through the same adapter chain as its
         * branch in fromJson; null values are written as JSON null rather than omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("accessInformation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessInformation)
            writer.name("aspects")
            SlopeAspect_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.aspects)
            writer.name("atesRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
            writer.name("avalancheForecasts")
            AvalancheForecast.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
            writer.name("avalancheInformation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.avalancheInformation)
            writer.name("cesRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.cesRating)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("elevationGain")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
            writer.name("elevationLoss")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
            writer.name("elevationMax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
            writer.name("elevationMin")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
            writer.name("elevationProfile")
            geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.elevationProfile)
            writer.name("exitDescription")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.exitDescription)
            writer.name("favorited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
            writer.name("geometry")
            geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
            writer.name("guides")
            // guides and photos have no nullable() wrapper here, matching the required reads in
            // fromJson.
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
            writer.name("length")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("pathKind")
            RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
            writer.name("photos")
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
            writer.name("promotionReasons")
            RoutePromotionReason_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
            writer.name("publisher")
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
            writer.name("purpose")
            SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
            writer.name("snowRegions")
            // Regions, telemetry sites and zones are written through the same buffered, doubly
            // nullable chains used to read them.
            SnowRegion.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowRegions)
            writer.name("snowTelemetrySites")
            SnowTelemetrySite.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
            writer.name("snowZones")
            SnowZone.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowZones)
        }
    }

    /**
     * Entry point for the response: snowRoutes is required, and an empty array yields a Data with
     * no routes.
     */
    object Data : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data {
            var _snowRoutes: List<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.SnowRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Routes use plain obj() because SnowRoute itself never rewinds; its nested
                    // items that do rewind are buffered one by one.
                    0 -> _snowRoutes = SnowRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data(
                snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Data) {
            writer.name("snowRoutes")
            // Each route is written as one object in the array, in the same key order its fromJson
            // reads.
            SnowRoute.obj().list().toJson(writer, customScalarAdapters, value.snowRoutes)
        }
    }

    /**
     * Edge of the same shape as Edge and Edge1, holding a Node2 read through its own separately
     * named adapter.
     */
    object Edge2 : Adapter<com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge2> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge2 {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Node2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The node object is buffered before its adapter reads it, and a JSON null
                    // node yields null.
                    1 -> _node = SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is enforced; a missing node key leaves node null, just like an
            // explicit JSON null.
            return com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge2(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery.Edge2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }
}

