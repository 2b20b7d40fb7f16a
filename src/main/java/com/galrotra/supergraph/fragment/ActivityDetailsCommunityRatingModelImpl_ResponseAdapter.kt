/*
 * Converts the community rating fragment to and from JSON for Apollo. fromJson loops over the
 * object's keys and matches each one against RESPONSE_NAMES by index. It reads each value with the
 * matching scalar adapter and stops once selectName returns an index with no branch. It then
 * builds the data class, and missingField fails the read if __typename or id never appeared.
 * toJson writes the same four keys in the same order, and only the two rating fields may be
 * written as null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ActivityDetailsCommunityRatingModelImpl_ResponseAdapter {
  object ActivityDetailsCommunityRatingModel : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel> {
    /**
     * selectName returns a position in this list, so the numbers in the when branches of fromJson
     * must keep this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "ratingCount", "ratingValue")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel {
      var __typename: String? = null
      var id: String? = null
      var ratingCount: Int? = null
      var ratingValue: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If ratingCount or ratingValue is absent, it is left null rather than failing, unlike
      // __typename and id.
      return com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        ratingCount = ratingCount,
        ratingValue = ratingValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
      writer.name("ratingValue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
    }
  }
}
