/*
 * Converts the JSON response of the campsite-by-id query into the nested
 * CampsiteDetailsQueryByIdQuery model, and writes such a model back to JSON. Data reads the
 * top-level campsites list, and each Campsite entry descends into Amenity, Photo, CampsiteRoutes
 * and Campground. Route connections go from Edge to Node to one of the On*Route adapters, with a
 * parallel Edge1, Node1 and On*Route1 chain under Campground. Each fromJson gathers fields into
 * local nulls by index and then throws through missingField for any field it requires, while each
 * toJson emits its keys in RESPONSE_NAMES order. Photo and the route adapters call reader.rewind()
 * to read one JSON object twice, once for their own fields and once for a shared fragment adapter,
 * so their callers wrap them with obj(true).
 */
@file:Suppress(
  "UNCHECKED_CAST",
  "NAME_SHADOWING",
  "RemoveRedundantQualifierName",
)

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.type.Photo
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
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
 * Holds one adapter object per model class, and the objects refer to each other by name.
 * Data.fromJson therefore drives the decoding of a whole response, and the same chain runs in
 * reverse through toJson.
 */
internal object CampsiteDetailsQueryByIdQuery_ResponseAdapter {
  /**
   * Decodes one amenity of a campsite. Only __typename and id are required.
   */
  object Amenity: Adapter<CampsiteDetailsQueryByIdQuery.Amenity> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "description",
      "slug"
    )

    /**
     * Each field starts as null and is filled when its key is met, so keys may arrive in any order
     * and a repeated key overwrites the earlier value. For example,
     * {"__typename":"Amenity","id":"a1","slug":"wifi"} yields name and description null and slug
     * "wifi".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CampsiteDetailsQueryByIdQuery.Amenity {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var slug: String? = null
      while (true) {
        // selectName maps the next key to its index in RESPONSE_NAMES. Any result outside 0..4
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter reads the fields the model requires, and NullableStringAdapter reads the
          // ones that may be JSON null; a JSON null leaves the variable null.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing (Data below uses it as a value), so it throws here. That lets
      // the compiler treat __typename and id as non-null in the constructor call. Input without
      // "id", such as {"__typename":"Amenity","name":"x"}, fails at this point rather than
      // producing a partial Amenity.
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

    /**
     * Writes only name/value pairs and no braces, because the obj() wrapper used by callers
     * supplies the surrounding object. Calling toJson directly therefore needs an object already
     * open on the writer. Null optional fields are written as JSON null rather than skipped, so
     * every key is present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CampsiteDetailsQueryByIdQuery.Amenity,
    ) {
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

  /**
   * Decodes the campground a campsite belongs to. name may be null, but campgroundRoutes is a
   * required object even when its edge list is empty.
   */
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
          // obj() opens and closes the nested JSON object around CampgroundRoutes.fromJson, which
          // reads only the fields inside that object.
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
      // Writing through obj() places campgroundRoutes as a nested object under its key.
      CampgroundRoutes.obj().toJson(writer, customScalarAdapters, value.campgroundRoutes)
    }
  }

  /**
   * Connection wrapper for campground routes. Its edges are decoded with Edge1, which leads to
   * Node1 and the On*Route1 adapters rather than the Edge chain used for campsite routes.
   */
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
          // Each array element is a JSON object, so obj() applies per element and list() iterates
          // the array. An empty array gives an empty list and passes the required check below.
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

  /**
   * Adapter for one campsite entry. Of its ten keys, only __typename, id, photos and
   * campsiteRoutes are required; the other six may be absent or null and then stay null in the
   * model.
   */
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
          // pointAdapter converts the location value to a geojson Point. nullable() turns a JSON
          // null into null instead of handing it to pointAdapter.
          3 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // reservationURL is the URL custom scalar, so its adapter is looked up in
          // customScalarAdapters at call time rather than fixed here. The model stores the value
          // as a String.
          5 -> reservationURL = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          // nullable() is the outermost wrapper, so the amenities list as a whole may be null.
          // Each element inside a present list must still be a non-null Amenity object.
          6 -> amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each photo object, and the rewind in Photo.fromJson depends on that
          // buffering to read the object a second time for the BackcountryPhotoModel fragment.
          7 -> photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          8 -> campsiteRoutes = CampsiteRoutes.obj().fromJson(reader, customScalarAdapters)
          9 -> campground = Campground.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      // Required lists are checked only for presence. "photos":[] sets photos to an empty list and
      // passes, while a response without the photos key throws here.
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

    /**
     * For each key, uses the same adapter chain as fromJson, including the runtime URL scalar
     * lookup and obj(true) for photos. Keys come out in RESPONSE_NAMES order.
     */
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
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.reservationURL)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("photos")
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("campsiteRoutes")
      CampsiteRoutes.obj().toJson(writer, customScalarAdapters, value.campsiteRoutes)
      writer.name("campground")
      Campground.obj().nullable().toJson(writer, customScalarAdapters, value.campground)
    }
  }

  /**
   * Connection wrapper for the campsite's own routes, decoded through Edge, Node and the On*Route
   * adapters.
   */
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


    /**
     * Entry point for the response's data object. Its one required key, campsites, is a list whose
     * elements Campsite decodes, each inside obj().
     */
    object Data : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("campsites")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data {
            var _campsites: List<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Campsite>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _campsites = Campsite.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The elvis form does the same job as the if-checks above: a missing campsites key
            // makes missingField throw, so the constructor never receives null.
            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data(
                campsites = _campsites ?: missingField(reader, "campsites")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Data) {
            writer.name("campsites")
            // Writes only the campsites key; the braces of the data object come from whatever
            // wraps Data.
            Campsite.obj().list().toJson(writer, customScalarAdapters, value.campsites)
        }
    }

    /**
     * Decodes a photo whose own selection is only __typename. All other photo fields come from the
     * BackcountryPhotoModel fragment, read from the same JSON object.
     */
    object Photo : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Photo {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind() returns the reader to the start of the buffered photo object, so the
            // fragment adapter sees every key, including __typename, instead of resuming after the
            // loop. This works only because Campsite wraps Photo with obj(true).
            reader.rewind()
            val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)

            // __typename is checked only here, after the fragment has been read. A missing
            // __typename is therefore reported after the fragment adapter has already run.
            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                backcountryPhotoModel = _backcountryPhotoModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields into the same object after __typename, with
            // no key of its own, so the output stays one flat photo object.
            BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
        }
    }

    /**
     * Inline-fragment case for a BikeRoute node. It selects no fields of its own and holds only
     * the RouteDetailsPreviewModel fragment.
     */
    object OnBikeRoute : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute {
            // With an empty RESPONSE_NAMES no key can match, so the first selectName call ends the
            // loop. The rewind below then starts the object over for the fragment.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute) {
            // Writes only the fragment's fields; Node has already written __typename into the same
            // object.
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * Same shape as OnBikeRoute, but Node picks it when __typename matches HikeRoute. Both use the
     * RouteDetailsPreviewModel fragment adapter.
     */
    object OnHikeRoute : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * SnowRoute case. It reads id itself and then reads the SkiTourRoutePreviewModel fragment from
     * the same object, so it needs two passes over that object.
     */
    object OnSnowRoute : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Node has already rewound once before calling this method. The fragment adapter needs
            // the start of the object again after id was read.
            reader.rewind()
            val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)

            // id is required, and missingField throws if the object had no id key, even when the
            // fragment read succeeded.
            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute(
                id = _id ?: missingField(reader, "id"),
                skiTourRoutePreviewModel = _skiTourRoutePreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute) {
            // id is written ahead of the fragment's fields, all inside the one node object.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
        }
    }

    /**
     * Decodes a route node of the campsite's connection. __typename decides which of the three
     * inline-fragment models is filled, and the others stay null.
     */
    object Node : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            var _onBikeRoute: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute? = null
            // Each check compares __typename with a single type name and also passes the query's
            // false variables and deferred fragment identifiers to evaluate. For example,
            // __typename "HikeRoute" fills only onHikeRoute, while a typename matching none of the
            // three gives a Node with all three null.
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // A rewind is needed before each fragment read because the loop above, and any
                // earlier branch, has already moved the reader through the buffered node object.
                reader.rewind()
                _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute? = null
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
            }
            var _onSnowRoute: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute? = null
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
            }

            // __typename is required but is checked only here, after the three type checks have
            // run with whatever value was read.
            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node(
                __typename = __typename ?: missingField(reader, "__typename"),
                onBikeRoute = _onBikeRoute,
                onHikeRoute = _onHikeRoute,
                onSnowRoute = _onSnowRoute
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Only non-null fragment models are written, and each writes into the same object
            // after __typename. The output holds __typename plus the fields of whichever fragment
            // was decoded.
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
     * One edge of the campsite route connection. node is optional and, when present, is buffered
     * with obj(true) so that Node and its fragment adapters can rewind over it.
     */
    object Edge : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() sits outside obj(true), so "node":null yields a null node and
                    // only an actual object reaches Node.fromJson.
                    1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            // Uses the same obj(true).nullable() chain as reading, so a null node is written as
            // JSON null.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * Mirrors OnBikeRoute for the campground-route chain and builds OnBikeRoute1, so Node1 has its
     * own model type. Reading follows the same rewind-then-fragment pattern.
     */
    object OnBikeRoute1 : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute1> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute1 {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute1(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute1) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * HikeRoute case of the campground-route chain, read the same way as OnHikeRoute.
     */
    object OnHikeRoute1 : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute1> {
        val RESPONSE_NAMES: List<String> = listOf()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute1 {
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    else -> break
                }
            }
            reader.rewind()
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute1(
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute1) {
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    /**
     * SnowRoute case for Node1. It reads id, rewinds, and reads the SkiTourRoutePreviewModel
     * fragment, as OnSnowRoute does.
     */
    object OnSnowRoute1 : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute1> {
        val RESPONSE_NAMES: List<String> = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute1 {
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute1(
                id = _id ?: missingField(reader, "id"),
                skiTourRoutePreviewModel = _skiTourRoutePreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute1) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
        }
    }

    /**
     * Route node under the campground's connection. Type selection and rewinding match Node, but
     * the results are the *1 model classes.
     */
    object Node1 : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The local names drop the 1 suffix but hold OnBikeRoute1, OnHikeRoute1 and
            // OnSnowRoute1 values.
            var _onBikeRoute: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnBikeRoute1? = null
            if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onBikeRoute = OnBikeRoute1.fromJson(reader, customScalarAdapters)
            }
            var _onHikeRoute: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnHikeRoute1? = null
            if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onHikeRoute = OnHikeRoute1.fromJson(reader, customScalarAdapters)
            }
            var _onSnowRoute: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.OnSnowRoute1? = null
            if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                _onSnowRoute = OnSnowRoute1.fromJson(reader, customScalarAdapters)
            }

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node1(
                __typename = __typename ?: missingField(reader, "__typename"),
                onBikeRoute = _onBikeRoute,
                onHikeRoute = _onHikeRoute,
                onSnowRoute = _onSnowRoute
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onBikeRoute != null) {
                OnBikeRoute1.toJson(writer, customScalarAdapters, value.onBikeRoute)
            }
            if (value.onHikeRoute != null) {
                OnHikeRoute1.toJson(writer, customScalarAdapters, value.onHikeRoute)
            }
            if (value.onSnowRoute != null) {
                OnSnowRoute1.toJson(writer, customScalarAdapters, value.onSnowRoute)
            }
        }
    }

    /**
     * Edge of the campground route connection, used by CampgroundRoutes. It reads node with Node1
     * inside obj(true) so that Node1's rewinds work.
     */
    object Edge1 : Adapter<com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge1> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge1 {
            var __typename: String? = null
            var _node: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Node1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge1(
                __typename = __typename ?: missingField(reader, "__typename"),
                node = _node
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CampsiteDetailsQueryByIdQuery.Edge1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("node")
            Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }
}
