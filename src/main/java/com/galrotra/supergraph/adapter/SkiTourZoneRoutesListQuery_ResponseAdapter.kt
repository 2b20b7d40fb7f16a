/*
 * Converts the JSON response of SkiTourZoneRoutesListQuery into model objects and back. Data reads
 * an optional snowZone, and SnowZone reads __typename, id and an optional list of routes. Each
 * Route reads its __typename and id, then rewinds so a fragment adapter can parse the same object
 * into a route preview model. Writing retraces the tree in the same field order, with the preview
 * fragment's fields written into each route object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourZoneRoutesListQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter

/**
 * @see: SkiTourZoneRoutesListQuery
 */
public object SkiTourZoneRoutesListQuery_ResponseAdapter {
        /**
         * @see: SkiTourZoneRoutesListQuery
         */
        public object Data: Adapter<SkiTourZoneRoutesListQuery.Data> {

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZoneRoutesListQuery.Data {
                var snowZone: SkiTourZoneRoutesListQuery.SnowZone? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Unbuffered obj() is enough because SnowZone.fromJson reads each field
                        // only once. Only the Route elements below are buffered.
                        0 -> snowZone = SnowZone.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return SkiTourZoneRoutesListQuery.Data(
                snowZone = snowZone,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZoneRoutesListQuery.Data,
            ) {
                writer.name("snowZone")
                SnowZone.obj().nullable().toJson(writer, customScalarAdapters,
              value.snowZone)
            }

            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("snowZone")
        }

        /**
         * @see: SkiTourZoneRoutesListQuery
         */
        public object Route: Adapter<SkiTourZoneRoutesListQuery.Route> {

            /**
             * This needs a buffered reader, which SnowZone provides through Route.obj(true),
             * because it rewinds and reads the same object twice.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZoneRoutesListQuery.Route {
                var __typename: String? = null
                var id: String? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // Returns to the start of the route object, so the fragment adapter parses it from
                // the first field, including __typename and id.
                reader.rewind()
                val sKITOURROUTEPREVIEWMODEL = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
                // Both checks run after the fragment read. Either missing field makes missingField
                // throw, which fails the whole response even though the routes list itself may be
                // null.
                if(__typename==null) missingField(reader,"__typename")
                if(id==null) missingField(reader,"id")
                return SkiTourZoneRoutesListQuery.Route(
                __typename = __typename,
                id = id,
                skiTourRoutePreviewModel = sKITOURROUTEPREVIEWMODEL,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZoneRoutesListQuery.Route,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                // Appends the preview fragment's fields to the same route object after __typename
                // and id, with no wrapping key.
                SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
            }

            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
        }

        /**
         * @see: SkiTourZoneRoutesListQuery
         */
        public object SnowZone: Adapter<SkiTourZoneRoutesListQuery.SnowZone> {

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                SkiTourZoneRoutesListQuery.SnowZone {
                var __typename: String? = null
                var routes: List<SkiTourZoneRoutesListQuery.Route>? = null
                var id: String? = null

                loop@ while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        // A JSON null or an absent key gives routes null, and [] gives an empty
                        // list. Each element is buffered so that Route.fromJson can rewind.
                        1 -> routes = Route.obj(
                      true).list().nullable().fromJson(reader, customScalarAdapters)
                        2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // Only __typename and id are required. For example,
                // {"__typename":"SnowZone","id":"z1"} builds a SnowZone with routes null, while
                // leaving out id makes missingField throw.
                return SkiTourZoneRoutesListQuery.SnowZone(
                __typename = __typename ?: missingField(reader, "__typename"),
                routes = routes,
                id = id ?: missingField(reader, "id"),
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: SkiTourZoneRoutesListQuery.SnowZone,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("routes")
                // Mirrors the reading wrappers: null is written for routes when the value is null,
                // otherwise one object per route.
                Route.obj(true).list().nullable().toJson(writer,
              customScalarAdapters, value.routes)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
            }

            /**
             * The order of this list fixes the indexes 0 to 2 used in fromJson. Here routes sits
             * before id, so the two must change together.
             */
            @JvmField
            public val RESPONSE_NAMES: List<String> = listOf("__typename", "routes", "id")
        }
}
