/*
 * Describes a GraphQL query that fetches one page of photos for a single trail camera chosen by
 * id, with optional page size, cursor, sort order and filter. serializeVariables hands the five
 * constructor values to the variables adapter, and adapter() parses the reply into the nested
 * Data, TrailCamera, Photos, Edge and Node classes. Each Node carries its photo fields as a
 * TrailCameraPhotoModel fragment instead of flat properties. PageInfo returns hasNextPage and a
 * nullable endCursor, which has the same type as the after variable.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.GetTrailCameraPhotosQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetTrailCameraPhotosQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import com.galrotra.supergraph.selections.GetTrailCameraPhotosQuerySelections
import com.galrotra.supergraph.type.SingleTrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotoSort
import java.io.IOException

/**
 * In Apollo, an absent Optional leaves a variable out of the request, while a present null sends
 * an explicit null.
 */
class GetTrailCameraPhotosQuery(
  val trailCameraId: String,
  val first: Optional<Int?>,
  val after: Optional<String?>,
  val sortBy: Optional<TrailCameraPhotoSort?>,
  val filter: Optional<SingleTrailCameraPhotoFilter?>
) : Query<GetTrailCameraPhotosQuery.Data> {
  override fun id(): String = "237aff11065c6b28af0ea24a71bdd87f9b07150ac6c1840554d0d16a82b3f2a2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getTrailCameraPhotos"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // All variable writing is delegated here, including how withDefaultValues is applied.
    GetTrailCameraPhotosQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetTrailCameraPhotosQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    )
    .selections(GetTrailCameraPhotosQuerySelections.__root)
    .build()

  /**
   * Equality covers all five variables, so two queries for the same camera with different after
   * cursors are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is GetTrailCameraPhotosQuery &&
        trailCameraId == other.trailCameraId &&
        first == other.first &&
        after == other.after &&
        sortBy == other.sortBy &&
        filter == other.filter
  }

  /**
   * Combines the same five fields that equals compares, each step multiplying by 31, so equal
   * queries always produce equal hash codes.
   */
  override fun hashCode(): Int {
    var __result = trailCameraId.hashCode()
    __result = 31 * __result + first.hashCode()
    __result = 31 * __result + after.hashCode()
    __result = 31 * __result + sortBy.hashCode()
    __result = 31 * __result + filter.hashCode()
    return __result
  }

  override fun toString(): String =
      "GetTrailCameraPhotosQuery(trailCameraId=" + trailCameraId + ", first=" + first +
          ", after=" + after + ", sortBy=" + sortBy + ", filter=" + filter + ")"

  /**
   * trailCamera is non-null, but photos, the edges list, each edge and each node may all be null
   * and need checks when read.
   */
  data class Data(
    val trailCamera: TrailCamera
  ) : Query.Data

  data class TrailCamera(
    val __typename: String,
    val photos: Photos?,
    val id: String
  )

  data class Photos(
    val __typename: String,
    val edges: List<Edge?>?,
    val pageInfo: PageInfo
  )

  data class Edge(
    val __typename: String,
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val trailCameraPhotoModel: TrailCameraPhotoModel
  )

  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val endCursor: String?
  )

  companion object {
    /**
     * Each ${'$'} produces a literal dollar sign in the Kotlin string. The fragment definition
     * follows the query in the same string, so the text sent to the server includes the
     * trailCameraPhotoModel spread's body.
     */
    val OPERATION_DOCUMENT: String =
            "query getTrailCameraPhotos(${'$'}trailCameraId: ID!, ${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: TrailCameraPhotoSort, ${'$'}filter: SingleTrailCameraPhotoFilter) { trailCamera(id: ${'$'}trailCameraId) { __typename photos(first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy, filter: ${'$'}filter) { __typename edges { __typename node { __typename ...trailCameraPhotoModel } } pageInfo { __typename hasNextPage endCursor } } id } }  fragment trailCameraPhotoModel on TrailCameraPhoto { __typename id contentUrl capturedAtLocal trailCamera { __typename id } uploadedAt tags { __typename tag } }"
  }
}
