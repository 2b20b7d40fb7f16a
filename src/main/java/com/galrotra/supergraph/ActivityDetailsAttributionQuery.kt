/*
 * Describes one GraphQL query that fetches attribution details for a route: which publisher it
 * belongs to and who submitted its place data. The query class supplies the operation text, its
 * identifier and the serializer for the single `filter` variable. It also supplies a response
 * adapter that parses the server's JSON into the nested `Data` → `RoutesConnection` → `Edge` →
 * `Node` tree. Every response class compares, hashes and prints by value over all of its
 * properties, so two parsed responses with the same content are equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ActivityDetailsAttributionQuery_ResponseAdapter_Data
import com.galrotra.supergraph.adapter.ActivityDetailsAttributionQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPublisherModel
import com.galrotra.supergraph.selections.ActivityDetailsAttributionQuerySelections
import com.galrotra.supergraph.type.RouteFilter

/**
 * `filter` is an Apollo `Optional`, so the variable can be left out (Absent) or sent as an
 * explicit null (Present(null)); these two states serialize differently.
 */
class ActivityDetailsAttributionQuery(
  val filter: Optional<RouteFilter?>,
) : Query<ActivityDetailsAttributionQuery.Data> {
  /**
   * Fixed identifier for this operation that Apollo can send in place of the full document, so it
   * must stay paired with `OPERATION_DOCUMENT`.
   */
  override fun id(): String = "1d085f99cfaeb77b134327a556ae9f5724e1c463b87e041e9ba1d39f261f251e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ActivityDetailsAttribution"

  /**
   * The variables adapter writes `filter` into the request JSON; `withDefaultValues` controls
   * whether schema defaults are written for variables that have them.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ActivityDetailsAttributionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * `obj()` wraps the data adapter so it reads a JSON object; the returned adapter turns the
   * `data` payload into a `Data` instance.
   */
  override fun adapter(): Adapter<Data> = ActivityDetailsAttributionQuery_ResponseAdapter_Data.obj()

  /**
   * Describes the response shape against the schema's root `Query` type, using the precomputed
   * selection tree rather than parsing `OPERATION_DOCUMENT` at runtime.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      )
      .selections(ActivityDetailsAttributionQuerySelections.__root)
      .build()

  /**
   * Two query instances are equal exactly when their `filter` values are equal, including the same
   * Absent/Present state.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ActivityDetailsAttributionQuery && filter == other.filter
  }

  override fun hashCode(): Int = filter.hashCode()

  override fun toString(): String = "ActivityDetailsAttributionQuery(filter=$filter)"

  /**
   * `routesConnection` is nullable, so a null connection from the server parses to a `Data` with a
   * null field rather than failing.
   */
  class Data(
    val routesConnection: RoutesConnection?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Data && routesConnection == other.routesConnection
    }

    override fun hashCode(): Int = routesConnection.hashCode()

    override fun toString(): String = "Data(routesConnection=$routesConnection)"
  }

  /**
   * The document requests `limit: 1`, so `edges` normally holds at most one entry; each entry may
   * itself be null.
   */
  class RoutesConnection(
    val __typename: String,
    val edges: List<Edge?>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is RoutesConnection &&
          __typename == other.__typename &&
          edges == other.edges
    }

    /**
     * Standard 31-multiplier combination: if `__typename` hashed to 1 and `edges` to 2, the result
     * is 31·1+2 = 33.
     */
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
      return other is Edge &&
          __typename == other.__typename &&
          node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null `node` contributes 0, so two edges that differ only in a null node versus no node
      // cannot occur; null is one hash value.
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * `onBikeRoute` and `onHikeRoute` come from the `... on BikeRoute` and `... on HikeRoute` inline
   * fragments. At most one is non-null, matching the concrete type named in `__typename`, and both
   * are null for any other route type.
   */
  class Node(
    val __typename: String,
    val id: String,
    val publisher: Publisher?,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Node &&
          __typename == other.__typename &&
          id == other.id &&
          publisher == other.publisher &&
          onBikeRoute == other.onBikeRoute &&
          onHikeRoute == other.onHikeRoute
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (publisher?.hashCode() ?: 0)
      result = 31 * result + (onBikeRoute?.hashCode() ?: 0)
      result = 31 * result + (onHikeRoute?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, id=$id, publisher=$publisher, onBikeRoute=$onBikeRoute, onHikeRoute=$onHikeRoute)"
  }

  /**
   * `backcountryPublisherModel` holds the fields of the named fragment on `GuidePublisher` and is
   * non-null, so a publisher is only modelled when that fragment's fields are present.
   */
  class Publisher(
    val __typename: String,
    val backcountryPublisherModel: BackcountryPublisherModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Publisher &&
          __typename == other.__typename &&
          backcountryPublisherModel == other.backcountryPublisherModel
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + backcountryPublisherModel.hashCode()
      return result
    }

    override fun toString(): String = "Publisher(__typename=$__typename, backcountryPublisherModel=$backcountryPublisherModel)"
  }

  /**
   * `id` here is selected again inside the inline fragment, so it carries the same value as
   * `Node.id`.
   */
  class OnBikeRoute(
    val id: String,
    val richPlace: RichPlace?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is OnBikeRoute &&
          id == other.id &&
          richPlace == other.richPlace
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (richPlace?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnBikeRoute(id=$id, richPlace=$richPlace)"
  }

  class RichPlace(
    val __typename: String,
    val attributes: Attributes,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is RichPlace &&
          __typename == other.__typename &&
          attributes == other.attributes
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + attributes.hashCode()
      return result
    }

    override fun toString(): String = "RichPlace(__typename=$__typename, attributes=$attributes)"
  }

  /**
   * `submittedBy` is nullable; a route place without a submitter parses with null here.
   */
  class Attributes(
    val __typename: String,
    val submittedBy: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Attributes &&
          __typename == other.__typename &&
          submittedBy == other.submittedBy
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (submittedBy?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Attributes(__typename=$__typename, submittedBy=$submittedBy)"
  }

  /**
   * The hike branch uses its own `RichPlace1`/`Attributes1` classes even though their fields match
   * the bike branch. Because `equals` checks the exact class, a hike place never equals a bike
   * place with identical values.
   */
  class OnHikeRoute(
    val id: String,
    val richPlace: RichPlace1?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is OnHikeRoute &&
          id == other.id &&
          richPlace == other.richPlace
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (richPlace?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnHikeRoute(id=$id, richPlace=$richPlace)"
  }

  class RichPlace1(
    val __typename: String,
    val attributes: Attributes1,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is RichPlace1 &&
          __typename == other.__typename &&
          attributes == other.attributes
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + attributes.hashCode()
      return result
    }

    override fun toString(): String = "RichPlace1(__typename=$__typename, attributes=$attributes)"
  }

  /**
   * Same shape as `Attributes`, but it is a separate type reached only through `OnHikeRoute`.
   */
  class Attributes1(
    val __typename: String,
    val submittedBy: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Attributes1 &&
          __typename == other.__typename &&
          submittedBy == other.submittedBy
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (submittedBy?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Attributes1(__typename=$__typename, submittedBy=$submittedBy)"
  }

  companion object {
    /**
     * The getter builds the string on every access. `${'$'}` inserts a literal dollar sign for the
     * GraphQL variable. The `BackcountryPublisherModel` fragment definition is appended after the
     * query so the server can resolve the `...BackcountryPublisherModel` spread.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ActivityDetailsAttribution(${'$'}filter: RouteFilter) { routesConnection(filter: ${'$'}filter, limit: 1) { __typename edges { __typename node { __typename id publisher { __typename ...BackcountryPublisherModel } ... on BikeRoute { id richPlace { __typename attributes { __typename submittedBy } } } ... on HikeRoute { id richPlace { __typename attributes { __typename submittedBy } } } } } } }  fragment BackcountryPublisherModel on GuidePublisher { __typename id description logo { __typename id contentUrl } name url }"
  }
}
