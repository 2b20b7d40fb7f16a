/*
 * Converts the TrailheadDetailsQueryByIdQuery response between JSON and Kotlin models. Data reads
 * the required trailheads array, and Trailhead reads fourteen fields, handing its nested lists to
 * adapters built by two private factories. amenityAdapter builds the readers for both amenity
 * lists, which share one three-field shape. fragmentHolder builds the readers for photos and
 * routes; each reads __typename and optionally id, then rewinds so a fragment adapter reads the
 * same object. Every list whose elements come from fragmentHolder is wrapped in obj(true), so each
 * object is buffered and the rewind can work.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
import com.mapbox.geojson.Point

object TrailheadDetailsQueryByIdQuery_ResponseAdapter {
    object Data : Adapter<TrailheadDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trailheads")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.Data {
            var _trailheads: List<TrailheadDetailsQueryByIdQuery.Trailhead>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Trailhead does no rewind of its own, so the unbuffered obj() is enough here.
                    0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws when trailheads never appeared, while an empty array still
            // yields an empty list.
            return TrailheadDetailsQueryByIdQuery.Data(trailheads = _trailheads ?: missingField(reader, "trailheads"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrailheadDetailsQueryByIdQuery.Data) {
            writer.name("trailheads")
            Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
        }
    }

    object Trailhead : Adapter<TrailheadDetailsQueryByIdQuery.Trailhead> {
        /**
         * The position of each name is its branch number in fromJson, from 0 for __typename to 13
         * for snowRoutes.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "location", "summary", "description",
            "accessInformation", "amenities", "amenitiesAbsent", "photos", "nearbyPhotos", "bikeRoutes", "hikeRoutes", "snowRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.Trailhead {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _location: Point? = null
            var _summary: String? = null
            var _description: String? = null
            var _accessInformation: String? = null
            var _amenities: List<TrailheadDetailsQueryByIdQuery.Amenity>? = null
            var _amenitiesAbsent: List<TrailheadDetailsQueryByIdQuery.AmenitiesAbsent>? = null
            var _photos: List<TrailheadDetailsQueryByIdQuery.Photo>? = null
            var _nearbyPhotos: List<TrailheadDetailsQueryByIdQuery.NearbyPhoto>? = null
            var _bikeRoutes: List<TrailheadDetailsQueryByIdQuery.BikeRoute>? = null
            var _hikeRoutes: List<TrailheadDetailsQueryByIdQuery.HikeRoute>? = null
            var _snowRoutes: List<TrailheadDetailsQueryByIdQuery.SnowRoute>? = null
            // Fields are matched by name in any order. A key that appears twice keeps its last
            // value, because each branch overwrites its local.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // location is read through pointAdapter, wrapped in nullable() so a JSON null
                    // gives a null Point instead of reaching pointAdapter.
                    3 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> _summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _accessInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Amenity and AmenitiesAbsent use plain obj() because their adapters never
                    // rewind.
                    7 -> _amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    8 -> _amenitiesAbsent = AmenitiesAbsent.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // photos is the only list without nullable(). A JSON null here fails, and an
                    // absent key fails below through missingField, whereas every other list simply
                    // becomes null.
                    9 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
                    // obj(true) here and on the three route lists buffers each element for the
                    // rewind inside fragmentHolder's fromJson.
                    10 -> _nearbyPhotos = NearbyPhoto.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _bikeRoutes = BikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    12 -> _hikeRoutes = HikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    13 -> _snowRoutes = SnowRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename, id and photos are required. All other properties pass through as
            // read and are null when absent.
            return TrailheadDetailsQueryByIdQuery.Trailhead(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name,
                location = _location,
                summary = _summary,
                description = _description,
                accessInformation = _accessInformation,
                amenities = _amenities,
                amenitiesAbsent = _amenitiesAbsent,
                photos = _photos ?: missingField(reader, "photos"),
                nearbyPhotos = _nearbyPhotos,
                bikeRoutes = _bikeRoutes,
                hikeRoutes = _hikeRoutes,
                snowRoutes = _snowRoutes
            )
        }

        /**
         * Writes every field in RESPONSE_NAMES order, nulls included, using the same adapter
         * chains as fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrailheadDetailsQueryByIdQuery.Trailhead) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("summary")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("accessInformation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessInformation)
            writer.name("amenities")
            Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
            writer.name("amenitiesAbsent")
            AmenitiesAbsent.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenitiesAbsent)
            writer.name("photos")
            Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
            writer.name("nearbyPhotos")
            NearbyPhoto.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nearbyPhotos)
            writer.name("bikeRoutes")
            BikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.bikeRoutes)
            writer.name("hikeRoutes")
            HikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.hikeRoutes)
            writer.name("snowRoutes")
            SnowRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowRoutes)
        }
    }

    /** Reads {__typename name slug}, the selection of both amenity lists. */
    private fun <T> amenityAdapter(build: (String, String?, String?) -> T, parts: (T) -> Triple<String, String?, String?>) =
        object : Adapter<T> {
            // Each call of amenityAdapter builds its own list, whose indexes 0 to 2 match the
            // branches below.
            val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "slug")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
                var __typename: String? = null
                var _name: String? = null
                var _slug: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // build receives __typename, which is required through missingField, and the
                // possibly null name and slug. For both amenity adapters, build is the model's
                // constructor.
                return build(__typename ?: missingField(reader, "__typename"), _name, _slug)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
                // parts reverses build: it splits a model back into the three values written
                // below, in the same order.
                val (typename, name, slug) = parts(value)
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, typename)
                writer.name("name")
                NullableStringAdapter.toJson(writer, customScalarAdapters, name)
                writer.name("slug")
                NullableStringAdapter.toJson(writer, customScalarAdapters, slug)
            }
        }

    /**
     * The constructor reference serves as build and the lambda as parts; both amenity models
     * expose the same three properties.
     */
    val Amenity: Adapter<TrailheadDetailsQueryByIdQuery.Amenity> =
        amenityAdapter(TrailheadDetailsQueryByIdQuery::Amenity) { Triple(it.__typename, it.name, it.slug) }

    val AmenitiesAbsent: Adapter<TrailheadDetailsQueryByIdQuery.AmenitiesAbsent> =
        amenityAdapter(TrailheadDetailsQueryByIdQuery::AmenitiesAbsent) { Triple(it.__typename, it.name, it.slug) }

    /**
     * Reads an object made of __typename, optionally id, and one fragment spread: the fields are
     * read first, then the reader is rewound and the fragment adapter reads the same object.
     */
    private fun <T, F> fragmentHolder(
        withId: Boolean,
        fragment: Adapter<F>,
        build: (String, String, F) -> T,
        parts: (T) -> Triple<String, String, F>,
    ) = object : Adapter<T> {
        // Without id, index 1 can never be selected, so _id stays null and the id check below is
        // skipped.
        val RESPONSE_NAMES: List<String> = if (withId) listOf("__typename", "id") else listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Goes back to the start of the current object. This requires the caller to wrap the
            // adapter in obj(true), as every use in Trailhead does.
            reader.rewind()
            val _fragment = fragment.fromJson(reader, customScalarAdapters)
            // The missingField checks run only after the fragment has read the object. When withId
            // is false, build's second argument carries no response value, and the photo builders
            // drop it.
            return build(
                __typename ?: missingField(reader, "__typename"),
                if (withId) _id ?: missingField(reader, "id") else "",
                _fragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {
            // The fragment value comes last in the triple. Its fields are written straight into
            // the current object, after __typename and, when withId is set, id.
            val (typename, id, fragmentValue) = parts(value)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, typename)
            // Mirrors RESPONSE_NAMES: id is written only for holders whose selection includes it.
            if (withId) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, id)
            }
            fragment.toJson(writer, customScalarAdapters, fragmentValue)
        }
    }

    /**
     * Photos carry no id, so withId is false and the lambdas ignore the id slot. Both photo lists
     * share the BackcountryPhotoModel fragment.
     */
    val Photo: Adapter<TrailheadDetailsQueryByIdQuery.Photo> = fragmentHolder(
        false, BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel,
        { typename, _, model -> TrailheadDetailsQueryByIdQuery.Photo(typename, model) },
        { Triple(it.__typename, "", it.backcountryPhotoModel) })

    val NearbyPhoto: Adapter<TrailheadDetailsQueryByIdQuery.NearbyPhoto> = fragmentHolder(
        false, BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel,
        { typename, _, model -> TrailheadDetailsQueryByIdQuery.NearbyPhoto(typename, model) },
        { Triple(it.__typename, "", it.backcountryPhotoModel) })

    /**
     * The three route adapters read a required id. Bike and hike routes share
     * RouteDetailsPreviewModel, while snow routes use SkiTourRoutePreviewModel.
     */
    val BikeRoute: Adapter<TrailheadDetailsQueryByIdQuery.BikeRoute> = fragmentHolder(
        true, RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel,
        TrailheadDetailsQueryByIdQuery::BikeRoute,
        { Triple(it.__typename, it.id, it.routeDetailsPreviewModel) })

    val HikeRoute: Adapter<TrailheadDetailsQueryByIdQuery.HikeRoute> = fragmentHolder(
        true, RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel,
        TrailheadDetailsQueryByIdQuery::HikeRoute,
        { Triple(it.__typename, it.id, it.routeDetailsPreviewModel) })

    val SnowRoute: Adapter<TrailheadDetailsQueryByIdQuery.SnowRoute> = fragmentHolder(
        true, SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel,
        TrailheadDetailsQueryByIdQuery::SnowRoute,
        { Triple(it.__typename, it.id, it.skiTourRoutePreviewModel) })
}
