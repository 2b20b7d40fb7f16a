/*
 * Converts between JSON and FishingAuthorityModel, with one adapter object per level. The parent
 * adapter reads and writes the scalar fields itself and hands the logo and state objects to the
 * Logo and State adapters. Reading walks the keys of one JSON object and fills local variables by
 * their position in RESPONSE_NAMES. It then builds the model, and fails if a required field never
 * appeared. Writing emits the same keys in a fixed order. Both directions take the URL custom
 * scalar adapter from the CustomScalarAdapters that is passed in.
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
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.URL

object FishingAuthorityModelImpl_ResponseAdapter {
  object FishingAuthorityModel : Adapter<com.galrotra.supergraph.fragment.FishingAuthorityModel> {
    /**
     * The order of these names is the contract with fromJson. selectName returns a name's position
     * in this list, and each when branch is keyed to that position, so reordering or inserting
     * entries must be mirrored in the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "id",
            "name",
            "description",
            "fishingRegulationsURL",
            "logo",
            "state",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.galrotra.supergraph.fragment.FishingAuthorityModel {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var fishingRegulationsURL: String? = null
      var logo: com.galrotra.supergraph.fragment.FishingAuthorityModel.Logo? = null
      var state: com.galrotra.supergraph.fragment.FishingAuthorityModel.State? = null
      // Keys may arrive in any order. The loop runs until selectName yields a value outside 0..6,
      // and every field not seen by then is still null. For
      // {"id":"12","__typename":"FishingAuthority"}, branches 1 and then 0 run, and the other five
      // fields stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // fishingRegulationsURL is a URL custom scalar, so its adapter comes from the registry
          // rather than from a built-in string adapter. nullable() lets a JSON null through as
          // null.
          4 -> fishingRegulationsURL =
              customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          // obj() lets the nested Logo adapter read its own JSON object, and nullable() turns a
          // JSON null logo into a null property.
          5 -> logo =
              Logo.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> state =
              State.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename and id are non-null in the model, so a response lacking either ends in
      // missingField, which raises an error naming the key instead of returning a value. The
      // optional fields are passed on as found.
      return com.galrotra.supergraph.fragment.FishingAuthorityModel(
          __typename = __typename ?: missingField(reader, "__typename"),
          id = id ?: missingField(reader, "id"),
          name = name,
          description = description,
          fishingRegulationsURL = fishingRegulationsURL,
          logo = logo,
          state = state,
      )
    }

    /**
     * Writes names and values only, so the writer must already be inside an open object. Keys go
     * out in the same order as RESPONSE_NAMES, and null optional values are written as JSON null
     * through nullable().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishingAuthorityModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("fishingRegulationsURL")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters,
          value.fishingRegulationsURL)

      writer.name("logo")
      Logo.obj().nullable().toJson(writer, customScalarAdapters, value.logo)

      writer.name("state")
      State.obj().nullable().toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * Reads and writes the inner logo object. Only __typename is required, and contentUrl goes
   * through the same URL scalar adapter as the parent's regulations link.
   */
  object Logo : Adapter<com.galrotra.supergraph.fragment.FishingAuthorityModel.Logo> {
    val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "contentUrl",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.galrotra.supergraph.fragment.FishingAuthorityModel.Logo {
      var __typename: String? = null
      var contentUrl: String? = null
      // Uses the same selection loop as the parent, with positions 0 and 1 matching
      // RESPONSE_NAMES; any other result ends the read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.FishingAuthorityModel.Logo(
          __typename = __typename ?: missingField(reader, "__typename"),
          contentUrl = contentUrl,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishingAuthorityModel.Logo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }

  /**
   * Reads and writes the inner state object, where name and abbreviation are plain nullable
   * strings and only __typename is required.
   */
  object State : Adapter<com.galrotra.supergraph.fragment.FishingAuthorityModel.State> {
    val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "name",
            "abbreviation",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.galrotra.supergraph.fragment.FishingAuthorityModel.State {
      var __typename: String? = null
      var name: String? = null
      var abbreviation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> abbreviation =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A state object without __typename fails here even when name and abbreviation were present.
      return com.galrotra.supergraph.fragment.FishingAuthorityModel.State(
          __typename = __typename ?: missingField(reader, "__typename"),
          name = name,
          abbreviation = abbreviation,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.FishingAuthorityModel.State
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
    }
  }
}
