/*
 * Reads and writes NotificationPreferenceModel as JSON, one property per response name. fromJson
 * collects values into nullable locals as selectName reports which of the seven names the reader
 * is on. It then builds the model and requires every field except description. The enum and the
 * enum list both go through NotificationMethod_ResponseAdapter, with list() applying it to each
 * array element. toJson emits the names in RESPONSE_NAMES order and does no checks of its own.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.type.NotificationMethod
import com.galrotra.supergraph.type.adapter.NotificationMethod_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "CanBeVal",
  "PropertyName",
  "EnumEntryName",
  "ClassName",
  "FunctionName",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "ObjectPropertyName",
  "UnnecessaryVariable",
  "UNUSED_EXPRESSION",
  "USELESS_ELVIS",
  "RedundantExplicitType",
  "DEPRECATION"
)
public object NotificationPreferenceModelImpl_ResponseAdapter {
  public object NotificationPreferenceModel :
      Adapter<com.galrotra.supergraph.fragment.NotificationPreferenceModel> {
    /**
     * Each name's position is the index selectName yields, and branches 0 to 6 in fromJson depend
     * on it. Adding a field needs both a name here and a matching branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "method",
      "name",
      "description",
      "availableMethods",
      "enabled",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.NotificationPreferenceModel {
      var __typename: String? = null
      var id: String? = null
      var method: NotificationMethod? = null
      var name: String? = null
      // description starts null and may legitimately stay null, whether the key is absent or
      // explicitly null.
      var description: String? = null
      var availableMethods: List<NotificationMethod>? = null
      var enabled: Boolean? = null
      // Because each branch only reassigns its local, keys may come in any order and a later
      // duplicate replaces an earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> method = NotificationMethod_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and decodes every entry with the enum adapter. An empty
          // array yields an empty list, which is not null and so passes the missingField check.
          5 -> availableMethods =
              NotificationMethod_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          6 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required local that is still null means its key never appeared. For example, a response
      // without "enabled" fails through missingField rather than defaulting to false.
      return com.galrotra.supergraph.fragment.NotificationPreferenceModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        method = method ?: missingField(reader, "method"),
        name = name ?: missingField(reader, "name"),
        description = description,
        availableMethods = availableMethods ?: missingField(reader, "availableMethods"),
        enabled = enabled ?: missingField(reader, "enabled")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.NotificationPreferenceModel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("method")
      NotificationMethod_ResponseAdapter.toJson(writer, customScalarAdapters, value.method)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("availableMethods")
      // The same list() wrapper writes a JSON array, with one enum value per element in list
      // order.
      NotificationMethod_ResponseAdapter.list().toJson(writer, customScalarAdapters,
          value.availableMethods)

      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }
}
