/*
 * Describes one GraphQL mutation for the Apollo client, with the constructor values serving as the
 * $result, $deviceId and $setupSelection variables. The companion holds the operation text, and
 * the overrides give Apollo the variable writer, the response adapter and the root selection it
 * needs to execute the call. serializeVariables writes the variables as JSON. The adapter then
 * reads the reply into Data, whose createOnboardingResult carries the returned deviceID and the
 * onboardingComplete flag.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.CreateOnboardingResultMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.CreateOnboardingResultMutation_VariablesAdapter
import com.galrotra.supergraph.selections.CreateOnboardingResultMutationSelections
import com.galrotra.supergraph.type.SetupSelectionInput

data class CreateOnboardingResultMutation(
    val result: Boolean,
    val deviceId: String,
    val setupSelection: Optional<SetupSelectionInput?>,
) : Mutation<CreateOnboardingResultMutation.Data> {
    companion object {
        /**
         * The ${'$'} form emits a literal dollar sign so Kotlin does not read $result as a string
         * template. The variable $deviceId is passed to the argument spelled deviceID.
         */
        val OPERATION_DOCUMENT: String
                get() = "mutation CreateOnboardingResult(${'$'}result: Boolean!, ${'$'}deviceId: String!, ${'$'}setupSelection: SetupSelectionInput) { createOnboardingResult(result: ${'$'}result, deviceID: ${'$'}deviceId, setupSelection: ${'$'}setupSelection) { __typename deviceID onboardingComplete } }"
    }

    override fun id(): String = "1c33dd5a39b2676b053f808fee8d6a152675a48e6c36a5e46e39e6f5b6a17424"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "CreateOnboardingResult"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        CreateOnboardingResultMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = CreateOnboardingResultMutation_ResponseAdapter.Data.obj()

    /**
     * The schema type is written with its full package name because the bare name Mutation in this
     * file means Apollo's Mutation interface.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Mutation.type
        ).selections(CreateOnboardingResultMutationSelections.__root)
        .build()

    data class Data(
            val createOnboardingResult: CreateOnboardingResult,
    ) : Mutation.Data

    data class CreateOnboardingResult(
            val __typename: String,
            val deviceID: String,
            val onboardingComplete: Boolean,
    )
}
