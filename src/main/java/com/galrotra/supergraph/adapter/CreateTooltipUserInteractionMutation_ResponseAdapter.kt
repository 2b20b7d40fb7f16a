/*
 * Maps the JSON data of the create tooltip user interaction mutation to its generated classes and
 * back. Data reads its single required field and delegates, via obj() for the nested object's
 * braces, to CreateTooltipUserInteraction. That adapter fills three locals as names arrive in any
 * order, then builds the result. __typename, name and interactionResult are all required, so any
 * missing one ends in missingField. The interaction result is read and written through
 * InteractionResult_ResponseAdapter from the type adapter package.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.CreateTooltipUserInteractionMutation
import com.galrotra.supergraph.type.adapter.InteractionResult_ResponseAdapter

object CreateTooltipUserInteractionMutation_ResponseAdapter {
    object CreateTooltipUserInteraction : Adapter<com.galrotra.supergraph.CreateTooltipUserInteractionMutation.CreateTooltipUserInteraction> {
        /**
         * The order here fixes the when branch numbers; index 2 must stay interactionResult.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "interactionResult")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CreateTooltipUserInteractionMutation.CreateTooltipUserInteraction {
            var __typename: String? = null
            var _name: String? = null
            var _interactionResult: com.galrotra.supergraph.type.InteractionResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Called without obj(), unlike the nested object in Data, so this adapter
                    // takes the field's whole JSON value itself.
                    2 -> _interactionResult = InteractionResult_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, {"__typename":"T","name":"n"} with no interactionResult reaches
            // missingField and throws instead of returning a partial object.
            return com.galrotra.supergraph.CreateTooltipUserInteractionMutation.CreateTooltipUserInteraction(
                __typename = __typename ?: missingField(reader, "__typename"),
                name = _name ?: missingField(reader, "name"),
                interactionResult = _interactionResult ?: missingField(reader, "interactionResult")
            )
        }

        /**
         * Fields go out in RESPONSE_NAMES order, and no beginObject is called, so this relies on
         * obj() in Data.toJson or another caller to open the object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CreateTooltipUserInteractionMutation.CreateTooltipUserInteraction) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("interactionResult")
            InteractionResult_ResponseAdapter.toJson(writer, customScalarAdapters, value.interactionResult)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.CreateTooltipUserInteractionMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("createTooltipUserInteraction")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CreateTooltipUserInteractionMutation.Data {
            var _createTooltipUserInteraction: com.galrotra.supergraph.CreateTooltipUserInteractionMutation.CreateTooltipUserInteraction? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each read assigns the local again, so a repeated key keeps the last value.
                    0 -> _createTooltipUserInteraction = CreateTooltipUserInteraction.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The root field is non-null in this class, so an absent createTooltipUserInteraction
            // aborts parsing of the whole data.
            return com.galrotra.supergraph.CreateTooltipUserInteractionMutation.Data(
                createTooltipUserInteraction = _createTooltipUserInteraction ?: missingField(reader, "createTooltipUserInteraction")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CreateTooltipUserInteractionMutation.Data) {
            writer.name("createTooltipUserInteraction")
            CreateTooltipUserInteraction.obj().toJson(writer, customScalarAdapters, value.createTooltipUserInteraction)
        }
    }
}

