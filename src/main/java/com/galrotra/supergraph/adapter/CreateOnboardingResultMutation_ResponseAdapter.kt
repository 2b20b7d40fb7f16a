/*
 * Converts the JSON data of the create onboarding result mutation to its generated classes and
 * back. Data reads the one top-level field and passes it, wrapped by obj() to handle the object's
 * braces, to CreateOnboardingResult, which matches field names against RESPONSE_NAMES in any
 * arrival order. All three inner fields are required, so parsing only succeeds once every one has
 * been seen. toJson writes them back in a fixed order, including __typename.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.CreateOnboardingResultMutation

object CreateOnboardingResultMutation_ResponseAdapter {
    object CreateOnboardingResult : Adapter<com.galrotra.supergraph.CreateOnboardingResultMutation.CreateOnboardingResult> {
        /**
         * Positions must line up with the when branches below: 0 is __typename, 1 is deviceID, 2
         * is onboardingComplete.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "deviceID", "onboardingComplete")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CreateOnboardingResultMutation.CreateOnboardingResult {
            var __typename: String? = null
            var _deviceID: String? = null
            // A nullable Boolean is used so that a real false can be told apart from a field that
            // never arrived.
            var _onboardingComplete: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _deviceID = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _onboardingComplete = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, {"__typename":"T","deviceID":"d1","onboardingComplete":false} builds an
            // object holding false, while dropping onboardingComplete makes missingField throw
            // rather than supply a default.
            return com.galrotra.supergraph.CreateOnboardingResultMutation.CreateOnboardingResult(
                __typename = __typename ?: missingField(reader, "__typename"),
                deviceID = _deviceID ?: missingField(reader, "deviceID"),
                onboardingComplete = _onboardingComplete ?: missingField(reader, "onboardingComplete")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CreateOnboardingResultMutation.CreateOnboardingResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("deviceID")
            StringAdapter.toJson(writer, customScalarAdapters, value.deviceID)
            writer.name("onboardingComplete")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.onboardingComplete)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.CreateOnboardingResultMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("createOnboardingResult")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CreateOnboardingResultMutation.Data {
            var _createOnboardingResult: com.galrotra.supergraph.CreateOnboardingResultMutation.CreateOnboardingResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _createOnboardingResult = CreateOnboardingResult.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response whose data lacks createOnboardingResult fails here; this field never
            // yields a null result.
            return com.galrotra.supergraph.CreateOnboardingResultMutation.Data(
                createOnboardingResult = _createOnboardingResult ?: missingField(reader, "createOnboardingResult")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CreateOnboardingResultMutation.Data) {
            // Only name/value pairs are written, so the enclosing object must already be open in
            // the writer, while obj() opens the nested one.
            writer.name("createOnboardingResult")
            CreateOnboardingResult.obj().toJson(writer, customScalarAdapters, value.createOnboardingResult)
        }
    }
}

