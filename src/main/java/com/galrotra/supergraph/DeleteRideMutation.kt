/*
 * Packages the deleteRide mutation for the Apollo client: the one-line document with its $rideId
 * variable, the persisted-query id, the operation name, the adapter that writes rideId and the
 * adapter that reads the Boolean answer into Data. Each instance is an immutable value whose only
 * field is rideId, so two instances with the same rideId compare equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.DeleteRideMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteRideMutation_VariablesAdapter
import com.galrotra.supergraph.selections.DeleteRideMutationSelections

/**
 * Deletes the ride rideId from the user's garage; the answer tells whether it was deleted.
 */
data class DeleteRideMutation(
    val rideId: String,
) : Mutation<DeleteRideMutation.Data> {
    companion object {
        /**
         * The operation name in the document header is the same string that name() returns.
         */
        val OPERATION_DOCUMENT: String
                get() = "mutation deleteRide(${'$'}rideId: ID!) { deleteRide(rideId: ${'$'}rideId) }"
    }

    /**
     * sha256 of OPERATION_DOCUMENT (the persisted-query id); change the two together.
     */
    override fun id(): String = "7c734b488d7ef956f76a676f3ea73aab9c2992f73a24ea5cf7e193c32a3f827b"
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = "deleteRide"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this instance so the adapter can read rideId, and forwards withDefaultValues
        // unchanged.
        DeleteRideMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
                withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = DeleteRideMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Mutation.type
        ).selections(DeleteRideMutationSelections.__root)
        .build()

    /**
     * deleteRide is a non-null Boolean, so the reply carries true or false rather than an absent
     * value.
     */
    data class Data(
            val deleteRide: Boolean,
    ) : Mutation.Data
}
