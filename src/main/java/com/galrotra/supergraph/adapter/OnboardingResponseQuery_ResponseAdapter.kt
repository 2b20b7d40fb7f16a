package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.adapter.AssetType_ResponseAdapter

/**
 * Response adapters for the onboarding query's nested objects. Each reads and writes one generated
 * model type.
 */
public object OnboardingResponseQuery_ResponseAdapter {
  public object Background : Adapter<OnboardingResponseQuery.Background> {
    /**
     * The order matters: selectName returns an index into this list, and the when branches in
     * fromJson match on that index. Reordering the names without renumbering the branches would
     * fill the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source? = null
      while (true) {
        // Keys may arrive in any order and may repeat; a repeated key overwrites the earlier
        // value. The loop ends when no further name from the list can be selected, which ends the
        // object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the nested object in buffered mode, so its fields are read from a
          // buffered copy rather than straight off the stream. The same mode is used in toJson for
          // the same type.
          1 -> source = Source.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All fields are non-null, so any key absent from the JSON makes missingField fail here with
      // the key's name. On an empty object, that failure names "__typename", because it is checked
      // first.
      return OnboardingResponseQuery.Background(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background,
    ) {
      // Fields are always written in the same order as RESPONSE_NAMES. No field is ever written as
      // null, because every field of the model is non-null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      // Uses the same buffered adapter as fromJson, so a value written here reads back into an
      // equal Background.
      Source.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  public object Background1 : Adapter<OnboardingResponseQuery.Background1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background1 {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Background1(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      OnboardingResponseQuery_ResponseAdapter_Source1.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  public object Background2 : Adapter<OnboardingResponseQuery.Background2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background2 {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source4? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source4.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Background2(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      OnboardingResponseQuery_ResponseAdapter_Source4.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  public object Background3 : Adapter<OnboardingResponseQuery.Background3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "source")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Background3 {
      var __typename: String? = null
      var source: OnboardingResponseQuery.Source5? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> source = OnboardingResponseQuery_ResponseAdapter_Source5.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Background3(
        __typename = __typename ?: missingField(reader, "__typename"),
        source = source ?: missingField(reader, "source")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Background3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("source")
      OnboardingResponseQuery_ResponseAdapter_Source5.obj(true).toJson(writer, customScalarAdapters, value.source)
    }
  }

  public object Asset7 : Adapter<OnboardingResponseQuery.Asset7> {
    /**
     * Same order rule as above, with three names. Index 1 maps to assetType and index 2 to url, so
     * inserting a name shifts both.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Asset7 {
      var __typename: String? = null
      var assetType: AssetType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter converts between the JSON value and AssetType. That value is then
          // held to the same missingField check as the string fields.
          1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing assetType is reported before a missing url, because the checks run in argument
      // order.
      return OnboardingResponseQuery.Asset7(
        __typename = __typename ?: missingField(reader, "__typename"),
        assetType = assetType ?: missingField(reader, "assetType"),
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Asset7,
    ) {
      // Writes the same three keys that fromJson requires, so the output always has every field
      // needed to parse it again.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Asset8 : Adapter<OnboardingResponseQuery.Asset8> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Asset8 {
      var __typename: String? = null
      var assetType: AssetType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks and their order match Asset7. Only the target type differs.
      return OnboardingResponseQuery.Asset8(
        __typename = __typename ?: missingField(reader, "__typename"),
        assetType = assetType ?: missingField(reader, "assetType"),
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Asset8,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Asset9 : Adapter<OnboardingResponseQuery.Asset9> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardingResponseQuery.Asset9 {
      var __typename: String? = null
      var assetType: AssetType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks and their order match Asset7. Only the target type differs.
      return OnboardingResponseQuery.Asset9(
        __typename = __typename ?: missingField(reader, "__typename"),
        assetType = assetType ?: missingField(reader, "assetType"),
        url = url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardingResponseQuery.Asset9,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
