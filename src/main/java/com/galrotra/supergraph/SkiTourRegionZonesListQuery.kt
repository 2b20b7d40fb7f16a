package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.SkiTourRegionZonesListQuery_ResponseAdapter.Data as DataResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRegionZonesListQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import com.galrotra.supergraph.selections.SkiTourRegionZonesListQuerySelections

import java.io.IOException

/**
 * cursor is an Optional so the variable can be left out entirely, as for the first page, rather
 * than sent as a value. Equality and hashing cover both regionId and cursor, so each page request
 * is a distinct query.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class SkiTourRegionZonesListQuery(
  val regionId: String,
  val cursor: Optional<String?>,
) : Query<SkiTourRegionZonesListQuery.Data> {
  /**
   * The document filters by regionId with limit 1, so at most one region comes back; an empty list
   * means no region matched.
   */
  class Data(
    val snowRegions: List<SnowRegion>,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.snowRegions != other.snowRegions) return false

      return true
    }

    override fun hashCode(): Int = this.snowRegions.hashCode()

    override fun toString(): String = "Data(snowRegions=$snowRegions)"
  }

  class SnowRegion(
    val __typename: String,
    val zonesConnection: ZonesConnection?,
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SnowRegion) return false
      if (this.__typename != other.__typename) return false
      if (this.zonesConnection != other.zonesConnection) return false
      if (this.id != other.id) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.zonesConnection.hashCode()
      result = 31 * result + this.id.hashCode()
      return result
    }

    override fun toString(): String = "SnowRegion(__typename=$__typename, zonesConnection=$zonesConnection, id=$id)"
  }

  /**
   * The connection is requested with after set to the cursor variable. To fetch the following
   * page, pass pageInfo.endCursor as cursor while hasNextPage is true.
   */
  class ZonesConnection(
    val __typename: String,
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ZonesConnection) return false
      if (this.__typename != other.__typename) return false
      if (this.edges != other.edges) return false
      if (this.pageInfo != other.pageInfo) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.edges.hashCode()
      result = 31 * result + this.pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "ZonesConnection(__typename=$__typename, edges=$edges, pageInfo=$pageInfo)"
  }

  /**
   * node is nullable, so an edge may carry no zone, and code walking edges must handle a null
   * node.
   */
  class Edge(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (this.__typename != other.__typename) return false
      if (this.node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.node.hashCode()
      return result
    }

    override fun toString(): String = "Edge(__typename=$__typename, node=$node)"
  }

  /**
   * id is selected beside the fragment spread as well as inside SkiTourZonePreviewModel, so it is
   * read directly here too.
   */
  class Node(
    val __typename: String,
    val id: String,
    val skiTourZonePreviewModel: SkiTourZonePreviewModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (this.__typename != other.__typename) return false
      if (this.id != other.id) return false
      if (this.skiTourZonePreviewModel != other.skiTourZonePreviewModel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      result = 31 * result + this.id.hashCode()
      result = 31 * result + this.skiTourZonePreviewModel.hashCode()
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, id=$id, skiTourZonePreviewModel=$skiTourZonePreviewModel)"
  }

  /**
   * endCursor is nullable while hasNextPage is not; use hasNextPage to decide whether another page
   * exists.
   */
  class PageInfo(
    val __typename: String,
    val endCursor: String?,
    val hasNextPage: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (this.__typename != other.__typename) return false
      if (this.endCursor != other.endCursor) return false
      if (this.hasNextPage != other.hasNextPage) return false

      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode()
      // A null endCursor hashes to 0. On the JVM hasNextPage hashes to 1231 for true and 1237 for
      // false.
      result = 31 * result + this.endCursor.hashCode()
      result = 31 * result + this.hasNextPage.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, endCursor=$endCursor, hasNextPage=$hasNextPage)"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing regionId and cursor is delegated to the variables adapter, with withDefaultValues
    // passed through unchanged.
    SkiTourRegionZonesListQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = DataResponseAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  )
    .selections(SkiTourRegionZonesListQuerySelections.__root)
    .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SkiTourRegionZonesListQuery) return false
    if (this.regionId != other.regionId) return false
    if (this.cursor != other.cursor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = this.regionId.hashCode()
    result = 31 * result + this.cursor.hashCode()
    return result
  }

  @Suppress("UNNECESSARY_SAFE_CALL")
  override fun toString(): String = "SkiTourRegionZonesListQuery(regionId=$regionId, cursor=$cursor)"

  companion object {
    const val OPERATION_ID: String = "06d6a9d9abd7d2e26869e6b6ad04d01ea67d876c67021330d98b9ff677cb286b"

    const val OPERATION_NAME: String = "skiTourRegionZonesListQuery"

    /**
     * Same literal dollar escaping as above. Each zone asks for only one photo and one snow
     * telemetry site (limit 1), and snow accumulation over the previous 24 hours.
     */
    val OPERATION_DOCUMENT: String
      get() = "query skiTourRegionZonesListQuery(${'$'}regionId: ID!, ${'$'}cursor: String) { snowRegions(filter: { id: ${'$'}regionId } , limit: 1) { __typename zonesConnection(after: ${'$'}cursor) { __typename edges { __typename node { __typename ...SkiTourZonePreviewModel id } } pageInfo { __typename endCursor hasNextPage } } id } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SkiTourZonePreviewModel on SnowZone { __typename id aspects avalancheForecasts { __typename dangerRating id } name photos(limit: 1) { __typename ...BackcountryPhotoModel } snowTelemetrySites(limit: 1) { __typename snowAccumulation(interval: PREVIOUS_24HR) { __typename value } snowDepth id } }"
  }
}
