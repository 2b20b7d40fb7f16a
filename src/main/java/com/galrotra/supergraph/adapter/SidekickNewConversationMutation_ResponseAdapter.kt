/*
 * Converts the SidekickNewConversationMutation response between JSON and its data classes. Data
 * handles the single sidekickNewConversation field and passes its object to
 * SidekickNewConversation. That adapter reads __typename, then rewinds the reader so the
 * GuideConversation fragment adapter can parse the same object a second time. Writing mirrors this
 * order: __typename first, then the fragment's fields into the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.SidekickNewConversationMutation
import com.galrotra.supergraph.fragment.GuideConversationImpl_ResponseAdapter

object SidekickNewConversationMutation_ResponseAdapter {

  object Data : Adapter<SidekickNewConversationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("sidekickNewConversation")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SidekickNewConversationMutation.Data {
      var sidekickNewConversation: SidekickNewConversationMutation.SidekickNewConversation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument makes obj buffer the nested object, which the rewind inside
          // SidekickNewConversation relies on.
          0 -> sidekickNewConversation = SidekickNewConversation.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (sidekickNewConversation == null) {
        missingField(reader, "sidekickNewConversation")
      }
      return SidekickNewConversationMutation.Data(sidekickNewConversation)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SidekickNewConversationMutation.Data,
    ) {
      writer.name("sidekickNewConversation")
      SidekickNewConversation.obj(true).toJson(writer, customScalarAdapters, value.sidekickNewConversation)
    }
  }

  object SidekickNewConversation : Adapter<SidekickNewConversationMutation.SidekickNewConversation> {
    /**
     * Only __typename is listed, so every other key is ignored in this first pass and left for the
     * fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): SidekickNewConversationMutation.SidekickNewConversation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment parse runs before the __typename check, so a missing __typename is reported
      // only after the fragment has been read.
      val guideConversation = GuideConversationImpl_ResponseAdapter.GuideConversation.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return SidekickNewConversationMutation.SidekickNewConversation(
        __typename = __typename!!,
        guideConversation = guideConversation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SidekickNewConversationMutation.SidekickNewConversation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call: the fragment adapter writes its fields straight into
      // the same JSON object, right after __typename.
      GuideConversationImpl_ResponseAdapter.GuideConversation.toJson(writer, customScalarAdapters, value.guideConversation)
    }
  }
}
