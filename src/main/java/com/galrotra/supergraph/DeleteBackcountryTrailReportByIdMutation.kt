/*
 * Wraps the deleteBackcountryTrailReportById mutation for Apollo. It takes one report id, which it
 * sends as the ID! variable $id, and it expects the deleted report's id back in the reply.
 * Variable writing goes through the variables adapter, and reply parsing goes through the response
 * adapter into Data. rootField exposes the selection tree under "data" so Apollo knows which
 * fields the reply carries.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.DeleteBackcountryTrailReportByIdMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteBackcountryTrailReportByIdMutation_VariablesAdapter
import com.galrotra.supergraph.selections.DeleteBackcountryTrailReportByIdMutationSelections

data class DeleteBackcountryTrailReportByIdMutation(
    val id: String,
) : Mutation<DeleteBackcountryTrailReportByIdMutation.Data> {
    companion object {
        val OPERATION_DOCUMENT: String
                get() = "mutation deleteBackcountryTrailReportById(${'$'}id: ID!) { deleteBackcountryTrailReportByID(id: ${'$'}id) { __typename id } }"
    }

    override fun id(): String = "cc29bc271d230a6c52e8cef468ec25006111de7d6dc6771cb490d58763ce3858"
    override fun document(): String = OPERATION_DOCUMENT
    /**
     * The name keeps the lower-case spelling of the operation in the document, not the class name.
     * The field it calls ends in ByID.
     */
    override fun name(): String = "deleteBackcountryTrailReportById"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        DeleteBackcountryTrailReportByIdMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    override fun adapter(): Adapter<Data> =
            DeleteBackcountryTrailReportByIdMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Mutation.type
        ).selections(DeleteBackcountryTrailReportByIdMutationSelections.__root)
        .build()

    data class Data(
            val deleteBackcountryTrailReportByID: DeleteBackcountryTrailReportByID,
    ) : Mutation.Data

    /**
     * The reply has only __typename and the id, so the caller can confirm which report was
     * removed.
     */
    data class DeleteBackcountryTrailReportByID(
            val __typename: String,
            val id: String,
    )
}
