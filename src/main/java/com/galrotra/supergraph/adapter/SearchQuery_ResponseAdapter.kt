/*
 * Converts the search query's JSON response to and from model objects. Reading starts at Data and
 * goes down through searchConnection, its edges, each edge's node, and then the node's about,
 * state and item objects. Those three are read through obj(true) so each is buffered. Their
 * adapters first read __typename, then rewind and let fragment adapters walk the same object
 * again. About and Item fill a fragment only when its type condition matches, while State always
 * fills OnState. toJson reverses the walk, writing fragment fields into the parent object rather
 * than a nested one, and only for non-null fragments.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.SearchQuery

object SearchQuery_ResponseAdapter {
    /**
     * Reads only id from an about object after About has rewound it. OnHikeRoute, OnBikeRoute,
     * OnTrailhead, OnOffroadRoute, OnSnowmobileRoute, OnLake and OnFishingArea below read the same
     * way and differ only in the model they build.
     */
    object OnSnowRoute : Adapter<com.galrotra.supergraph.SearchQuery.OnSnowRoute> {
        /**
         * Index 0 in this list is what selectName returns for id.
         */
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnSnowRoute {
            var _id: String? = null
            while (true) {
                // Any result other than 0 goes to else and ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id is required: if the rewound object has no id, missingField throws and the read of
            // the enclosing About fails with it.
            return com.galrotra.supergraph.SearchQuery.OnSnowRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes id into the about object the caller already opened; this adapter writes no
         * braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnSnowRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Filled only when the about object's __typename is HikeRoute.
     */
    object OnHikeRoute : Adapter<com.galrotra.supergraph.SearchQuery.OnHikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnHikeRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A hike route without id throws through missingField, just as the snow route case
            // does.
            return com.galrotra.supergraph.SearchQuery.OnHikeRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnHikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Filled only when the about object's __typename is BikeRoute.
     */
    object OnBikeRoute : Adapter<com.galrotra.supergraph.SearchQuery.OnBikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnBikeRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnBikeRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnBikeRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Filled only when the about object's __typename is Trailhead.
     */
    object OnTrailhead : Adapter<com.galrotra.supergraph.SearchQuery.OnTrailhead> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnTrailhead {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnTrailhead(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnTrailhead) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Filled only when the about object's __typename is OffroadRoute.
     */
    object OnOffroadRoute : Adapter<com.galrotra.supergraph.SearchQuery.OnOffroadRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnOffroadRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnOffroadRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnOffroadRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Filled only when the about object's __typename is SnowmobileRoute.
     */
    object OnSnowmobileRoute : Adapter<com.galrotra.supergraph.SearchQuery.OnSnowmobileRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnSnowmobileRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnSnowmobileRoute(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnSnowmobileRoute) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Filled only when the about object's __typename is Lake.
     */
    object OnLake : Adapter<com.galrotra.supergraph.SearchQuery.OnLake> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnLake {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnLake(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnLake) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Unlike the fragment adapters, this one reads a nested object reached through
     * OnWaterAccessSite's primaryAmenity key. The obj() wrapper around it opens and closes that
     * object.
     */
    object PrimaryAmenity : Adapter<com.galrotra.supergraph.SearchQuery.PrimaryAmenity> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "slug")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.PrimaryAmenity {
            var __typename: String? = null
            var _id: String? = null
            var _slug: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // slug may be null or absent and then stays null, while __typename and id are
                    // checked by missingField below.
                    2 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.PrimaryAmenity(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                slug = _slug
            )
        }

        /**
         * All three keys are always written, slug as null when it is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.PrimaryAmenity) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("slug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        }
    }

    /**
     * The about fragment for WaterAccessSite. Unlike the id-only fragments around it, it also
     * reads a nested primaryAmenity object.
     */
    object OnWaterAccessSite : Adapter<com.galrotra.supergraph.SearchQuery.OnWaterAccessSite> {
        val RESPONSE_NAMES: List<String> = listOf("id", "primaryAmenity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnWaterAccessSite {
            var _id: String? = null
            var _primaryAmenity: com.galrotra.supergraph.SearchQuery.PrimaryAmenity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // primaryAmenity uses plain obj() without buffering, because PrimaryAmenity
                    // never rewinds. nullable() turns a JSON null into null without calling
                    // PrimaryAmenity.
                    1 -> _primaryAmenity = PrimaryAmenity.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnWaterAccessSite(
                id = _id ?: missingField(reader, "id"),
                primaryAmenity = _primaryAmenity
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnWaterAccessSite) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("primaryAmenity")
            // The key is always written, as null when there is no amenity, otherwise as a nested
            // object.
            PrimaryAmenity.obj().nullable().toJson(writer, customScalarAdapters, value.primaryAmenity)
        }
    }

    /**
     * Filled only when the about object's __typename is FishingArea; it reads nothing but id.
     */
    object OnFishingArea : Adapter<com.galrotra.supergraph.SearchQuery.OnFishingArea> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnFishingArea {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnFishingArea(
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnFishingArea) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Reads an about object that can match one of nine type-conditioned fragments. The first pass
     * reads only __typename. Each later check that matches rewinds the buffered object and runs
     * that fragment's adapter over it.
     */
    object About : Adapter<com.galrotra.supergraph.SearchQuery.About> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.About {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The nine possibleTypes checks name distinct single types, so a given __typename
            // fills at most one fragment. For example, "Lake" fills onLake and leaves the other
            // eight null.
            var _onSnowRoute: com.galrotra.supergraph.SearchQuery.OnSnowRoute? = null
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The first pass has already walked the object, and Node reads About through
                // obj(true), which buffers it so this rewind can replay it.
                reader.rewind()
                _onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.SearchQuery.OnHikeRoute? = null
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onBikeRoute: com.galrotra.supergraph.SearchQuery.OnBikeRoute? = null
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onTrailhead: com.galrotra.supergraph.SearchQuery.OnTrailhead? = null
            if (possibleTypes("Trailhead").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onTrailhead = OnTrailhead.fromJson(reader, customScalarAdapters)
            }
            var _onOffroadRoute: com.galrotra.supergraph.SearchQuery.OnOffroadRoute? = null
            if (possibleTypes("OffroadRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onOffroadRoute = OnOffroadRoute.fromJson(reader, customScalarAdapters)
            }
            var _onSnowmobileRoute: com.galrotra.supergraph.SearchQuery.OnSnowmobileRoute? = null
            if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowmobileRoute = OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
            }
            var _onLake: com.galrotra.supergraph.SearchQuery.OnLake? = null
            if (possibleTypes("Lake").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onLake = OnLake.fromJson(reader, customScalarAdapters)
            }
            // This is the one branch whose fragment goes on to read a nested object,
            // primaryAmenity.
            var _onWaterAccessSite: com.galrotra.supergraph.SearchQuery.OnWaterAccessSite? = null
            if (possibleTypes("WaterAccessSite").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onWaterAccessSite = OnWaterAccessSite.fromJson(reader, customScalarAdapters)
            }
            var _onFishingArea: com.galrotra.supergraph.SearchQuery.OnFishingArea? = null
            if (possibleTypes("FishingArea").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onFishingArea = OnFishingArea.fromJson(reader, customScalarAdapters)
            }

            // Only __typename is required. An about object whose type matches none of the nine
            // checks still builds, with every fragment field null.
            return com.galrotra.supergraph.SearchQuery.About(
                __typename = __typename ?: missingField(reader, "__typename"),
                onSnowRoute = _onSnowRoute,
                onHikeRoute = _onHikeRoute,
                onBikeRoute = _onBikeRoute,
                onTrailhead = _onTrailhead,
                onOffroadRoute = _onOffroadRoute,
                onSnowmobileRoute = _onSnowmobileRoute,
                onLake = _onLake,
                onWaterAccessSite = _onWaterAccessSite,
                onFishingArea = _onFishingArea
            )
        }

        /**
         * Writes __typename and then the fields of each non-null fragment into the same object. A
         * read-then-write round trip therefore reproduces __typename plus the matched fragment's
         * keys.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.About) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onSnowRoute != null) {
                OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
            }
            if (value.onHikeRoute != null) {
                OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
            }
            if (value.onBikeRoute != null) {
                OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
            }
            if (value.onTrailhead != null) {
                OnTrailhead.toJson(writer, customScalarAdapters, value.onTrailhead)
            }
            if (value.onOffroadRoute != null) {
                OnOffroadRoute.toJson(writer, customScalarAdapters, value.onOffroadRoute)
            }
            if (value.onSnowmobileRoute != null) {
                OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
            }
            if (value.onLake != null) {
                OnLake.toJson(writer, customScalarAdapters, value.onLake)
            }
            if (value.onWaterAccessSite != null) {
                OnWaterAccessSite.toJson(writer, customScalarAdapters, value.onWaterAccessSite)
            }
            if (value.onFishingArea != null) {
                OnFishingArea.toJson(writer, customScalarAdapters, value.onFishingArea)
            }
        }
    }

    /**
     * Reads the state fields from the State object after it is rewound. Only id is required.
     * identifiers is a nullable list whose entries may also be null, so ["a", null] keeps both
     * entries.
     */
    object OnState : Adapter<com.galrotra.supergraph.SearchQuery.OnState> {
        val RESPONSE_NAMES: List<String> = listOf("id", "identifiers", "name", "abbreviation")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnState {
            var _id: String? = null
            var _identifiers: List<String?>? = null
            var _name: String? = null
            var _abbreviation: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The list itself and each entry may be null, because both nullable() and the
                    // NullableStringAdapter elements allow it.
                    1 -> _identifiers = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.OnState(
                id = _id ?: missingField(reader, "id"),
                identifiers = _identifiers,
                name = _name,
                abbreviation = _abbreviation
            )
        }

        /**
         * Writes all four keys, null ones included, into the state object the caller opened.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnState) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("identifiers")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("abbreviation")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
        }
    }

    /**
     * Unlike About and Item, State runs its fragment with no type check. After reading __typename
     * it always rewinds and reads OnState, so onState is never null in the model.
     */
    object State : Adapter<com.galrotra.supergraph.SearchQuery.State> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.State {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Relies on Node reading State through obj(true); the rewind replays the buffered
            // object for OnState.
            reader.rewind()
            val _onState = OnState.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.SearchQuery.State(
                __typename = __typename ?: missingField(reader, "__typename"),
                onState = _onState
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.State) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // OnState's fields are written unconditionally, straight after __typename and in the
            // same object.
            OnState.toJson(writer, customScalarAdapters, value.onState)
        }
    }

    /**
     * Element adapter for OnGenericSearchItem's photos list. __typename is required and contentUrl
     * may be null.
     */
    object Photo : Adapter<com.galrotra.supergraph.SearchQuery.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "contentUrl")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.Photo {
            var __typename: String? = null
            var _contentUrl: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _contentUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                contentUrl = _contentUrl
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("contentUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentUrl)
        }
    }

    /**
     * Reads entries of OnGenericSearchItem's presentation list. Both label and value may be null;
     * only __typename is required.
     */
    object Presentation : Adapter<com.galrotra.supergraph.SearchQuery.Presentation> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "label", "value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.Presentation {
            var __typename: String? = null
            var _label: String? = null
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.Presentation(
                __typename = __typename ?: missingField(reader, "__typename"),
                label = _label,
                value = _value
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.Presentation) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("label")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Element adapter for searchScopes. A null or absent priority gives a null Int rather than a
     * default number, and name and slug behave the same way.
     */
    object SearchScope : Adapter<com.galrotra.supergraph.SearchQuery.SearchScope> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "priority", "slug")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.SearchScope {
            var __typename: String? = null
            var _name: String? = null
            var _priority: Int? = null
            var _slug: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.SearchScope(
                __typename = __typename ?: missingField(reader, "__typename"),
                name = _name,
                priority = _priority,
                slug = _slug
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.SearchScope) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("priority")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
            writer.name("slug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        }
    }

    /**
     * The largest fragment: it reads twelve fields from the rewound Item object, of which only id
     * and name are required. Its nested lists and geometry values go through their own adapters.
     */
    object OnGenericSearchItem : Adapter<com.galrotra.supergraph.SearchQuery.OnGenericSearchItem> {
        /**
         * fromJson matches indices 0 to 11 in this order, so a new field needs an entry here and a
         * matching branch and constructor argument below.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "identifiers", "area", "description", "geometry", "name", "onxType", "photos", "point", "richPlaceID", "presentation", "searchScopes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.OnGenericSearchItem {
            var _id: String? = null
            var _identifiers: List<String?>? = null
            var _area: Double? = null
            var _description: String? = null
            var _geometry: com.mapbox.geojson.Geometry? = null
            var _name: String? = null
            var _onxType: String? = null
            var _photos: List<com.galrotra.supergraph.SearchQuery.Photo>? = null
            var _point: com.mapbox.geojson.Point? = null
            var _richPlaceID: String? = null
            var _presentation: List<com.galrotra.supergraph.SearchQuery.Presentation?>? = null
            var _searchScopes: List<com.galrotra.supergraph.SearchQuery.SearchScope>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _identifiers = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _area = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // geometryAdapter and pointAdapter come from the project's own adapters
                    // package and produce com.mapbox.geojson Geometry and Point values. nullable()
                    // lets either key be JSON null.
                    4 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // name uses the non-null StringAdapter and is checked by missingField below,
                    // unlike the nullable strings around it.
                    5 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _onxType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The photos list may be null as a whole, but each element goes through obj()
                    // without nullable(), so a null element is not turned into a null entry.
                    7 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    8 -> _point = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    9 -> _richPlaceID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Both levels are nullable here: the list may be null, and so may each entry.
                    // For example, [null, {"label": …}] gives a two-entry list whose first entry
                    // is null.
                    10 -> _presentation = Presentation.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // searchScopes follows the photos pattern: the list may be null, but its
                    // entries are not wrapped in nullable().
                    11 -> _searchScopes = SearchScope.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing id or name makes missingField throw, which fails the read of the enclosing
            // Item.
            return com.galrotra.supergraph.SearchQuery.OnGenericSearchItem(
                id = _id ?: missingField(reader, "id"),
                identifiers = _identifiers,
                area = _area,
                description = _description,
                geometry = _geometry,
                name = _name ?: missingField(reader, "name"),
                onxType = _onxType,
                photos = _photos,
                point = _point,
                richPlaceID = _richPlaceID,
                presentation = _presentation,
                searchScopes = _searchScopes
            )
        }

        /**
         * Writes all twelve keys, null ones included, into the item object the caller opened. Item
         * decides whether this fragment is written at all.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.OnGenericSearchItem) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("identifiers")
            NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
            writer.name("area")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.area)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("geometry")
            geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("onxType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.onxType)
            writer.name("photos")
            Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
            writer.name("point")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.point)
            writer.name("richPlaceID")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.richPlaceID)
            writer.name("presentation")
            Presentation.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.presentation)
            writer.name("searchScopes")
            SearchScope.obj().list().nullable().toJson(writer, customScalarAdapters, value.searchScopes)
        }
    }

    /**
     * Reads __typename and fills onGenericSearchItem only when that type is GenericSearchItem; any
     * other type gives an Item holding just __typename.
     */
    object Item : Adapter<com.galrotra.supergraph.SearchQuery.Item> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.Item {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onGenericSearchItem: com.galrotra.supergraph.SearchQuery.OnGenericSearchItem? = null
            if (possibleTypes("GenericSearchItem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // The rewind replays the object buffered by Node's Item.obj(true), so
                // OnGenericSearchItem sees every field from the start.
                reader.rewind()
                _onGenericSearchItem = OnGenericSearchItem.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.SearchQuery.Item(
                __typename = __typename ?: missingField(reader, "__typename"),
                onGenericSearchItem = _onGenericSearchItem
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.Item) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Skipped when the fragment is null, which leaves the written object with only
            // __typename.
            if (value.onGenericSearchItem != null) {
                OnGenericSearchItem.toJson(writer, customScalarAdapters, value.onGenericSearchItem)
            }
        }
    }

    /**
     * A node carries three polymorphic children, about, state and item. Each is read through
     * obj(true) so its adapter can rewind, and all three may be null.
     */
    object Node : Adapter<com.galrotra.supergraph.SearchQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "about", "countyName", "nearby", "state", "item")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.Node {
            var __typename: String? = null
            var _about: com.galrotra.supergraph.SearchQuery.About? = null
            var _countyName: String? = null
            var _nearby: String? = null
            var _state: com.galrotra.supergraph.SearchQuery.State? = null
            var _item: com.galrotra.supergraph.SearchQuery.Item? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() sits outside obj(true), so a JSON null is returned as null before
                    // any buffering happens.
                    1 -> _about = About.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> _countyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _nearby = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _state = State.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    5 -> _item = Item.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is required on a node; the county and nearby strings, like the three
            // children, may be null.
            return com.galrotra.supergraph.SearchQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                about = _about,
                countyName = _countyName,
                nearby = _nearby,
                state = _state,
                item = _item
            )
        }

        /**
         * Every key is written, null children as JSON null, using the same wrappers as reading so
         * the children keep their nested objects.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("about")
            About.obj(true).nullable().toJson(writer, customScalarAdapters, value.about)
            writer.name("countyName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.countyName)
            writer.name("nearby")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nearby)
            writer.name("state")
            State.obj(true).nullable().toJson(writer, customScalarAdapters, value.state)
            writer.name("item")
            Item.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
        }
    }

    /**
     * An edge pairs a nullable cursor with a nullable node. node uses plain obj(), because Node
     * itself never rewinds.
     */
    object Edge : Adapter<com.galrotra.supergraph.SearchQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "cursor", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.Edge {
            var __typename: String? = null
            var _cursor: String? = null
            var _node: com.galrotra.supergraph.SearchQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                cursor = _cursor,
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("cursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("node")
            Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * edges is required and is not nullable at either level. An empty array gives an empty list,
     * while a missing key reaches missingField and throws.
     */
    object SearchConnection : Adapter<com.galrotra.supergraph.SearchQuery.SearchConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.SearchConnection {
            var __typename: String? = null
            var _edges: List<com.galrotra.supergraph.SearchQuery.Edge>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Edges are read in array order, so the model list keeps the order the
                    // response gives.
                    1 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.SearchConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                edges = _edges ?: missingField(reader, "edges")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.SearchConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("edges")
            Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    /**
     * Entry point for the whole response. A null searchConnection is kept as null, so the Data
     * then simply has no connection rather than failing.
     */
    object Data : Adapter<com.galrotra.supergraph.SearchQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("searchConnection")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SearchQuery.Data {
            var _searchConnection: com.galrotra.supergraph.SearchQuery.SearchConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _searchConnection = SearchConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SearchQuery.Data(
                searchConnection = _searchConnection
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SearchQuery.Data) {
            writer.name("searchConnection")
            // The searchConnection key is always written, as null when there is no connection.
            SearchConnection.obj().nullable().toJson(writer, customScalarAdapters, value.searchConnection)
        }
    }
}

