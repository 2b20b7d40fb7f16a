/*
 * Describes a GraphQL query that looks up trailheads by one ID and returns each trailhead's bike
 * routes with preview details. serializeVariables sends the constructor's id as $id, and the
 * response adapter builds Data. Each trailhead in Data carries an optional list of BikeRoute, and
 * each BikeRoute nests the RouteDetailsPreviewModel fragment fields.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadBikeRoutesQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadBikeRoutesQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.TrailheadBikeRoutesQueryByIdQuerySelections

data class TrailheadBikeRoutesQueryByIdQuery(
  val id: String
) : Query<TrailheadBikeRoutesQueryByIdQuery.Data> {
  /**
   * This function is separate from the id property: it returns the operation's fixed identifier,
   * while the property is the trailhead ID sent as a variable.
   */
  override fun id(): String = "32b4aa93eb80070b9f8f505bf3ea58ccf1bf60d376aaeaf42f8488f2466eca53"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name in OPERATION_DOCUMENT, lowercase first letter included, not the
   * class name.
   */
  override fun name(): String = "trailheadBikeRoutesQueryById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    TrailheadBikeRoutesQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      TrailheadBikeRoutesQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.galrotra.supergraph.type.Query.type).selections(TrailheadBikeRoutesQueryByIdQuerySelections.__root).build()

  data class Data(
    val trailheads: List<Trailhead>
  ) : Query.Data

  data class Trailhead(
    val __typename: String,
    val id: String,
    val bikeRoutes: List<BikeRoute>?
  )

  data class BikeRoute(
    val __typename: String,
    val id: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query trailheadBikeRoutesQueryById(\$id: ID!) { trailheads(filter: { id: \$id } , limit: 1) { __typename id bikeRoutes { __typename id ...RouteDetailsPreviewModel } } }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }"
  }
}
