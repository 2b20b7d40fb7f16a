/*
 * Describes a paged GraphQL read of the current user's trail cameras, pairing the operation text
 * and identifiers with typed result classes. Callers build GetTrailCamerasQuery with first and
 * after; serializeVariables hands those to the variables adapter, and adapter() turns the response
 * JSON into the nested Data, Me, TrailcamsConnection, Edge, Node and PageInfo objects. Every
 * result class keeps __typename, compares by all of its fields and hashes them with a
 * multiply-by-31 chain, so two parsed responses with the same content are equal. Most levels of
 * the tree are nullable, so readers must null-check each step down to a Node.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetTrailCamerasQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetTrailCamerasQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.TrailCameraModel
import com.galrotra.supergraph.selections.GetTrailCamerasQuerySelections

/**
 * Both variables are required constructor arguments wrapped in Optional, so a caller passes
 * Optional.Absent to leave a variable out or a present value to send it, and those two choices are
 * different values under equals.
 */
class GetTrailCamerasQuery(
  val first: Optional<Int>,
  val after: Optional<String>,
) : Query<GetTrailCamerasQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing is delegated wholesale to the variables adapter, which receives this query so it can
   * read first and after; withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetTrailCamerasQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Response parsing starts at the Data adapter, and obj() wraps it as an adapter for a JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = GetTrailCamerasQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, with the selection tree
   * taken from GetTrailCamerasQuerySelections, matching the fields listed in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
    selections = GetTrailCamerasQuerySelections.__root
  ).build()

  /**
   * Identity is checked first as a shortcut; otherwise any two queries with equal first and after
   * are equal regardless of instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetTrailCamerasQuery) {
      return false
    }
    return this.first == other.first &&
        this.after == other.after
  }

  /**
   * Combines the two variable hashes as hash(first) * 31 + hash(after), using the same two fields
   * as equals so equal queries hash alike.
   */
  override fun hashCode(): Int {
    var result = first.hashCode()
    result = result * 31 + after.hashCode()
    return result
  }

  override fun toString(): String = "GetTrailCamerasQuery(first=$first, after=$after)"

  /**
   * me may be null in a parsed response, so the camera list is reached only after a null check
   * here.
   */
  class Data(
    val me: Me?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      return this.me == other.me
    }

    override fun hashCode(): Int {
      return me.hashCode()
    }

    override fun toString(): String = "Data(me=$me)"
  }

  class Me(
    val __typename: String,
    val trailcamsConnection: TrailcamsConnection?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Me) {
        return false
      }
      return this.__typename == other.__typename &&
          this.trailcamsConnection == other.trailcamsConnection
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + trailcamsConnection.hashCode()
      return result
    }

    override fun toString(): String =
        "Me(__typename=$__typename, trailcamsConnection=$trailcamsConnection)"
  }

  /**
   * edges may be null and each Edge's node may be null, but pageInfo is always present; in the
   * usual connection pattern, endCursor is the value to send as after for the next page while
   * hasNextPage is true.
   */
  class TrailcamsConnection(
    val __typename: String,
    val edges: List<Edge>?,
    val pageInfo: PageInfo,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TrailcamsConnection) {
        return false
      }
      return this.__typename == other.__typename &&
          this.edges == other.edges &&
          this.pageInfo == other.pageInfo
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + edges.hashCode()
      result = result * 31 + pageInfo.hashCode()
      return result
    }

    override fun toString(): String =
        "TrailcamsConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"
  }

  class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Edge) {
        return false
      }
      return this.__typename == other.__typename &&
          this.node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + node.hashCode()
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * The trailCameraModel fragment is held as its own non-null object rather than flattened, so
   * camera details are read through it; id is selected directly on the node as well as inside the
   * fragment.
   */
  class Node(
    val __typename: String,
    val id: String,
    val trailCameraModel: TrailCameraModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Node) {
        return false
      }
      return this.__typename == other.__typename &&
          this.id == other.id &&
          this.trailCameraModel == other.trailCameraModel
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + id.hashCode()
      result = result * 31 + trailCameraModel.hashCode()
      return result
    }

    override fun toString(): String =
        "Node(__typename=$__typename, id=$id, trailCameraModel=$trailCameraModel)"
  }

  /**
   * endCursor is nullable, so a page can report no cursor; check hasNextPage before building
   * another request.
   */
  class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val endCursor: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is PageInfo) {
        return false
      }
      return this.__typename == other.__typename &&
          this.hasNextPage == other.hasNextPage &&
          this.endCursor == other.endCursor
    }

    /**
     * A null endCursor contributes 0, and the Boolean hashes as 1231 for true or 1237 for false;
     * for example hasNextPage = true with endCursor = null gives hash(__typename) * 961 + 1231 *
     * 31 + 0, that is hash(__typename) * 961 + 38161.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + hasNextPage.hashCode()
      result = result * 31 + endCursor.hashCode()
      return result
    }

    override fun toString(): String =
        "PageInfo(__typename=$__typename, hasNextPage=$hasNextPage, endCursor=$endCursor)"
  }

  companion object {
    /**
     * Returned by id() as the operation's identifier.
     */
    const val OPERATION_ID: String =
        "b10687497c998c7490c1493b5f49ac1fbd48d6bde4ecb7f7e98cb2a93a2d29f4"

    const val OPERATION_NAME: String = "getTrailCameras"

    /**
     * A getter with no backing field, so the string is rebuilt on each access; ${'$'} emits a
     * literal dollar sign, since a bare $ would start a Kotlin string template. The text selects
     * the trailCameraModel fragment plus id on each node, and pageInfo for paging.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getTrailCameras(${'$'}first: Int, ${'$'}after: String) { me { __typename trailcamsConnection(first: ${'$'}first, after: ${'$'}after) { __typename edges { __typename node { __typename ...trailCameraModel id } } pageInfo { __typename hasNextPage endCursor } } } }  fragment trailCameraModel on Trailcam { __typename id name inField removedFromInventoryAt deviceInformation { __typename batteryInformation { __typename batteryType numberOfBatteries } isCellular make { __typename brand model } } integrationInformation { __typename partnerBrand } lastChangedBatteries sdCard { __typename replacedAt capacity } presentation { __typename color } currentPlacement { __typename id name placedAt location { __typename lat lon } orientation { __typename beginning end } } historicalPlacements { __typename id name placedAt removedAt location { __typename lat lon } orientation { __typename beginning end } } notes { __typename content createdAt updatedAt } }"
  }
}
