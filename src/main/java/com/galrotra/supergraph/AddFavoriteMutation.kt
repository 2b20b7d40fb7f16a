package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.AddFavoriteMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.AddFavoriteMutation_VariablesAdapter
import com.galrotra.supergraph.selections.AddFavoriteMutationSelections
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * Sends addFavorite for one entity; the response echoes the favorite and the entity it points at.
 */
data class AddFavoriteMutation(
  val entityId: String,
  val entityType: FavoritableTypes,
) : Mutation<AddFavoriteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes $entityId and $entityType. The document passes $entityId to an argument spelled
   * entityID, so renaming one does not rename the other.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = AddFavoriteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = AddFavoriteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data", type = com.galrotra.supergraph.type.Mutation.type)
      .selections(selections = AddFavoriteMutationSelections.__root)
      .build()

  data class Data(
    val favorite: Favorite,
  ) : Mutation.Data

  data class Favorite(
    val __typename: String,
    val entity: Entity,
    val id: String,
  )

  data class Entity(
    val __typename: String,
    val id: String,
    val onThing: OnThing?,
  )

  /**
   * Set only when the returned entity's __typename is Thing, per the inline fragment; for other
   * types onThing is null.
   */
  data class OnThing(
    val name: String?,
  )

  companion object {
    /**
     * Returned by id() to identify OPERATION_DOCUMENT; change the two together.
     */
    const val OPERATION_ID: String = "2bc32afbbc9bfeef4d2544d879afc2c17cead81e328e8b5519cc7a0628e76664"

    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * mutation addFavorite($entityId: ID!, $entityType: FavoritableTypes!) {
     *   favorite(entityID: $entityId, entityType: $entityType) {
     *     __typename
     *     entity {
     *       __typename
     *       id
     *       ...on Thing {
     *         name
     *       }
     *     }
     *     id
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation addFavorite(\$entityId: ID!, \$entityType: FavoritableTypes!) { favorite(entityID: \$entityId, entityType: \$entityType) { __typename entity { __typename id ... on Thing { name } } id } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT, since GraphQL picks the operation
     * to run by this name.
     */
    const val OPERATION_NAME: String = "addFavorite"
  }
}
