/*
 * Describes a GraphQL mutation that sends one LandAreaUpdateInput variable and reads back the
 * updated land area's typename, id, geometry and update time. The Apollo runtime writes the
 * variable through serializeVariables, sends the operation text or its fixed id, and parses the
 * reply with adapter() into Data wrapping UpdateLandArea. rootField links that reply to the
 * selection set on the Mutation type. Equality and hashing depend only on the input.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Geometry
import com.galrotra.supergraph.adapter.UpdateLandAreaMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.UpdateLandAreaMutation_VariablesAdapter
import com.galrotra.supergraph.selections.UpdateLandAreaMutationSelections
import com.galrotra.supergraph.type.LandAreaUpdateInput
import java.io.IOException
import java.time.ZonedDateTime

class UpdateLandAreaMutation(LandAreaUpdateInput: LandAreaUpdateInput) : Mutation<UpdateLandAreaMutation.Data> {
  data class Data(
    val updateLandArea: UpdateLandArea,
  ) : Mutation.Data

  /**
   * The nullable types mean geometry and updatedAt may be missing from a parsed reply, while
   * __typename and id are always present.
   */
  data class UpdateLandArea(
    val __typename: String,
    val id: String,
    val geometry: Geometry?,
    val updatedAt: ZonedDateTime?,
  )

  val LandAreaUpdateInput: LandAreaUpdateInput

  init {
    this.LandAreaUpdateInput = LandAreaUpdateInput
  }

  /**
   * Returns one fixed string whatever the input, so every instance reports the same id.
   */
  override fun id(): String = "9760430cbc22fed277761543571274cd04b9d95393f301a823ec7c54e70a18d9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "updateLandArea"

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = UpdateLandAreaMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * obj() wraps the generated response adapter so it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> = UpdateLandAreaMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as Mutation, with its children taken from
   * UpdateLandAreaMutationSelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Mutation.type
    )
    .selections(UpdateLandAreaMutationSelections.__root)
    .build()

  /**
   * Compares only LandAreaUpdateInput, the same value hashCode uses, so equal mutations hash
   * alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateLandAreaMutation) return false
    return LandAreaUpdateInput == other.LandAreaUpdateInput
  }

  override fun hashCode(): Int = LandAreaUpdateInput.hashCode()

  override fun toString(): String = "UpdateLandAreaMutation(LandAreaUpdateInput=$LandAreaUpdateInput)"

  companion object {
    /**
     * The variable is declared non-null with "!" in this text, so serializeVariables must always
     * write it.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateLandArea(\$LandAreaUpdateInput: LandAreaUpdateInput!) { updateLandArea(input: \$LandAreaUpdateInput) { __typename id geometry updatedAt } }"
  }
}
