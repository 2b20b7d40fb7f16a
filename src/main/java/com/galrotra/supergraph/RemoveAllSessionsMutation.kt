/*
 * Defines a GraphQL mutation without parameters that asks the server to remove all
 * location-tracker sessions and reports a success flag. The Apollo runtime takes its document,
 * name and id, sends no variables, and decodes the reply through the generated response adapter
 * into Data and LocationTrackerRemoveAllSessions.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RemoveAllSessionsMutation_ResponseAdapter
import com.galrotra.supergraph.selections.RemoveAllSessionsMutationSelections

class RemoveAllSessionsMutation() : Mutation<RemoveAllSessionsMutation.Data> {
  override fun id(): String = "546d36908048e865af5ade0d660057794ad0f9b0af2a630a95da541f02a0fbb5"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RemoveAllSessions"

  override fun adapter(): Adapter<Data> = RemoveAllSessionsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galrotra.supergraph.type.Mutation.type)
      .selections(RemoveAllSessionsMutationSelections.__root)
      .build()

  /**
   * The body is empty because the operation declares no variables, so nothing is written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
  }

  /**
   * The class has no properties, so any two instances are interchangeable. Equality therefore
   * compares class alone, and hashCode below stays consistent with it.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val locationTrackerRemoveAllSessions: LocationTrackerRemoveAllSessions,
  ) : Mutation.Data

  /**
   * success is nullable, so a null result is a separate outcome from false and must be handled on
   * its own.
   */
  data class LocationTrackerRemoveAllSessions(
    val __typename: String,
    val success: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "mutation RemoveAllSessions { locationTrackerRemoveAllSessions { __typename success } }"
  }
}
