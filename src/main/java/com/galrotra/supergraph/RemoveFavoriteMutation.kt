/*
 * Builds the GraphQL mutation that removes a favorite, identified by the single entityId the
 * instance carries. When a request is built, document() or id() supplies the operation and
 * serializeVariables hands the instance to the variables adapter, which writes entityId. The
 * response JSON is then read through adapter() into nested Data, Unfavorite, Entity and OnThing
 * objects. rootField() anchors the selection tree at the Mutation root type for Apollo's
 * normalized cache.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RemoveFavoriteMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.RemoveFavoriteMutation_VariablesAdapter
import com.galrotra.supergraph.selections.RemoveFavoriteMutationSelections
import org.intellij.lang.annotations.Language

/**
 * As a data class, two instances with the same entityId are equal and hash alike, so they describe
 * the same request.
 */
data class RemoveFavoriteMutation(
  val entityId: String,
) : Mutation<RemoveFavoriteMutation.Data> {
  /**
   * Constant for this operation text, identical for every entityId because variables travel
   * separately from the document.
   */
  override fun id(): String = "3a97fe399e47f17e2036b42adab36e8f69865092a9259eb3d52a6edfbfc36fd0"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "removeFavorite"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    RemoveFavoriteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the field-by-field Data adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = RemoveFavoriteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Mutation.type
    )
      .selections(RemoveFavoriteMutationSelections.__root)
      .build()
  }

  /**
   * Null when the server returns null for unfavorite, for example when the field fails.
   */
  data class Data(
    val unfavorite: Unfavorite?,
  ) : Mutation.Data

  data class Unfavorite(
    val __typename: String,
    val entity: Entity,
    val id: String,
  )

  /**
   * onThing is filled only when the entity's runtime type matches Thing, following the inline
   * fragment in the document; otherwise it stays null.
   */
  data class Entity(
    val __typename: String,
    val id: String,
    val onThing: OnThing?,
  )

  data class OnThing(
    val name: String?,
  )

  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * ```
     * mutation removeFavorite($entityId: ID!) {
     *   unfavorite(entityID: $entityId) {
     *     __typename
     *     entity {
     *       __typename
     *       id
     *       ... on Thing {
     *         name
     *       }
     *     }
     *     id
     *   }
     * }
     * ```
     */
    @get:Language("GraphQL")
    val OPERATION_DOCUMENT: String
      get() = "mutation removeFavorite(\$entityId: ID!) { unfavorite(entityID: \$entityId) { __typename entity { __typename id ... on Thing { name } } id } }"
  }
}
