/*
 * Converts the SidekickPromptsQuery response between JSON and its model. Data reads the required
 * root list and hands each element to SidekickConversationPromptList, which collects one local per
 * field and then builds the model. SidekickConversationPromptList opens and closes no braces
 * itself: obj() does that around each element, and list() walks the array. toJson writes the same
 * keys in the same order the reader expects, so a model can be written back under its original
 * names.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.SidekickPromptsQuery
import com.galrotra.supergraph.type.adapter.PromptOrigin_ResponseAdapter

object SidekickPromptsQuery_ResponseAdapter {
    object SidekickConversationPromptList : Adapter<com.galrotra.supergraph.SidekickPromptsQuery.SidekickConversationPromptList> {
        /**
         * Index i here is what selectName returns for that key and what the when in fromJson
         * branches on, so adding or reordering a name means renumbering the branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "text", "origin", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SidekickPromptsQuery.SidekickConversationPromptList {
            // Locals start null so that absence can be detected after the loop; a key seen twice
            // simply overwrites the earlier value.
            var __typename: String? = null
            var _id: String? = null
            var _text: String? = null
            var _origin: com.galrotra.supergraph.type.PromptOrigin? = null
            var _createdAt: java.time.ZonedDateTime? = null
            var _updatedAt: java.time.ZonedDateTime? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only id uses the nullable adapter and skips the check below, so an absent or
                    // null id still yields a model with id = null.
                    1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _origin = PromptOrigin_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    // timeAdapter is called directly, not looked up through customScalarAdapters;
                    // it yields the ZonedDateTime kept in createdAt and updatedAt.
                    4 -> _createdAt = timeAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _updatedAt = timeAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Any required local still null makes missingField throw with the field name, so a
            // prompt lacking text fails here instead of producing a partial model.
            return com.galrotra.supergraph.SidekickPromptsQuery.SidekickConversationPromptList(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id,
                text = _text ?: missingField(reader, "text"),
                origin = _origin ?: missingField(reader, "origin"),
                createdAt = _createdAt ?: missingField(reader, "createdAt"),
                updatedAt = _updatedAt ?: missingField(reader, "updatedAt")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SidekickPromptsQuery.SidekickConversationPromptList) {
            // Keys are written in RESPONSE_NAMES order, id included even when null, because
            // NullableStringAdapter writes JSON null for it.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("origin")
            PromptOrigin_ResponseAdapter.toJson(writer, customScalarAdapters, value.origin)
            writer.name("createdAt")
            timeAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            timeAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SidekickPromptsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("sidekickConversationPromptList")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SidekickPromptsQuery.Data {
            var _sidekickConversationPromptList: List<com.galrotra.supergraph.SidekickPromptsQuery.SidekickConversationPromptList>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The list is required: if the key never appears, missingField below throws,
                    // while an empty array gives an empty list.
                    0 -> _sidekickConversationPromptList = SidekickConversationPromptList.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.SidekickPromptsQuery.Data(
                sidekickConversationPromptList = _sidekickConversationPromptList ?: missingField(reader, "sidekickConversationPromptList")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SidekickPromptsQuery.Data) {
            writer.name("sidekickConversationPromptList")
            SidekickConversationPromptList.obj().list().toJson(writer, customScalarAdapters, value.sidekickConversationPromptList)
        }
    }
}

