/*
 * Wraps a GraphQL query that fetches bike routes under an optional filter and returns, for each
 * route, a preview of its rich place. The variables adapter serializes the filter, the response
 * adapter reads the reply into Data, and rootField exposes the selection tree from the Query type.
 * The preview fields come from the shared richContentPlacePreview fragment, which the operation
 * text carries after the query. Equality and hashing compare only the filter.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRichPlacePreviewsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRichPlacePreviewsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.selections.BikeRichPlacePreviewsByIdQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter

class BikeRichPlacePreviewsByIdQuery(
  val filter: Optional<BikeRouteFilter?>,
) : Query<BikeRichPlacePreviewsByIdQuery.Data> {
  override fun id(): String = "82317fadbe66d24aeb162c6198f5a857b1021e4082cd97aedef7cbcb18c62f38"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "bikeRichPlacePreviewsById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    BikeRichPlacePreviewsByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Replies are parsed through the response adapter's Data entry, wrapped by obj for object
   * reading.
   */
  override fun adapter(): Adapter<Data> = BikeRichPlacePreviewsByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(BikeRichPlacePreviewsByIdQuerySelections.__root).build()


  /**
   * The filter alone decides equality, so two queries built with equal filters stand for the same
   * request.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BikeRichPlacePreviewsByIdQuery) return false
    if (filter != other.filter) return false
    return true
  }

  override fun hashCode(): Int = filter.hashCode()

  override fun toString(): String {
    return "BikeRichPlacePreviewsByIdQuery(filter=$filter)"
  }

  data class Data(
    val bikeRoutes: List<BikeRoute>,
  ) : Query.Data
  data class BikeRoute(
    val __typename: String,
    val richPlace: RichPlace?,
  )

  /**
   * The fragment is spread directly on RichPlace with no type condition, so
   * richContentPlacePreview is non-null whenever richPlace is present.
   */
  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  )

  companion object {
    /**
     * The fragment definition follows the query in one string so the server receives both.
     * Arguments such as photos(limit: 1) and contentUrl(width: 300, resizeMode: FILL) are fixed in
     * the text, not passed as variables.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query bikeRichPlacePreviewsById(${'$'}filter: BikeRouteFilter) { bikeRoutes(filter: ${'$'}filter) { __typename richPlace { __typename ...richContentPlacePreview } } }  fragment richContentPlacePreview on RichPlace { __typename id name category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { __typename name state { __typename abbreviation } } photos(limit: 1) { __typename contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { id atesRating purpose slopeMax } } attributes { __typename bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { __typename pointOnSurface { __typename lat lon } } attachments { __typename photos { __typename url } } }"
  }
}
