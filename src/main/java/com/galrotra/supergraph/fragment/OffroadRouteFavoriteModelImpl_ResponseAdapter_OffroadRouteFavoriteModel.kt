/*
 * Converts between JSON and the OffroadRouteFavoriteModel fragment, including its nested Photo and
 * RichPlace values, in both directions. Each fromJson reads keys from the current object into
 * local nullable variables, checks the required ones, then builds the immutable value. Each toJson
 * writes the fields back in a fixed order into an object the caller has already opened. The
 * top-level adapter hands the photos array to Photo and the richPlace object to RichPlace.
 * RichPlace reads its __typename, rewinds, and passes the same object to the place preview
 * fragment's adapter. None of these objects keeps state between calls.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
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
import com.galrotra.supergraph.type.URL
import java.io.IOException

object OffroadRouteFavoriteModelImpl_ResponseAdapter {
  object OffroadRouteFavoriteModel: Adapter<com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel> {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson switch on. Reordering or inserting a name therefore means renumbering
     * those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "description",
      "elevationGain",
      "elevationLoss",
      "elevationMax",
      "elevationMin",
      "elevationNetGain",
      "length",
      "location",
      "photos",
      "richPlace"
    )

    /**
     * Reads the fields of one object. A later duplicate of a key overwrites the earlier value. A
     * key absent from the input leaves its variable null, which is accepted for every field except
     * __typename, id and photos.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var elevationGain: Double? = null
      var elevationLoss: Double? = null
      var elevationMax: Double? = null
      var elevationMin: Double? = null
      var elevationNetGain: Double? = null
      var length: Double? = null
      var location: Point? = null
      var photos: List<com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.Photo>? = null
      var richPlace: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace? = null

      // Each pass consumes one recognized key and its value; any selectName result outside 0 to 12
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> elevationNetGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // location goes through the app's pointAdapter, wrapped in nullable so that a JSON null
          // yields a null Point without reaching that adapter.
          10 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // photos is not wrapped in nullable, so the array itself is expected to be present and
          // non-null. Each element is read as an object by the Photo adapter below, and an empty
          // array gives an empty list.
          11 -> photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the richPlace object so that RichPlace.fromJson can call
          // reader.rewind() and read the same object a second time; an unbuffered reader could not
          // be rewound.
          12 -> richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws rather than returning, which is what lets the non-null assertions in
      // the constructor call below hold for these three fields.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (photos == null) {
        missingField(reader, "photos")
      }
      return com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel(
        __typename = __typename!!,
        id = id!!,
        name = name,
        description = description,
        elevationGain = elevationGain,
        elevationLoss = elevationLoss,
        elevationMax = elevationMax,
        elevationMin = elevationMin,
        elevationNetGain = elevationNetGain,
        length = length,
        location = location,
        photos = photos,
        richPlace = richPlace
      )
    }

    /**
     * Emits every field, writing explicit nulls for absent optional values. They go out as name
     * and value pairs inside an object the caller has opened, since nothing here calls beginObject
     * or endObject.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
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
      writer.name("elevationNetGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationNetGain)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("photos")
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("richPlace")
      RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  /**
   * Reads and writes one element of the photos array; __typename and id are required, while url
   * may be absent or null.
   */
  object Photo: Adapter<com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.Photo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "url",
      "id"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.Photo {
      var __typename: String? = null
      var url: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // url is a custom scalar, so its adapter is looked up by URL.type in
          // customScalarAdapters on every read and write, and the value is handled as a String.
          1 -> url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.Photo(
        __typename = __typename!!,
        url = url,
        id = id!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.Photo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Holds only __typename of its own and embeds the place preview fragment, which is read from and
   * written to the very same JSON object rather than a nested one.
   */
  object RichPlace: Adapter<com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace {
      var __typename: String? = null
      // Only __typename is matched here; the other keys are left for the preview fragment's
      // adapter to pick up after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The preview fragment is read from the same object again
      reader.rewind()
      // After the rewind the preview adapter sees the whole object from its first key, so the
      // fields it needs may come before or after __typename.
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

      // This check runs only after the preview has been read, so a missing __typename is reported
      // after the whole object has been consumed twice.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace(
        __typename = __typename!!,
        richContentPlacePreview = richContentPlacePreview
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The preview's fields are written straight after __typename with no name of their own,
      // which flattens them into the richPlace object and mirrors how fromJson reads them.
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
