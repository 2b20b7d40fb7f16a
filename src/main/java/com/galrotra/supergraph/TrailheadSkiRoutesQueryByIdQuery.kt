/*
 * Defines the GraphQL query that fetches a trailhead by id together with its snow routes and their
 * ski-tour preview fields. It follows the same flow as the hike-route query. The id constructor
 * value goes out through the variables adapter. The reply comes back through adapter() as Data,
 * then Trailhead, then SnowRoute. rootField() mirrors that shape from
 * TrailheadSkiRoutesQueryByIdQuerySelections.__root. Value classes compare and hash by every
 * property they hold.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.TrailheadSkiRoutesQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadSkiRoutesQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.TrailheadSkiRoutesQueryByIdQuerySelections
import java.io.IOException

class TrailheadSkiRoutesQueryByIdQuery(
  val id: String,
) : Query<TrailheadSkiRoutesQueryByIdQuery.Data> {
  /**
   * Always the companion OPERATION_ID; instance state plays no part.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The variables adapter reads id from this instance and writes it under the $id name used in
    // OPERATION_DOCUMENT.
    TrailheadSkiRoutesQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * The Data adapter is wrapped by obj() so it reads the whole JSON object for the response data.
   */
  override fun adapter(): Adapter<Data> = TrailheadSkiRoutesQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is typed as the schema Query type and named "data", the key under which a
   * GraphQL reply nests its results.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(
        selections = TrailheadSkiRoutesQueryByIdQuerySelections.__root
      ).build()

  /**
   * Only id takes part, so queries differing in nothing but instance identity still compare equal,
   * consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrailheadSkiRoutesQueryByIdQuery) return false
    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String = "TrailheadSkiRoutesQueryByIdQuery(id=$id)"

  /**
   * Fetch trailhead with snowRoutes by trailhead id
   */
  class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data {
    /**
     * The document limits trailheads to 1, so this list is expected to hold one element when a
     * trailhead matches.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (trailheads != other.trailheads) return false

      return true
    }

    override fun hashCode(): Int {
      return trailheads.hashCode()
    }

    override fun toString(): String = "Data(trailheads=$trailheads)"
  }

  class Trailhead(
    val __typename: String,
    val id: String,
    val snowRoutes: List<SnowRoute>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trailhead) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (snowRoutes != other.snowRoutes) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      // With __typename hash 2, id hash 3 and snowRoutes null, the result is 31 * (31 * 2 + 3) + 0
      // = 2015.
      result = 31 * result + (snowRoutes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Trailhead(__typename=$__typename, id=$id, snowRoutes=$snowRoutes)"
  }

  /**
   * skiTourRoutePreviewModel holds the fields from the SkiTourRoutePreviewModel fragment spread on
   * this same SnowRoute object.
   */
  class SnowRoute(
    val __typename: String,
    val id: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SnowRoute) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (skiTourRoutePreviewModel != other.skiTourRoutePreviewModel) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + skiTourRoutePreviewModel.hashCode()
      return result
    }

    override fun toString(): String =
        "SnowRoute(__typename=$__typename, id=$id, skiTourRoutePreviewModel=$skiTourRoutePreviewModel)"
  }

  companion object {
    const val OPERATION_ID: String =
        "0d988040cc625c5129611ba62efd0941540e7792193dc8aac260793ca7a9bce4"

    /**
     * Rebuilt on every read. ${'$'} keeps a literal dollar for the GraphQL variable.
     * BackcountryPhotoModel is appended because SkiTourRoutePreviewModel spreads it under
     * photos(limit: 1).
     */
    val OPERATION_DOCUMENT: String
      get() = "query trailheadSkiRoutesQueryById(${'$'}id: ID!) { trailheads(filter: { id: ${'$'}id } , limit: 1) { __typename id snowRoutes { __typename id ...SkiTourRoutePreviewModel } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment SkiTourRoutePreviewModel on SnowRoute { __typename id aspects atesRating avalancheForecasts { __typename dangerRating id } elevationGain elevationLoss length name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons purpose }"

    const val OPERATION_NAME: String = "trailheadSkiRoutesQueryById"
  }
}
