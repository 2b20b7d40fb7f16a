/*
 * Builds a GraphQL query that fetches the details of one bike route. A required filter picks the
 * route, the document caps the result at one, and an optional filter narrows its nearby routes.
 * The query object holds its two variables. serializeVariables hands them to a variables adapter,
 * adapter() supplies the parser that reads the response into Data, and rootField() exposes the
 * selection tree rooted at the schema's Query type. Each non-null entry in Data.bikeRoutes wraps
 * the BikeRouteDetailsModel fragment's fields together with the entry's __typename.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteDetailsByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteDetailsByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.selections.BikeRouteDetailsByIdQuerySelections
import com.galrotra.supergraph.type.BikeRouteFilter
import com.galrotra.supergraph.type.RouteFilter

/**
 * filter maps to the non-null $filter and must always be given. nearbyFilter is Optional so a
 * caller can tell an omitted $nearbyFilter apart from an explicit null, and it only affects
 * nearbyRoutesConnection inside the fragment.
 */
data class BikeRouteDetailsByIdQuery(
  val filter: BikeRouteFilter,
  val nearbyFilter: Optional<RouteFilter?>,
) : Query<BikeRouteDetailsByIdQuery.Data> {
  /**
   * This is a fixed constant that is not computed from OPERATION_DOCUMENT, so editing the document
   * leaves this value unchanged.
   */
  override fun id(): String = "fbc12724c7cf20ed859327c7dfa54274359ae65c6db5fbf8c605ab98080a521c"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "BikeRouteDetailsById"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passing this lets the adapter read filter and nearbyFilter, and withDefaultValues is
    // forwarded unchanged.
    BikeRouteDetailsByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRouteDetailsByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The "data" root and its selections must describe the same fields that OPERATION_DOCUMENT
    // requests, or the two views of the operation disagree.
    return CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    )
    .selections(BikeRouteDetailsByIdQuerySelections.__root)
    .build()
  }

  /**
   * __typename sits next to the fragment because the document requests it beside the
   * ...BikeRouteDetailsModel spread.
   */
  data class BikeRoute(
    val __typename: String,
    val bikeRouteDetailsModel: BikeRouteDetailsModel,
  )

  /**
   * The document asks bikeRoutes for limit: 1, so a match gives at most one element, and no match
   * gives an empty list.
   */
  data class Data(
    val bikeRoutes: List<BikeRoute?>,
  ) : Query.Data

  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string for each GraphQL variable. Nested
     * sizes are fixed here: two comments, three nearby routes, one trail report, and one photo and
     * one amenity per nearby preview. In RouteDetailsPreviewModel, difficultyRating is aliased to
     * bikeDifficulty and hikeDifficulty so the two inline fragments return it under different
     * names.
     */
    val OPERATION_DOCUMENT: String =
        "query BikeRouteDetailsById(${'$'}filter: BikeRouteFilter!, ${'$'}nearbyFilter: RouteFilter) { bikeRoutes(filter: ${'$'}filter, limit: 1) { __typename ...BikeRouteDetailsModel } }  fragment CommentConnection on CommentConnection { __typename edges { __typename node { __typename id author { __typename name ... on AdventureProjectProfile { id avatar } } comment createdAt } } pageInfo { __typename endCursor hasNextPage } }  fragment ActivityDetailsCommunityRatingModel on AggregateRating { __typename id ratingCount ratingValue }  fragment BackcountryPhotoModel on Photo { __typename id caption contentUrl }  fragment RouteDetailsPreviewModel on Route { __typename id amenities(limit: 1) { __typename name } elevationGain extent identifiers length location name photos(limit: 1) { __typename ...BackcountryPhotoModel } promotionReasons ... on BikeRoute { id bikeDifficulty: difficultyRating richPlace { __typename id } } ... on HikeRoute { id hikeDifficulty: difficultyRating richPlace { __typename id } } }  fragment BackcountryPublisherPreviewModel on GuidePublisher { __typename id icon { __typename id contentUrl } name }  fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection { __typename edges { __typename node { __typename observedOn trailStatus } } }  fragment BikeRouteDetailsModel on BikeRoute { __typename id accessInformation amenities { __typename name } commentsConnection(first: 2) { __typename ...CommentConnection } communityQualityRating { __typename ...ActivityDetailsCommunityRatingModel } description difficultyRating elevationGain elevationGradientAverage elevationGradientMax elevationLoss elevationMax elevationMin elevationProfile favorited geometry history identifiers length location localExpertComplexityRating localExpertDifficultyRating localExpertQualityRating localExpertSolitudeRating name nearbyRoutesConnection(filter: ${'$'}nearbyFilter, limit: 3) { __typename edges { __typename node { __typename ...RouteDetailsPreviewModel } } } pathKind photos { __typename ...BackcountryPhotoModel } promotionReasons publisher { __typename ...BackcountryPublisherPreviewModel } reportsConnection(first: 1) { __typename ...ActivityDetailsConditionPreviewModel } richPlace { __typename id attributes { __typename bestTime congestion cons eBikes floraAndFauna needToKnow overview parkingPass pets pros trailheadElevation } } summary }"
  }
}
