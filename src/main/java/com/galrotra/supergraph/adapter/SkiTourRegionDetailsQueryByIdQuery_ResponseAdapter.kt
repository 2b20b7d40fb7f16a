/*
 * Converts the SkiTourRegionDetailsQueryByIdQuery response between JSON and its model tree. Data
 * reads a required list of regions, SnowRegion reads seventeen keys and delegates nested objects
 * to the adapters declared above it, and ZonesConnection, Edge and Node walk the paged list of
 * zones. Six adapters (AvalancheForecast, Guide, Photo, Publisher, SnowTelemetrySite and Node)
 * read their own keys, rewind the reader and let a fragment adapter parse the same object again.
 * For that reason every call site in this file wraps them in obj(true), which buffers the object
 * so it can be replayed. Writing emits the same keys in the same order and merges fragment output
 * into the enclosing object.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.AvalancheForecastModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnotelPreviewModelImpl_ResponseAdapter

object SkiTourRegionDetailsQueryByIdQuery_ResponseAdapter {
    object AvalancheForecast : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast> {
        /**
         * Indices 0 and 1 in the when below correspond to these two names; both are required after
         * the first pass.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        /**
         * Reads one object in two passes: the loop picks out __typename and id, rewind returns to
         * the start of the object, and AvalancheForecastModel then reads it from the beginning.
         * The order is fixed; reading the fragment before rewinding would start it where the loop
         * stopped.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast {
            // Both start null so that missingField can name whichever key the first pass did not
            // find.
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind needs a reader that holds the whole object in memory, which is why SnowRegion
            // reads this adapter through obj(true) rather than obj().
            reader.rewind()
            // The fragment result is kept as its own property next to __typename and id rather
            // than merged into them.
            val _avalancheForecastModel = AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                avalancheForecastModel = _avalancheForecastModel
            )
        }

        /**
         * The fragment adapter is called with no name before it, so whatever it writes lands in
         * the same JSON object as __typename and id instead of in a nested one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.toJson(writer, customScalarAdapters, value.avalancheForecastModel)
        }
    }

    object Guide : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Guide> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Follows the same two-pass pattern, but only __typename is read by name; every other key
         * of a guide is left to BackcountryGuidePreviewModel after the rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Guide {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val _backcountryGuidePreviewModel = BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Guide(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryGuidePreviewModel = _backcountryGuidePreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Guide) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // This toJson writes no key except __typename itself, so any other guide key in the
            // output has to come from the fragment adapter.
            BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel.toJson(writer, customScalarAdapters, value.backcountryGuidePreviewModel)
        }
    }

    object Photo : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * Photo keeps only __typename from the first pass; BackcountryPhotoModel supplies the
         * rest, so the model pairs the type name with the parsed fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Photo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // After the rewind, the photo fragment is parsed from the start of the object, so it
            // sees the __typename key that the loop has already read.
            val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPhotoModel = _backcountryPhotoModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // As with Guide, only __typename is written here by name; the photo's other output
            // keys come from the fragment adapter into the same object.
            BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
        }
    }

    object Publisher : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Publisher> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * SnowRegion reads this through Publisher.obj(true).nullable(), so a JSON null publisher
         * never reaches this method. An object is buffered first so that the rewind below can
         * replay it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Publisher {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Publisher(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Publisher) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
        }
    }

    object SnowTelemetrySite : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        /**
         * Works like AvalancheForecast: __typename and id are required and are checked after the
         * fragment pass. So a site without id fails at missingField even though SnotelPreviewModel
         * has already parsed the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            // Runs after the rewind, so SnotelPreviewModel starts at the first key of the site
            // object.
            val _snotelPreviewModel = SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                snotelPreviewModel = _snotelPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.toJson(writer, customScalarAdapters, value.snotelPreviewModel)
        }
    }

    /**
     * Represents one zone of the paged connection and is read in two passes like the others. Edge
     * is its only caller here and supplies the obj(true) buffering that the rewind needs.
     */
    object Node : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Node {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val _skiTourZonePreviewModel = SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                skiTourZonePreviewModel = _skiTourZonePreviewModel
            )
        }

        /**
         * Mirrors fromJson: the named keys come first, then the fragment's keys are merged into
         * the same zone object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.toJson(writer, customScalarAdapters, value.skiTourZonePreviewModel)
        }
    }

    object Edge : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Edge> {
        /**
         * Edge has no fragment and never rewinds, so ZonesConnection can read it through plain
         * obj().
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // node may be null: nullable() returns null for a JSON null without calling
                    // Node. Otherwise obj(true) buffers the object so that Node's rewind works.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is required; node passes through as null when absent, so consumers
            // must handle edges without a zone.
            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        /**
         * Writes node as JSON null when the edge has none, through the nullable wrapper, so the
         * key is always emitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object ZonesConnection : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.ZonesConnection> {
        /**
         * count is optional and nothing compares it with edges; for example, a count of 12 with
         * three edges is accepted as is.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "count", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.ZonesConnection {
            var __typename: String? = null
            var _count: Int? = null
            var _edges: List<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // edges is a required list of non-null Edge objects. A missing key fails at
                    // missingField below, while an empty array gives an empty list.
                    2 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.ZonesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                count = _count,
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        /**
         * Writes count even when it is null, through NullableIntAdapter, so the key is always
         * present in the output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.ZonesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object SnowRegion : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowRegion> {
        /**
         * Seventeen names, matched to indices 0 to 16 in the when below. Only __typename, id,
         * guides and photos are enforced after the loop; the other thirteen may be absent.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "advice", "arrivalDirections", "avalancheForecasts", "avalancheInformation", "departureDirections", "description", "favorited", "geometry", "guides", "location", "name", "photos", "publisher", "snowTelemetrySites", "zonesConnection")

        /**
         * Reads every key into a nullable local in one pass, with no rewind, then builds the
         * region. Nested objects are handed to the adapters above, buffered where those adapters
         * rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowRegion {
            // Locals are declared in RESPONSE_NAMES order, one per index, and each stays null
            // until its key is read.
            var __typename: String? = null
            var _id: String? = null
            var _advice: String? = null
            var _arrivalDirections: String? = null
            var _avalancheForecasts: List<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast>? = null
            var _avalancheInformation: String? = null
            var _departureDirections: String? = null
            var _description: String? = null
            var _favorited: Boolean? = null
            var _geometry: com.mapbox.geojson.Geometry? = null
            var _guides: List<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Guide>? = null
            var _location: com.mapbox.geojson.Point? = null
            var _name: String? = null
            var _photos: List<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Photo>? = null
            var _publisher: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Publisher? = null
            var _snowTelemetrySites: List<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite>? = null
            var _zonesConnection: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.ZonesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _advice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _arrivalDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The order of wrappers decides what may be null: list().nullable() accepts a
                    // null list but requires each element to be an object. Guides and photos at
                    // indices 10 and 13 use list() alone and have no nullable() step.
                    4 -> _avalancheForecasts = AvalancheForecast.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _avalancheInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _departureDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a Kotlin null without consulting
                    // geometryAdapter. A real value goes to geometryAdapter, which yields a Mapbox
                    // GeoJSON Geometry, just as pointAdapter at index 11 yields a Point.
                    9 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // guides has no nullable(), so its key must be present; an empty array is
                    // accepted and gives an empty list.
                    10 -> _guides = Guide.obj(true).list().fromJson(reader, customScalarAdapters)
                    11 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    12 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // photos follows the same rule as guides: a required list with non-null
                    // elements, each buffered for Photo's rewind.
                    13 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
                    // A single optional object: null stays null, and a present publisher is
                    // buffered because Publisher rewinds.
                    14 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // Has the same wrapper shape as avalancheForecasts: the list may be null, and
                    // each site inside must be an object, buffered for SnowTelemetrySite's rewind.
                    15 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // ZonesConnection reads its keys in one pass, so it takes unbuffered obj();
                    // its edges then buffer each node individually.
                    16 -> _zonesConnection = ZonesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Worked case: a region carrying only __typename, id, an empty guides array and an
            // empty photos array builds successfully, with the other thirteen properties null. The
            // same region without photos makes missingField throw for photos.
            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowRegion(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                advice = _advice,
                arrivalDirections = _arrivalDirections,
                avalancheForecasts = _avalancheForecasts,
                avalancheInformation = _avalancheInformation,
                departureDirections = _departureDirections,
                description = _description,
                favorited = _favorited,
                geometry = _geometry,
                guides = _guides ?: missingField(reader, "guides"),
                location = _location,
                name = _name,
                photos = _photos ?: missingField(reader, "photos"),
                publisher = _publisher,
                snowTelemetrySites = _snowTelemetrySites,
                zonesConnection = _zonesConnection
            )
        }

        /**
         * Writes all seventeen keys unconditionally and in RESPONSE_NAMES order. Null optional
         * values are written as JSON null by their nullable adapters, so no key is omitted.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowRegion) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("advice")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.advice)
            writer.name("arrivalDirections")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.arrivalDirections)
            writer.name("avalancheForecasts")
            // The wrapper chain here matches the one used in fromJson, so a written region can be
            // read back by this adapter.
            AvalancheForecast.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
            writer.name("avalancheInformation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.avalancheInformation)
            writer.name("departureDirections")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.departureDirections)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("favorited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
            writer.name("geometry")
            geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
            writer.name("guides")
            Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("photos")
            Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
            writer.name("publisher")
            Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
            writer.name("snowTelemetrySites")
            SnowTelemetrySite.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
            writer.name("zonesConnection")
            // A null connection is written as JSON null; a present one goes through
            // ZonesConnection, which writes count and edges in turn.
            ZonesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.zonesConnection)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRegions")

        /**
         * Reads the root of the response: a required list of regions, each read through plain
         * obj() because SnowRegion does not rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Data {
            var _snowRegions: List<com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.SnowRegion>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _snowRegions = SnowRegion.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An empty regions array is accepted and yields an empty list; only a missing key
            // throws.
            return com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Data(
                snowRegions = _snowRegions ?: missingField(reader, "snowRegions")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery.Data) {
            writer.name("snowRegions")
            // Writes each region through obj(), which adds the braces that SnowRegion.toJson
            // itself does not emit.
            SnowRegion.obj().list().toJson(writer, customScalarAdapters, value.snowRegions)
        }
    }
}

