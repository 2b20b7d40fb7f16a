/*
 * Defines a GraphQL query that fetches a user-actions connection, optionally filtered, and models
 * the response as nested data classes from Data down to each action's linked object. An instance
 * holds only the filter: serializeVariables passes it to the variables adapter, adapter() supplies
 * the parser that builds Data, and rootField() ties the root selections to the schema's Query
 * type. Equality and hashing use only the filter.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.UserActionViewedObjectsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.UserActionViewedObjectsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.UserActionViewedObjectsQuerySelections
import com.galrotra.supergraph.type.ActionType
import com.galrotra.supergraph.type.UserActionFilter
import java.time.ZonedDateTime

class UserActionViewedObjectsQuery(
  val filter: Optional<UserActionFilter?>,
) : Query<UserActionViewedObjectsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Writing the filter variable is delegated to the generated adapter, and withDefaultValues is
    // passed through unchanged.
    UserActionViewedObjectsQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UserActionViewedObjectsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(UserActionViewedObjectsQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserActionViewedObjectsQuery) return false

    // Comparing only the filter matches hashCode below, so instances with equal filters behave as
    // the same key in maps and sets.
    return filter == other.filter
  }

  override fun hashCode(): Int = filter.hashCode()

  override fun toString(): String = "UserActionViewedObjectsQuery(filter=$filter)"

  companion object {
    private const val OPERATION_ID: String =
        "5ff3b30ac3bc2e271e880cdef9307a881bcba3dd984e5d5bb1b5d3e84831520a"

    /**
     * ${'$'} puts a literal dollar sign in the text, since a bare $ would start a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String = "query userActionViewedObjectsQuery(${'$'}filter: UserActionFilter) { userActionsConnection(filter: ${'$'}filter) { __typename edges { __typename node { __typename id createdAt updatedAt actionType object { __typename id } } } } }"

    private const val OPERATION_NAME: String = "userActionViewedObjectsQuery"
  }

  data class UserActionsConnection(
    val __typename: String,
    val edges: List<Edge>,
  )

  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val id: String,
    val createdAt: ZonedDateTime?,
    val updatedAt: ZonedDateTime?,
    val actionType: ActionType,
    val `object`: Object?,
  )

  data class Object(
    val __typename: String,
    val id: String,
  )

  data class Data(
    val userActionsConnection: UserActionsConnection,
  ) : Query.Data
}
