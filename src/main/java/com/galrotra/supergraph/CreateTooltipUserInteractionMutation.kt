/*
 * Wraps the CreateTooltipUserInteraction mutation for Apollo, sending a single
 * NewTooltipUserInteraction input object as the $input variable. The companion supplies the
 * operation text. serializeVariables hands this instance to the variables adapter, which writes
 * input as JSON. The response adapter decodes the reply into Data, whose nested
 * CreateTooltipUserInteraction holds the returned name and interactionResult. rootField builds the
 * selection tree under "data" from the generated selections object.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.CreateTooltipUserInteractionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.CreateTooltipUserInteractionMutation_VariablesAdapter
import com.galrotra.supergraph.selections.CreateTooltipUserInteractionMutationSelections
import com.galrotra.supergraph.type.InteractionResult
import com.galrotra.supergraph.type.NewTooltipUserInteraction

data class CreateTooltipUserInteractionMutation(
    val input: NewTooltipUserInteraction,
) : Mutation<CreateTooltipUserInteractionMutation.Data> {
    companion object {
        val OPERATION_DOCUMENT: String
                get() = "mutation CreateTooltipUserInteraction(${'$'}input: NewTooltipUserInteraction!) { createTooltipUserInteraction(input: ${'$'}input) { __typename name interactionResult } }"
    }

    /**
     * This fixed identifier does not depend on the constructor argument, so every instance returns
     * the same value alongside the same document.
     */
    override fun id(): String = "b43b782275913dd2b72d5e4564442c7c3156ab4f937fb9f202ea9fcb041e3b49"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "CreateTooltipUserInteraction"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        CreateTooltipUserInteractionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    override fun adapter(): Adapter<Data> =
            CreateTooltipUserInteractionMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Mutation.type
        ).selections(CreateTooltipUserInteractionMutationSelections.__root)
        .build()

    data class Data(
            val createTooltipUserInteraction: CreateTooltipUserInteraction,
    ) : Mutation.Data

    data class CreateTooltipUserInteraction(
            val __typename: String,
            val name: String,
            val interactionResult: InteractionResult,
    )
}
