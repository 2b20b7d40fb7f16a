/*
 * Maps the user trait summaries query response between JSON and Kotlin. Data holds an optional
 * list of summaries, and each summary carries an app value, an optional list of category strings
 * and an optional list of traits. Trait has two required fields, __typename and id, plus five
 * nullable strings. The app field goes through App_ResponseAdapter, while the other values use the
 * built-in string adapters, list wrappers and obj().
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
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetUserTraitSummariesQuery
import com.galrotra.supergraph.type.adapter.App_ResponseAdapter

object GetUserTraitSummariesQuery_ResponseAdapter {
    object Trait : Adapter<com.galrotra.supergraph.GetUserTraitSummariesQuery.Trait> {
        /**
         * The seven names map to branches 0 through 6 below, so reordering one side without the
         * other would store values in the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "key", "description", "type", "subtype", "value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetUserTraitSummariesQuery.Trait {
            var __typename: String? = null
            var _id: String? = null
            var _key: String? = null
            var _description: String? = null
            var _type: String? = null
            var _subtype: String? = null
            var _value: String? = null
            // Each listed name is read once it is selected, and anything else ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // key, description, type, subtype and value are all nullable and unchecked, so
                    // a trait with only __typename and id parses with the other five null.
                    2 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _subtype = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and id go through missingField, so these two are the fields a Trait
            // cannot be built without.
            return com.galrotra.supergraph.GetUserTraitSummariesQuery.Trait(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                key = _key,
                description = _description,
                type = _type,
                subtype = _subtype,
                value = _value
            )
        }

        /**
         * All seven keys are written even when their values are null, so a round trip yields
         * explicit nulls where the input may have left keys out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetUserTraitSummariesQuery.Trait) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("subtype")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtype)
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    object UserTraitsSummary : Adapter<com.galrotra.supergraph.GetUserTraitSummariesQuery.UserTraitsSummary> {
        /**
         * Branch numbers 0 to 3 in fromJson index this list.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "app", "categories", "traits")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetUserTraitSummariesQuery.UserTraitsSummary {
            var __typename: String? = null
            var _app: com.galrotra.supergraph.type.App? = null
            var _categories: List<String>? = null
            var _traits: List<com.galrotra.supergraph.GetUserTraitSummariesQuery.Trait>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A null app is kept as null through nullable().
                    1 -> _app = App_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // categories may be null as a whole, but each category string must be
                    // non-null: ["x", null] does not parse.
                    2 -> _categories = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // traits follows the same rule: the list may be null, but each trait object
                    // inside it may not.
                    3 -> _traits = Trait.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is required for a summary; app, categories and traits stay null when
            // their keys are absent.
            return com.galrotra.supergraph.GetUserTraitSummariesQuery.UserTraitsSummary(
                __typename = __typename ?: missingField(reader, "__typename"),
                app = _app,
                categories = _categories,
                traits = _traits
            )
        }

        /**
         * Writes keys in RESPONSE_NAMES order: __typename, app, categories, traits.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetUserTraitSummariesQuery.UserTraitsSummary) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("app")
            App_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.app)
            writer.name("categories")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.categories)
            writer.name("traits")
            Trait.obj().list().nullable().toJson(writer, customScalarAdapters, value.traits)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.GetUserTraitSummariesQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("userTraitsSummary")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetUserTraitSummariesQuery.Data {
            var _userTraitsSummary: List<com.galrotra.supergraph.GetUserTraitSummariesQuery.UserTraitsSummary>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // userTraitsSummary may be null or absent, both giving null, but each summary
                    // in a present list must be an object.
                    0 -> _userTraitsSummary = UserTraitsSummary.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // No missingField check here, so Data is built even when the response has no
            // userTraitsSummary key.
            return com.galrotra.supergraph.GetUserTraitSummariesQuery.Data(
                userTraitsSummary = _userTraitsSummary
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetUserTraitSummariesQuery.Data) {
            writer.name("userTraitsSummary")
            // Writes null for a null list; otherwise obj() wraps each summary in its own object.
            UserTraitsSummary.obj().list().nullable().toJson(writer, customScalarAdapters, value.userTraitsSummary)
        }
    }
}

