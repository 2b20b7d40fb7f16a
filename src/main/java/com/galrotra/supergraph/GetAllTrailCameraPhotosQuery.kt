/*
 * Defines a cursor-paginated GraphQL query for trail camera photos with four optional variables:
 * first, after, sortBy and filter. The generated variables adapter writes those variables, the
 * document is sent, and the response adapter parses the reply down the chain Data, connection,
 * edges, node. Each node carries the trailCameraPhotoModel fragment fields. The pageInfo endCursor
 * can be passed as after in a new instance to request the following page, because each instance is
 * an immutable data class.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetAllTrailCameraPhotosQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetAllTrailCameraPhotosQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import com.galrotra.supergraph.selections.GetAllTrailCameraPhotosQuerySelections
import com.galrotra.supergraph.type.TrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotoSort
import java.io.IOException

// AUTO-GENERATED FILE. DO NOT MODIFY.

data class GetAllTrailCameraPhotosQuery(
  val first: Optional<Int?>,
  val after: Optional<String?>,
  val sortBy: Optional<TrailCameraPhotoSort?>,
  val filter: Optional<TrailCameraPhotoFilter?>,
) : Query<GetAllTrailCameraPhotosQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which reads the four Optional fields from this
   * instance; withDefaultValues is passed through unchanged.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetAllTrailCameraPhotosQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  }

  /**
   * Returns the object adapter that turns the response's data JSON into Data, including the nested
   * edge, node and fragment classes.
   */
  override fun adapter(): Adapter<GetAllTrailCameraPhotosQuery.Data> = GetAllTrailCameraPhotosQuery_ResponseAdapter.Data.obj()

  /**
   * Root field "data" of the schema's Query type, with child selections that must stay in step
   * with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
  .selections(GetAllTrailCameraPhotosQuerySelections.__root)
  .build()

  /**
   * The connection is nullable, so callers must handle a response that returns no connection at
   * all.
   */
  data class Data(
    val trailCameraPhotosConnection: TrailCameraPhotosConnection?,
  ) : Query.Data

  /**
   * edges may be null, but pageInfo is always present in a parsed connection.
   */
  data class TrailCameraPhotosConnection(
    val __typename: String,
    val edges: List<Edge>?,
    val pageInfo: PageInfo,
  )

  /**
   * Each edge may hold a null node, so a list of three edges can still yield fewer than three
   * photos.
   */
  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  /**
   * The fragment model is read from the same JSON object as __typename, supplying id, contentUrl,
   * capturedAtLocal, trailCamera, uploadedAt and tags.
   */
  data class Node(
    val __typename: String,
    val trailCameraPhotoModel: TrailCameraPhotoModel,
  )

  /**
   * endCursor may be null. For example, with hasNextPage true and endCursor "c", the next request
   * would use after = Optional.Present("c").
   */
  data class PageInfo(
    val __typename: String,
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "ac9519281c470399c2df7c10d2db810012d38db3b86218a4fe6c66c62d0d555d"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query getAllTrailCameraPhotos($first: Int, $after: String, $sortBy: TrailCameraPhotoSort, $filter: TrailCameraPhotoFilter) {
     *   trailCameraPhotosConnection(first: $first, after: $after, sortBy: $sortBy, filter: $filter) {
     *     __typename
     *     edges {
     *       __typename
     *       node {
     *         __typename
     *         ...trailCameraPhotoModel
     *       }
     *     }
     *     pageInfo {
     *       __typename
     *       hasNextPage
     *       endCursor
     *     }
     *   }
     * }
     *
     * fragment trailCameraPhotoModel on TrailCameraPhoto {
     *   __typename
     *   id
     *   contentUrl
     *   capturedAtLocal
     *   trailCamera {
     *     __typename
     *     id
     *   }
     *   uploadedAt
     *   tags {
     *     __typename
     *     tag
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query getAllTrailCameraPhotos(\$first: Int, \$after: String, \$sortBy: TrailCameraPhotoSort, \$filter: TrailCameraPhotoFilter) { trailCameraPhotosConnection(first: \$first, after: \$after, sortBy: \$sortBy, filter: \$filter) { __typename edges { __typename node { __typename ...trailCameraPhotoModel } } pageInfo { __typename hasNextPage endCursor } } }  fragment trailCameraPhotoModel on TrailCameraPhoto { __typename id contentUrl capturedAtLocal trailCamera { __typename id } uploadedAt tags { __typename tag } }"

    /**
     * Must equal the operation name declared inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "getAllTrailCameraPhotos"
  }
}
