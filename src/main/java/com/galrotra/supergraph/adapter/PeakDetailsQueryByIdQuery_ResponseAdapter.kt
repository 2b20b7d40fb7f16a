/*
 * Converts PeakDetailsQueryByIdQuery response JSON to and from its Kotlin model. Data reads the
 * peaks array, and each Peak reads nine keys by index, delegating nearbyPhotos, nearbyRoutes and
 * photos to element adapters. NearbyPhoto and Photo read __typename, then rewind so a shared photo
 * fragment adapter can read the same object. NearbyRoute reads __typename and checks it against
 * BikeRoute, HikeRoute and SnowRoute; on a match it rewinds and decodes the object again through
 * the matching On* adapter, which rewinds once more for its route fragment. Every list whose
 * elements are rewound is read through obj(true), so each element is buffered first.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery

object PeakDetailsQueryByIdQuery_ResponseAdapter {

    /**
     * Decodes one nearbyPhotos element: __typename here, and every other field through the
     * BackcountryPhotoModel fragment adapter on a second pass over the same object.
     */
    object NearbyPhoto : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyPhoto> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyPhoto {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Going back to the object's start lets the fragment adapter read the keys the loop
            // skipped; this relies on Peak reading nearbyPhotos with obj(true).
            reader.rewind()
            val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyPhoto(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPhotoModel = _backcountryPhotoModel
            )
        }

        /**
         * __typename is written first, then the fragment adds its keys to the same object instead
         * of nesting them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyPhoto) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
        }
    }

    /**
     * Has no fields of its own: everything is read by the RouteDetailsPreviewModel fragment
     * adapter.
     */
    object OnBikeRoute : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnBikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnBikeRoute {
            // With RESPONSE_NAMES empty, the only branch is else, so the loop ends on its first
            // selectName call.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            // rewind() undoes whatever that selectName call consumed, so the fragment adapter
            // reads the object from its first key.
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnBikeRoute(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        /**
         * Writes only the fragment's keys; the enclosing NearbyRoute.toJson has already written
         * __typename into the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnBikeRoute) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * Same shape as OnBikeRoute, used when __typename is HikeRoute; both delegate to
     * RouteDetailsPreviewModel.
     */
    object OnHikeRoute : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnHikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnHikeRoute {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnHikeRoute(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnHikeRoute) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * Unlike the other two variants, this one reads id itself as well as handing the object to the
     * SkiTourRoutePreviewModel fragment adapter.
     */
    object OnSnowRoute : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnSnowRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnSnowRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds after reading id so the fragment adapter also starts from the first key.
            reader.rewind()
            val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)

            // id is checked only after the fragment pass, so a SnowRoute object without id fails
            // here even if the fragment read succeeded.
            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnSnowRoute(
                id = _id ?: missingField(reader, "id"),
                skiTourRoutePreviewModel = _skiTourRoutePreviewModel
            )
        }

        /**
         * id goes out first, then the SkiTourRoutePreviewModel fields are written into the same
         * object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnSnowRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
        }
    }

    /**
     * Decodes one nearbyRoutes element into __typename plus three nullable variant properties, one
     * for each route type checked below.
     */
    object NearbyRoute : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyRoute {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each variant check compares __typename with a single type name. For example, a
            // __typename of "HikeRoute" passes only the second check, so onHikeRoute is filled and
            // onBikeRoute and onSnowRoute stay null. Because the three names differ, at most one
            // variant is set, and a type that matches none leaves all three null.
            var _onBikeRoute: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnBikeRoute? = null
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each matching branch rewinds first, because the __typename loop above has
                // already moved through the object.
                reader.rewind()
                _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnHikeRoute? = null
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onSnowRoute: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.OnSnowRoute? = null
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
            }

            // __typename is enforced only here, after the variant checks have run with whatever
            // value the loop found, including null.
            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                onBikeRoute = _onBikeRoute,
                onHikeRoute = _onHikeRoute,
                onSnowRoute = _onSnowRoute
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Variant adapters write their fields without a key of their own, so the set variant's
            // fields are merged into the object after __typename; a null variant writes nothing.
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
     * Same shape as NearbyPhoto but for the photos list; both use the BackcountryPhotoModel
     * fragment.
     */
    object Photo : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Photo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // This rewind needs the buffering that obj(true) provides in Peak, just as
            // nearbyPhotos does.
            reader.rewind()
            val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPhotoModel = _backcountryPhotoModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
        }
    }

    /**
     * Decodes one peak object in a single pass over its keys; nested lists are delegated, so only
     * their element adapters ever rewind.
     */
    object Peak : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Peak> {
        /**
         * Positions 0 to 8 are the when branches below; for example, a key "elevation" matches
         * index 3 and is read with NullableDoubleAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "description", "elevation", "location", "name", "nearbyPhotos", "nearbyRoutes", "photos")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Peak {
            var __typename: String? = null
            var _id: String? = null
            var _description: String? = null
            var _elevation: Double? = null
            // location is held as a com.mapbox.geojson.Point and decoded by the imported
            // pointAdapter rather than by a built-in adapter.
            var _location: com.mapbox.geojson.Point? = null
            var _name: String? = null
            var _nearbyPhotos: List<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyPhoto>? = null
            var _nearbyRoutes: List<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.NearbyRoute>? = null
            var _photos: List<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Photo>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null location become null instead of reaching
                    // pointAdapter.
                    4 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    5 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // list().nullable() means the array itself may be null, but each element must
                    // be an object; obj(true) buffers each one because NearbyPhoto rewinds.
                    6 -> _nearbyPhotos = NearbyPhoto.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // nearbyRoutes uses the same wrapping, and buffering is needed because
                    // NearbyRoute and its variant adapters each rewind.
                    7 -> _nearbyRoutes = NearbyRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    // There is no nullable() stage, so photos is a required list: an absent key
                    // reaches missingField at the return below.
                    8 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename, id and photos are required; the six other properties stay null when
            // their keys are absent or null.
            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Peak(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                description = _description,
                elevation = _elevation,
                location = _location,
                name = _name,
                nearbyPhotos = _nearbyPhotos,
                nearbyRoutes = _nearbyRoutes,
                photos = _photos ?: missingField(reader, "photos")
            )
        }

        /**
         * Writes all nine keys in RESPONSE_NAMES order, with explicit nulls for unset optional
         * properties, so the output always has the full key set.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Peak) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("elevation")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("nearbyPhotos")
            // nearbyPhotos and nearbyRoutes use the same obj(true).list().nullable() chain as
            // fromJson, so a null list is written as JSON null.
            NearbyPhoto.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nearbyPhotos)
            writer.name("nearbyRoutes")
            NearbyRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nearbyRoutes)
            writer.name("photos")
            Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("peaks")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Data {
            var _peaks: List<com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Peak>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Peak never rewinds, so its elements are read with plain obj() and need no
                    // buffering.
                    0 -> _peaks = Peak.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent peaks key fails through missingField, while an empty array gives an empty
            // list.
            return com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Data(
                peaks = _peaks ?: missingField(reader, "peaks")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PeakDetailsQueryByIdQuery.Data) {
            writer.name("peaks")
            Peak.obj().list().toJson(writer, customScalarAdapters, value.peaks)
        }
    }
}

