/*
 * Describes the deleteLandAreaSection mutation to the Apollo client: the document text, its
 * persisted-query id and name, the adapter that writes the ID variable and the adapter that parses
 * the reply into Data. The client sends id() or document() with name(), calls serializeVariables
 * for the variables and parses the reply through adapter(). rootField() gives the same selection
 * as a compiled tree rooted at the Mutation type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.DeleteLandAreaSectionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteLandAreaSectionMutation_VariablesAdapter
import com.galrotra.supergraph.selections.DeleteLandAreaSectionMutationSelections

/**
 * Deletes one section (ID) of a land area; the answer is the deleted section's id.
 */
data class DeleteLandAreaSectionMutation(
    val ID: String,
) : Mutation<DeleteLandAreaSectionMutation.Data> {
    companion object {
        /**
         * A getter, so the string is rebuilt on each read; each ${'$'} inserts a literal dollar
         * sign, so the sent text reads $ID for the variable.
         */
        val OPERATION_DOCUMENT: String
                get() = "mutation deleteLandAreaSection(${'$'}ID: ID!) { deleteLandAreaSection(landAreaSectionID: ${'$'}ID) }"
    }

    /**
     * sha256 of OPERATION_DOCUMENT (the persisted-query id); change the two together.
     */
    override fun id(): String = "7d71414a0dd70c434c906db099ed8fca26662433f92769f5d1bf02d00e4b9a63"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "deleteLandAreaSection"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Writing is left to the separate variables adapter; this class passes itself so the
        // adapter can read the ID property.
        DeleteLandAreaSectionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    /**
     * obj() wraps the Data adapter so that it reads and writes a whole JSON object.
     */
    override fun adapter(): Adapter<Data> = DeleteLandAreaSectionMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Mutation.type
        ).selections(DeleteLandAreaSectionMutationSelections.__root)
        .build()

    /**
     * The property name matches the field the document selects, and its type is a non-null String.
     */
    data class Data(
            val deleteLandAreaSection: String,
    ) : Mutation.Data
}
