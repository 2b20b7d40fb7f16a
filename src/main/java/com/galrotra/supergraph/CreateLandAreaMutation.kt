/*
 * Describes a GraphQL mutation that creates a land area from a LandAreaInput and returns its
 * __typename, id, geometry and permissions. The companion constants supply the document, id and
 * name. The variables adapter writes landAreaInput, and the response adapter builds Data.
 * rootField links the Mutation root type to CreateLandAreaMutationSelections.__root so the
 * response can be matched to its selection tree.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.mapbox.geojson.Geometry
import com.galrotra.supergraph.adapter.CreateLandAreaMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.CreateLandAreaMutation_VariablesAdapter
import com.galrotra.supergraph.selections.CreateLandAreaMutationSelections
import com.galrotra.supergraph.type.LandAreaInput

data class CreateLandAreaMutation(
  val landAreaInput: LandAreaInput,
) : Mutation<CreateLandAreaMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CreateLandAreaMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateLandAreaMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  )
      .selections(selections = CreateLandAreaMutationSelections.__root)
      .build()

  data class Data(
    val createLandArea: CreateLandArea,
  ) : Mutation.Data

  /**
   * geometry is typed as a Mapbox GeoJSON Geometry and, like permissions, is nullable, so a
   * response may leave either one null.
   */
  data class CreateLandArea(
    val __typename: String,
    val id: String,
    val geometry: Geometry?,
    val permissions: List<String>?,
  )

  companion object {
    const val OPERATION_ID: String =
        "a25735a7ecef45ee8ee0de9ab56d1bb9a63c47c3dd0f2c1211d6131b824b262c"

    /**
     * The selection set here lists the same four fields that CreateLandArea holds.
     */
    val OPERATION_DOCUMENT: String =
        "mutation createLandArea(${'$'}landAreaInput: LandAreaInput!) { createLandArea(input: ${'$'}landAreaInput) { __typename id geometry permissions } }"

    const val OPERATION_NAME: String = "createLandArea"
  }
}
