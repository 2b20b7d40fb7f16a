/*
 * Converts a GuideConversation fragment between its JSON form and the Kotlin object. fromJson
 * reads the keys in whatever order the JSON gives them, matching each against RESPONSE_NAMES and
 * keeping each value in a nullable local. It then calls missingField for any of the seven fields
 * that never appeared, and only after that builds the object. toJson writes the same seven fields
 * in a fixed order. Neither method opens or closes the enclosing JSON object, so the caller
 * handles that.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.list
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.ZonedDateTime

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
"PropertyName", "RedundantVisibilityModifier", "RedundantUnitReturnType", "IncorrectFormatting",
"RemoveRedundantQualifierName", "WildcardImport", "ImplicitThis", "NullableBooleanElvis",
"UnusedImport", "USELESS_CAST", "REDUNDANT_ELSE_IN_WHEN")
object GuideConversationImpl_ResponseAdapter {
  object GuideConversation : Adapter<com.galrotra.supergraph.fragment.GuideConversation> {
    /**
     * selectName returns a position in this list, and the when branches below rely on positions 0
     * to 6 matching these names, so any reordering here must be repeated there.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "app", "createdAt", "name", "sessionId", "tags", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.GuideConversation {
      // Every local starts as null, so a null after the loop means that key was never read.
      var __typename: String? = null
      var app: String? = null
      var createdAt: ZonedDateTime? = null
      var name: String? = null
      var sessionId: String? = null
      var tags: List<String>? = null
      var updatedAt: ZonedDateTime? = null

      // Each pass reads one key; any index outside 0 to 6 ends the loop. A repeated key simply
      // overwrites the earlier value.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> app = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> createdAt = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> sessionId = StringAdapter.fromJson(reader, customScalarAdapters)
          // tags is read as a JSON array, with each element passed through StringAdapter.
          5 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
          6 -> updatedAt = com.galrotra.core.supergraph.adapters.timeAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // These checks run after the loop so that key order in the input does not matter; a response
      // lacking any required field does not produce an object.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (app == null) {
        missingField(reader, "app")
      }
      if (createdAt == null) {
        missingField(reader, "createdAt")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (sessionId == null) {
        missingField(reader, "sessionId")
      }
      if (tags == null) {
        missingField(reader, "tags")
      }
      if (updatedAt == null) {
        missingField(reader, "updatedAt")
      }
      return com.galrotra.supergraph.fragment.GuideConversation(
        __typename = __typename,
        app = app,
        createdAt = createdAt,
        name = name,
        sessionId = sessionId,
        tags = tags,
        updatedAt = updatedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.GuideConversation
    ) {
      // Fields are written in RESPONSE_NAMES order and with the same adapters fromJson uses, so
      // the output can be read back by fromJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("app")
      StringAdapter.toJson(writer, customScalarAdapters, value.app)
      writer.name("createdAt")
      // The timestamps go through the same timeAdapter used when reading, so a round trip keeps
      // one date format.
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("sessionId")
      StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
      writer.name("tags")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
      writer.name("updatedAt")
      com.galrotra.core.supergraph.adapters.timeAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
