/*
 * Apollo Kotlin operation for the promotedBikeRoutesGroup GraphQL query, built the same way as the
 * other query classes: the variables live in constructor properties, generated adapters write
 * those variables and parse the response into Data, and rootField() exposes the compiled
 * selections. Each bike route in the response wraps an optional richPlace that carries the shared
 * RichContentPlacePreview fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PromotedBikeRoutesGroupQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PromotedBikeRoutesGroupQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PromotedBikeRoutesGroupQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter

/**
 * Neither variable has a default, so callers must pass Optional.Absent on purpose when they want
 * to leave out the filter or the limit.
 */
class PromotedBikeRoutesGroupQuery(
  val bikeFilter: Optional<BikeRouteFilter>,
  val limit: Optional<Int>,
) : Query<PromotedBikeRoutesGroupQuery.Data> {
  override fun id(): String = "bf61d78c893873c29db5ac6c3973d1983f934b5daf68d66476e4391ac1d005f0"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "promotedBikeRoutesGroup"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    PromotedBikeRoutesGroupQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PromotedBikeRoutesGroupQuery_ResponseAdapter.Data.obj()

  /**
   * Selections come from the generated PromotedBikeRoutesGroupQuerySelections and must match the
   * bikeRoutes field in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(
    selections = PromotedBikeRoutesGroupQuerySelections.__root
  ).build()

  /**
   * Both Optional variables take part in equality, and Absent and Present(null) count as
   * different.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotedBikeRoutesGroupQuery) return false

    if (bikeFilter != other.bikeFilter) return false
    if (limit != other.limit) return false

    return true
  }

  /**
   * Combines bikeFilter and limit with a factor of 31, so two queries that equals treats as the
   * same get the same hash.
   */
  override fun hashCode(): Int {
    var hash = bikeFilter.hashCode()
    hash = hash * 31 + limit.hashCode()

    return hash
  }

  override fun toString(): String =
    "PromotedBikeRoutesGroupQuery(bikeFilter=$bikeFilter, limit=$limit)"

  data class Data(
    val bikeRoutes: List<BikeRoute>,
  ) : Query.Data

  /**
   * richPlace is nullable, so a route in the list may come without preview data, and callers must
   * handle null before they read the fragment.
   */
  data class BikeRoute(
    val __typename: String,
    val richPlace: RichPlace?,
  )

  /**
   * Keeps the nested object's __typename next to the fragment fields, which are parsed from the
   * same JSON object.
   */
  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  )

  companion object {
    /**
     * The variable declarations match the constructor: both are nullable GraphQL types, which fits
     * their Optional wrappers, and ${'$'} writes the literal dollar signs.
     */
    val OPERATION_DOCUMENT: String
      get() = "query promotedBikeRoutesGroup(${'$'}bikeFilter: BikeRouteFilter, ${'$'}limit: Int) { bikeRoutes(filter: ${'$'}bikeFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"
  }
}
