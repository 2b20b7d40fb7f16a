/*
 * Describes the promotedHikeRoutesGroup GraphQL query to the Apollo runtime. The two optional
 * variables are held in the constructor and written by the variables adapter, while id(),
 * document() and name() return the companion-object constants. Responses are parsed into Data, a
 * list of HikeRoute entries whose nullable richPlace carries the richContentPlacePreview fragment.
 * equals and hashCode use only the two variables, so queries built with equal arguments compare
 * equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PromotedHikeRoutesGroupQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PromotedHikeRoutesGroupQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.PromotedHikeRoutesGroupQuerySelections
import com.galrotra.supergraph.type.HikeRouteFilter

/**
 * Each variable is an Optional, so leaving it absent is kept apart from passing an explicit null.
 */
class PromotedHikeRoutesGroupQuery(
  val hikeFilter: Optional<HikeRouteFilter?>,
  val limit: Optional<Int?>
) : Query<PromotedHikeRoutesGroupQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Hands this instance to the variables adapter and passes withDefaultValues through unchanged.
    PromotedHikeRoutesGroupQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PromotedHikeRoutesGroupQuery_ResponseAdapter.Data.obj()

  /**
   * Names the response root "data", types it as the schema Query type and attaches the generated
   * __root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(PromotedHikeRoutesGroupQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PromotedHikeRoutesGroupQuery) return false
    return hikeFilter == other.hikeFilter &&
        limit == other.limit
  }

  /**
   * Starts at 0 and folds in each variable with factor 31, giving 31 * hikeFilter.hashCode() +
   * limit.hashCode(); for hash values 2 and 5 the result is 67.
   */
  override fun hashCode(): Int {
    var __result = 0
    __result = __result * 31 + hikeFilter.hashCode()
    __result = __result * 31 + limit.hashCode()
    return __result
  }

  override fun toString(): String = "PromotedHikeRoutesGroupQuery(hikeFilter=$hikeFilter, limit=$limit)"

  data class Data(
    val hikeRoutes: List<HikeRoute>
  ) : Query.Data

  /**
   * One element of hikeRoutes; richPlace may be null, so callers must check it before reading the
   * fragment.
   */
  data class HikeRoute(
    val __typename: String,
    val richPlace: RichPlace?
  )

  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview
  )

  companion object {
    const val OPERATION_ID: String =
        "47007cecd7a2648382d0270be787074524635b73b227e2c802ab5b0d25be4b98"

    /**
     * Exposed through a getter rather than as a const; ${'$'} emits a literal dollar sign, so
     * $hikeFilter and $limit reach the GraphQL text instead of being read as Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query promotedHikeRoutesGroup(${'$'}hikeFilter: HikeRouteFilter, ${'$'}limit: Int) { hikeRoutes(filter: ${'$'}hikeFilter, limit: ${'$'}limit) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"

    const val OPERATION_NAME: String = "promotedHikeRoutesGroup"
  }
}
