/*
 * Wraps the deleteLandArea mutation for Apollo, sending one ID! value as the variable $LandAreaId.
 * Because the mutation field returns a scalar, the document has no selection set, and Data holds a
 * plain String instead of a nested object. The overrides connect the variables adapter, the
 * response adapter and the root selection in the same way as the other operation classes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.DeleteLandAreaMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteLandAreaMutation_VariablesAdapter
import com.galrotra.supergraph.selections.DeleteLandAreaMutationSelections

data class DeleteLandAreaMutation(
    val LandAreaId: String,
) : Mutation<DeleteLandAreaMutation.Data> {
    companion object {
        val OPERATION_DOCUMENT: String
                get() = "mutation deleteLandArea(${'$'}LandAreaId: ID!) { deleteLandArea(landAreaID: ${'$'}LandAreaId) }"
    }

    override fun id(): String = "c2825212a6138b4b83c2ece5ed958df7f7138f48c94c1ebffc635f6b894be551"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "deleteLandArea"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        DeleteLandAreaMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = DeleteLandAreaMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Mutation.type
        ).selections(DeleteLandAreaMutationSelections.__root)
        .build()

    /**
     * No nested response class exists here, because deleteLandArea is a scalar String field with
     * no sub-fields to select.
     */
    data class Data(
            val deleteLandArea: String,
    ) : Mutation.Data
}
