/*
 * Describes one GraphQL query for the Apollo client. It asks for at most one route whose
 * identifiers intersect the given list, along with one page of that route's comments. The query
 * object holds the variables, and serializeVariables passes them to the variables adapter.
 * adapter() supplies the response adapter that builds the nested Data → RoutesConnection → Edge →
 * Node models. rootField() attaches the generated selections to the root "data" field. The query
 * text, the adapters, the selections and these model classes all describe the same fields, so they
 * have to change together.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteWithCommentsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteWithCommentsQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.CommentConnection
import com.galrotra.supergraph.selections.RouteWithCommentsQuerySelections

/**
 * Both first and after default to Optional.Absent, which is a different value from
 * Optional.Present(null). Both are fed into commentsConnection paging in the query text, and after
 * takes a cursor such as pageInfo.endCursor from a previous page.
 */
class RouteWithCommentsQuery(
  val identifiers: List<String>,
  val first: Optional<Int?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
) : Query<RouteWithCommentsQuery.Data> {
  /**
   * Returns a fixed identifier for this operation text. It is not computed at runtime, so it only
   * stays in step with OPERATION_DOCUMENT as that text is written here.
   */
  override fun id(): String = "07a1d7bd75c84ee629456d25b59319d868dfdad01895cdc967d7dee4d3257fef"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "routeWithComments"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    RouteWithCommentsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RouteWithCommentsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(RouteWithCommentsQuerySelections.__root).build()

  /**
   * Compares all three variables. Two queries for the same route that ask for different pages
   * (different after) are therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteWithCommentsQuery) return false
    if (identifiers != other.identifiers) return false
    if (first != other.first) return false
    if (after != other.after) return false
    return true
  }

  /**
   * Folds the fields in order with factor 31, consistent with equals. For example, field hashes 1,
   * 2 and 3 give (1*31+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = identifiers.hashCode()
    result = 31 * result + first.hashCode()
    result = 31 * result + after.hashCode()
    return result
  }

  override fun toString(): String = "RouteWithCommentsQuery(identifiers=$identifiers, first=$first, after=$after)"

  /**
   * routesConnection is nullable because the root field is nullable in the query result.
   */
  class Data(
    val routesConnection: RoutesConnection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (routesConnection != other.routesConnection) return false
      return true
    }

    /**
     * A null routesConnection hashes to 0, the same convention the nested models use for nullable
     * fields.
     */
    override fun hashCode(): Int = routesConnection?.hashCode() ?: 0

    override fun toString(): String = "Data(routesConnection=$routesConnection)"
  }

  /**
   * The query passes limit: 1, so edges is expected to hold at most one route. The list itself is
   * never null.
   */
  class RoutesConnection(
    val __typename: String,
    val edges: List<Edge>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RoutesConnection) return false
      if (__typename != other.__typename) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + edges.hashCode()
      return result
    }

    override fun toString(): String = "RoutesConnection(__typename=$__typename, edges=$edges)"
  }

  class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (__typename != other.__typename) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null node contributes 0 to the hash.
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * onBikeRoute and onHikeRoute carry the fields of the matching "... on BikeRoute" and "... on
   * HikeRoute" branches. The branch that does not match __typename is null.
   */
  class Node(
    val __typename: String,
    val id: String,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (onBikeRoute != other.onBikeRoute) return false
      if (onHikeRoute != other.onHikeRoute) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (onBikeRoute?.hashCode() ?: 0)
      result = 31 * result + (onHikeRoute?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, id=$id, onBikeRoute=$onBikeRoute, onHikeRoute=$onHikeRoute)"
  }

  /**
   * Holds id again, as selected inside the BikeRoute branch. commentsConnection is null when the
   * server returns no connection.
   */
  class OnBikeRoute(
    val id: String,
    val commentsConnection: CommentsConnection?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnBikeRoute) return false
      if (id != other.id) return false
      if (commentsConnection != other.commentsConnection) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (commentsConnection?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnBikeRoute(id=$id, commentsConnection=$commentsConnection)"
  }

  /**
   * Wraps the shared CommentConnection fragment (comment edges plus pageInfo) for the BikeRoute
   * branch.
   */
  class CommentsConnection(
    val __typename: String,
    val commentConnection: CommentConnection,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CommentsConnection) return false
      if (__typename != other.__typename) return false
      if (commentConnection != other.commentConnection) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + commentConnection.hashCode()
      return result
    }

    override fun toString(): String = "CommentsConnection(__typename=$__typename, commentConnection=$commentConnection)"
  }

  class OnHikeRoute(
    val id: String,
    val commentsConnection: CommentsConnection1?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnHikeRoute) return false
      if (id != other.id) return false
      if (commentsConnection != other.commentsConnection) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (commentsConnection?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnHikeRoute(id=$id, commentsConnection=$commentsConnection)"
  }

  /**
   * Has the same shape as CommentsConnection but serves the HikeRoute branch. Because each equals
   * checks its own class, a CommentsConnection and a CommentsConnection1 are never equal, even
   * when their content matches.
   */
  class CommentsConnection1(
    val __typename: String,
    val commentConnection: CommentConnection,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CommentsConnection1) return false
      if (__typename != other.__typename) return false
      if (commentConnection != other.commentConnection) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + commentConnection.hashCode()
      return result
    }

    override fun toString(): String = "CommentsConnection1(__typename=$__typename, commentConnection=$commentConnection)"
  }

  companion object {
    /**
     * The getter rebuilds the string on each access. ${'$'} produces a literal dollar sign so that
     * Kotlin does not treat $identifiers, $first and $after as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query routeWithComments(${'$'}identifiers: [String!]!, ${'$'}first: Int, ${'$'}after: String) { routesConnection(filter: { identifiers: { intersects: ${'$'}identifiers }  } , limit: 1) { __typename edges { __typename node { __typename id ... on BikeRoute { id commentsConnection(first: ${'$'}first, after: ${'$'}after) { __typename ...CommentConnection } } ... on HikeRoute { id commentsConnection(first: ${'$'}first, after: ${'$'}after) { __typename ...CommentConnection } } } } } }  fragment CommentConnection on CommentConnection { __typename edges { __typename node { __typename id author { __typename name ... on AdventureProjectProfile { id avatar } } comment createdAt } } pageInfo { __typename endCursor hasNextPage } }"
  }
}
