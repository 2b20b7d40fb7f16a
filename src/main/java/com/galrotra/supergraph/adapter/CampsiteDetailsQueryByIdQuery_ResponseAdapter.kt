@file:Suppress(
  "UNCHECKED_CAST",
  "NAME_SHADOWING",
  "RemoveRedundantQualifierName",
)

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
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery
import com.galrotra.supergraph.type.URL

/**
 * Each nested object adapts one selection of the query's response. Field adapters are wrapped with
 * obj(), which opens and closes the JSON object around these fromJson and toJson calls.
 */
internal object CampsiteDetailsQueryByIdQuery_ResponseAdapter {
  object Amenity: Adapter<CampsiteDetailsQueryByIdQuery.Amenity> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "description",
      "slug"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CampsiteDetailsQueryByIdQuery.Amenity {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var slug: String? = null
      // Keys may arrive in any order. If a key appears twice, the later value overwrites the
      // earlier one. Any result outside the listed indices ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, which lets `__typename` and `id` smart-cast to non-null in the
      // constructor call. `name`, `description` and `slug` have no such check and may stay null,
      // including for an empty object.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return CampsiteDetailsQueryByIdQuery.Amenity(
        __typename = __typename,
        id = id,
        name = name,
        description = description,
        slug = slug
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CampsiteDetailsQueryByIdQuery.Amenity,
    ) {
      // toJson writes every field in RESPONSE_NAMES order, and writes nullable fields as explicit
      // JSON nulls rather than omitting them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  object Campground: Adapter<CampsiteDetailsQueryByIdQuery.Campground> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "campgroundRoutes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CampsiteDetailsQueryByIdQuery.Campground {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var campgroundRoutes: CampsiteDetailsQueryByIdQuery.CampgroundRoutes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null here fails inside the non-nullable obj() adapter. The check below only
          // covers a missing key.
          3 -> campgroundRoutes =
              CampgroundRoutes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // `campgroundRoutes` is required even though the enclosing Campground is itself nullable on
      // Campsite.
      if (campgroundRoutes == null) {
        missingField(reader, "campgroundRoutes")
      }
      return CampsiteDetailsQueryByIdQuery.Campground(
        __typename = __typename,
        id = id,
        name = name,
        campgroundRoutes = campgroundRoutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CampsiteDetailsQueryByIdQuery.Campground,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("campgroundRoutes")
      CampgroundRoutes.obj().toJson(writer, customScalarAdapters, value.campgroundRoutes)
    }
  }

  object CampgroundRoutes: Adapter<CampsiteDetailsQueryByIdQuery.CampgroundRoutes> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CampsiteDetailsQueryByIdQuery.CampgroundRoutes {
      var __typename: String? = null
      var edges: List<CampsiteDetailsQueryByIdQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Campground routes use Edge1, and campsite routes further down use Edge. These are
          // distinct generated types and cannot be swapped.
          1 -> edges = Edge1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (edges == null) {
        missingField(reader, "edges")
      }
      return CampsiteDetailsQueryByIdQuery.CampgroundRoutes(
        __typename = __typename,
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CampsiteDetailsQueryByIdQuery.CampgroundRoutes,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Campsite: Adapter<CampsiteDetailsQueryByIdQuery.Campsite> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "description",
      "location",
      "name",
      "reservationURL",
      "amenities",
      "photos",
      "campsiteRoutes",
      "campground"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CampsiteDetailsQueryByIdQuery.Campsite {
      var __typename: String? = null
      var id: String? = null
      var description: String? = null
      var location: Point? = null
      var name: String? = null
      var reservationURL: String? = null
      var amenities: List<CampsiteDetailsQueryByIdQuery.Amenity>? = null
      var photos: List<CampsiteDetailsQueryByIdQuery.Photo>? = null
      var campsiteRoutes: CampsiteDetailsQueryByIdQuery.CampsiteRoutes? = null
      var campground: CampsiteDetailsQueryByIdQuery.Campground? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The location is decoded into a Mapbox Point by the shared pointAdapter. A null or
          // absent location stays null.
          3 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // URL is a custom scalar, so its adapter is looked up in customScalarAdapters on every
          // call and mapped to String. The same lookup must run in toJson so round-tripped values
          // match.
          5 -> reservationURL = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          // `amenities` accepts a null list, but each element inside it must be a non-null
          // Amenity.
          6 -> amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each photo object before Photo's adapter reads it. The list itself
          // is required, checked below, while `amenities` may be null.
          7 -> photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          8 -> campsiteRoutes = CampsiteRoutes.obj().fromJson(reader, customScalarAdapters)
          // `campground` is nullable. When it is present, its own required fields are still
          // enforced by Campground.fromJson.
          9 -> campground = Campground.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only `__typename`, `id`, `photos` and `campsiteRoutes` are mandatory on a campsite. Every
      // other field may be absent or null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (photos == null) {
        missingField(reader, "photos")
      }
      if (campsiteRoutes == null) {
        missingField(reader, "campsiteRoutes")
      }
      return CampsiteDetailsQueryByIdQuery.Campsite(
        __typename = __typename,
        id = id,
        description = description,
        location = location,
        name = name,
        reservationURL = reservationURL,
        amenities = amenities,
        photos = photos,
        campsiteRoutes = campsiteRoutes,
        campground = campground
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CampsiteDetailsQueryByIdQuery.Campsite,
    ) {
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
      writer.name("reservationURL")
      // This uses the same runtime URL adapter lookup as fromJson, keeping serialized output
      // readable by this adapter.
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.reservationURL)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("photos")
      // The photos list must be written with the same buffered obj(true) adapter used when
      // reading.
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("campsiteRoutes")
      CampsiteRoutes.obj().toJson(writer, customScalarAdapters, value.campsiteRoutes)
      writer.name("campground")
      Campground.obj().nullable().toJson(writer, customScalarAdapters, value.campground)
    }
  }

  object CampsiteRoutes: Adapter<CampsiteDetailsQueryByIdQuery.CampsiteRoutes> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "edges"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CampsiteDetailsQueryByIdQuery.CampsiteRoutes {
      var __typename: String? = null
      var edges: List<CampsiteDetailsQueryByIdQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (edges == null) {
        missingField(reader, "edges")
      }
      return CampsiteDetailsQueryByIdQuery.CampsiteRoutes(
        __typename = __typename,
        edges = edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CampsiteDetailsQueryByIdQuery.CampsiteRoutes,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

    object Data : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data(

            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data) {
        }
    }
}
