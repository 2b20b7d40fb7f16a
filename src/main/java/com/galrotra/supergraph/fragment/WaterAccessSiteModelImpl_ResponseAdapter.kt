/*
 * Reads and writes the JSON of a water access site as WaterAccessSiteModel, collecting each key
 * that selectName matches into a local and building the model once the loop ends. The location
 * value goes through pointAdapter into a Point. toJson writes the five keys in RESPONSE_NAMES
 * order without opening or closing the object itself.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter

object WaterAccessSiteModelImpl_ResponseAdapter {

    object WaterAccessSiteModel: Adapter<com.galrotra.supergraph.fragment.WaterAccessSiteModel> {
        /**
         * Case numbers must stay equal to positions in RESPONSE_NAMES, and a result outside 0 to 4
         * ends the loop. Only __typename and id are required, so
         * {"__typename":"WaterAccessSite","id":"7"} yields a model whose name, description and
         * location are null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.WaterAccessSiteModel {
          var __typename: String? = null
          var id: String? = null
          var name: String? = null
          var description: String? = null
          var location: Point? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
              // nullable() turns a JSON null into a null location without calling pointAdapter.
              4 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // missingField fails with an error naming the first required key that never appeared.
          return com.galrotra.supergraph.fragment.WaterAccessSiteModel(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            name = name,
            description = description,
            location = location
          )
        }

        /**
         * A null optional field is written as an explicit JSON null rather than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.WaterAccessSiteModel) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("name")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

          writer.name("description")
          NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

          writer.name("location")
          pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename", "id", "name", "description", "location")
    }
}
