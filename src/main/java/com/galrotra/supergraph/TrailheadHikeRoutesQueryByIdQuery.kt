/*
 * Defines the GraphQL query that fetches a trailhead by id together with its hike routes and their
 * preview fields. The caller supplies only id. serializeVariables writes that id as the $id
 * variable. adapter() parses the reply into Data, which holds Trailhead objects, each holding
 * HikeRoute objects. rootField() describes the same shape from the generated selection tree. Each
 * class compares and hashes by all of its properties.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.TrailheadHikeRoutesQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadHikeRoutesQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.TrailheadHikeRoutesQueryByIdQuerySelections
import java.io.IOException

class TrailheadHikeRoutesQueryByIdQuery(
  val id: String,
) : Query<TrailheadHikeRoutesQueryByIdQuery.Data> {
  /**
   * Returns the constant OPERATION_ID, so every instance reports the same value whatever its id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance so the adapter can read id and emit it as the $id variable declared in
    // the document; withDefaultValues is forwarded unchanged.
    TrailheadHikeRoutesQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it handles Data as one whole JSON object.
   */
  override fun adapter(): Adapter<Data> = TrailheadHikeRoutesQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * A new field tree is built on each call: a root named "data" of the schema Query type, with
   * children from TrailheadHikeRoutesQueryByIdQuerySelections.__root.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Query.type
      ).selections(
        selections = TrailheadHikeRoutesQueryByIdQuerySelections.__root
      ).build()

  /**
   * Equality rests on id alone, matching hashCode, so two queries built with the same id string
   * are interchangeable as keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TrailheadHikeRoutesQueryByIdQuery) return false
    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  override fun toString(): String = "TrailheadHikeRoutesQueryByIdQuery(id=$id)"

  /**
   * Fetch trailhead with hikeRoutes by trailhead id
   */
  class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data {
    /**
     * The document passes limit: 1 to trailheads, so this list is asked for a single entry; list
     * equality compares element by element.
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
    val hikeRoutes: List<HikeRoute>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Trailhead) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (hikeRoutes != other.hikeRoutes) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      // A null hikeRoutes contributes 0. With __typename hash 5 and id hash 7 this gives 31 * (31
      // * 5 + 7) + 0 = 5022.
      result = 31 * result + (hikeRoutes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Trailhead(__typename=$__typename, id=$id, hikeRoutes=$hikeRoutes)"
  }

  /**
   * Besides its own __typename and id, each route carries routeDetailsPreviewModel, the fields
   * selected by the RouteDetailsPreviewModel fragment spread on the same object.
   */
  class HikeRoute(
    val __typename: String,
    val id: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HikeRoute) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (routeDetailsPreviewModel != other.routeDetailsPreviewModel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + routeDetailsPreviewModel.hashCode()
      return result
    }

    override fun toString(): String =
        "HikeRoute(__typename=$__typename, id=$id, routeDetailsPreviewModel=$routeDetailsPreviewModel)"
  }

  companion object {
    const val OPERATION_ID: String =
        "b559fae7309e3ecb36bb98bfe5fb9dbe737cd5391ea80df77497318935d9ca46"

    /**
     * This is a getter, not a const, so the string is built on each read. ${'$'} yields a literal
     * dollar, so $id stays a GraphQL variable rather than a Kotlin template. BackcountryPhotoModel
     * is appended because RouteDetailsPreviewModel spreads it under photos.
     */
    val OPERATION_DOCUMENT: String
      get() = "query trailheadHikeRoutesQueryById(${'$'}id: ID!) { trailheads(filter: { id: ${'$'}id } , limit: 1) { __typename id hikeRoutes { __typename id ...RouteDetailsPreviewModel } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }"

    /**
     * Matches the name that follows the query keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "trailheadHikeRoutesQueryById"
  }
}
